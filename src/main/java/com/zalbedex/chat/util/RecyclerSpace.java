/*
 * An ItemDecoration for RecyclerView. getItemOffsets reserves spacing pixels around each item, and
 * onDraw fills those gaps with the paint colour, picking the layout from the type of the layout
 * manager. With no layout manager it neither offsets nor draws. Only the two-argument constructor
 * sets a paint, and every drawRect is guarded by a null check, so an instance without a paint only
 * adds space.
 */
package com.zalbedex.chat.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerSpace extends RecyclerView.ItemDecoration {
    public int spacing;
    public Paint paint;

    /**
     * This leaves spacing at 0 and paint null, so items get no offsets and nothing is drawn.
     */
    public RecyclerSpace() {
    }

    /** Spacing in pixels, drawn in the given colour. */
    public RecyclerSpace(int spacing, int color) {
        this.spacing = spacing;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(color);
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spacing = this.spacing;
        // With no layout manager, outRect is left as RecyclerView passes it in.
        if (parent.getLayoutManager() != null) {
            // GridLayoutManager is a subclass of LinearLayoutManager, so it is excluded here to
            // keep this branch for plain lists.
            if (parent.getLayoutManager() instanceof LinearLayoutManager && !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    // Each item gets spacing on both sides along the scroll axis, so two
                    // neighbouring items end up 2 × spacing apart.
                    outRect.set(spacing, 0, spacing, 0);
                } else {
                    outRect.set(0, spacing, 0, spacing);
                }
            } else {

                // Grids, staggered grids and any other manager get spacing on all four sides.
                outRect.set(spacing, spacing, spacing, spacing);
            }
        }
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spacing = this.spacing;
        Paint paint = this.paint;
        super.onDraw(canvas, parent, state);
        if (parent.getLayoutManager() != null) {
            if (parent.getLayoutManager() instanceof LinearLayoutManager && !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL) {
                    // In this branch, top and bottom hold the horizontal extent and left and right
                    // the vertical band, as the drawRect argument order shows. Each divider spans
                    // the width inside the padding, just below a child.
                    int top = parent.getPaddingLeft();
                    int bottom = parent.getMeasuredWidth() - parent.getPaddingRight();
                    final int childCount = parent.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        final View child = parent.getChildAt(i);
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                        final int left = child.getBottom() + params.bottomMargin;
                        final int right = left + spacing;
                        if (paint != null) {
                            canvas.drawRect(top, left, bottom, right, paint);
                        }
                    }
                } else {
                    // Horizontal lists draw a full-height strip, inside the vertical padding, to
                    // the right of each child.
                    int top = parent.getPaddingTop();
                    int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
                    final int childCount = parent.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        final View child = parent.getChildAt(i);
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                        final int left = child.getRight() + params.rightMargin;
                        final int right = left + spacing;
                        if (paint != null) {
                            canvas.drawRect(left, top, right, bottom, paint);
                        }
                    }
                }

            } else if (parent.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int childCount = parent.getChildCount();
                // position is the first child index that gets no line below it. With 10 children
                // and 3 spans, start = 2 and position = 6, so children 0–5 get one; with 4
                // children start is raised to 1, giving 3; with 2 children position becomes 2.
                int start = (parent.getChildCount() / layoutManager.getSpanCount()) - 1;
                if (start < 1) {
                    start = 1;
                }
                int position = start * layoutManager.getSpanCount();
                if (parent.getChildCount() < layoutManager.getSpanCount()) {
                    position = parent.getChildCount();
                }
                // count holds the index treated as the last column of the current row, which has
                // no line to its right. For 4 spans that is 3, then 7, then 11, counted from the
                // first child on screen.
                int count = layoutManager.getSpanCount() - 1;
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // 横向分割线
                    if (i < position) {
                        final int top = child.getBottom() + params.bottomMargin;
                        final int bottom = top + spacing;
                        final int left = child.getLeft() - params.leftMargin;
                        final int right = child.getRight() + params.rightMargin;
                        if (paint != null) {
                            canvas.drawRect(left, top, right, bottom, paint);
                        }
                    }
                    // 每一行的竖向分割线
                    if (i != count) {
                        final int top = child.getTop() - params.topMargin;
                        // The vertical line reaches spacing past the bottom of the child so it
                        // meets the horizontal line below.
                        final int bottom = child.getBottom() + params.bottomMargin + spacing;
                        final int left = child.getRight() + params.rightMargin;
                        final int right = left + spacing;
                        if (paint != null) {
                            canvas.drawRect(left, top, right, bottom, paint);
                        }
                    } else {
                        // count moves forward by one row only when i reaches it, so it keeps pace
                        // with the rows.
                        count = count + layoutManager.getSpanCount();
                    }
                }

            } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                // The row and column arithmetic is the same as in the grid branch, applied to the
                // index of each child on screen.
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
                int childCount = parent.getChildCount();
                // 最后一行的开始位置
                int start = (parent.getChildCount() / layoutManager.getSpanCount()) - 1;
                if (start < 1) {
                    start = 1;
                }
                // With 7 children and 2 spans, start = 2 and position = 4, so only children 0–3
                // get a line below.
                int position = start * layoutManager.getSpanCount();
                if (parent.getChildCount() < layoutManager.getSpanCount()) {
                    position = parent.getChildCount();
                }
                // Skips the vertical line for the child at index span - 1 and then every span-th
                // after it (span 3: indices 2, 5, 8).
                int count = layoutManager.getSpanCount() - 1;
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // 横向分割线
                    if (i < position) {
                        final int top = child.getBottom() + params.bottomMargin;
                        final int bottom = top + spacing;
                        // The line spans the child's own left and right edges, margins
                        // included.
                        final int left = child.getLeft() - params.leftMargin;
                        final int right = child.getRight() + params.rightMargin;
                        if (paint != null) {
                            canvas.drawRect(left, top, right, bottom, paint);
                        }
                    }
                    // 每一行的竖向分割线
                    if (i != count) {
                        // Spans from the child's own top to its bottom plus the spacing below
                        // it.
                        final int top = child.getTop() - params.topMargin;
                        final int bottom = child.getBottom() + params.bottomMargin + spacing;
                        final int left = child.getRight() + params.rightMargin;
                        final int right = left + spacing;
                        if (paint != null) {
                            canvas.drawRect(left, top, right, bottom, paint);
                        }
                    } else {
                        count = count + layoutManager.getSpanCount();
                    }
                }
            }
        }
    }
}
