/*
 * Wraps the activity_photo_kb layout, a ConstraintLayout root holding a preview area, a panel with
 * two ShapeEditText inputs, a start button, several text labels and four plain View markers, in
 * typed fields. Either inflate overload builds the tree and passes it to bind. bind looks up each
 * of the eighteen children by id in a fixed order and returns a binding only if all are found;
 * otherwise it throws a NullPointerException whose message names the first missing id. Unlike the
 * other layout bindings here, the root has no main field and is reachable only through getRoot.
 */
package com.zalbedex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.chat.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityPhotoKbBinding implements ViewBinding {
    /**
     * The root view; there is no public field for it, so getRoot is the only way to reach it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as ShapeEditText, as is btnMin, so both take text input even though their names start
     * with btn.
     */
    @NonNull
    public final ShapeEditText btnMax;
    @NonNull
    public final ShapeEditText btnMin;
    @NonNull
    public final ShapeTextView btnStart;
    /**
     * A ConstraintLayout found by id inside the root, separate from the root ConstraintLayout
     * itself.
     */
    @NonNull
    public final ConstraintLayout clPreview;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView ivPreview;
    @NonNull
    public final ShapeLinearLayout panel;
    @NonNull
    public final RelativeLayout top;
    @NonNull
    public final TextView tvHeight;
    @NonNull
    public final TextView tvKb;
    @NonNull
    public final TextView tvOriginSize;
    @NonNull
    public final TextView tvPanelTitle;
    @NonNull
    public final TextView tvTargetTitle;
    @NonNull
    public final TextView tvWidth;
    /**
     * This and the other three v fields are plain View, so only the base View API is available on
     * them.
     */
    @NonNull
    public final View vHeightBottom;
    @NonNull
    public final View vHeightTop;
    @NonNull
    public final View vWidthLeft;
    @NonNull
    public final View vWidthRight;

    /**
     * Private; bind builds the only instances, and it does so only once every view has been found,
     * so all fields are non-null.
     */
    private ActivityPhotoKbBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeEditText btnMax, @NonNull ShapeEditText btnMin,
            @NonNull ShapeTextView btnStart, @NonNull ConstraintLayout clPreview,
            @NonNull ImageView imgBack, @NonNull ImageView ivPreview,
            @NonNull ShapeLinearLayout panel, @NonNull RelativeLayout top,
            @NonNull TextView tvHeight, @NonNull TextView tvKb, @NonNull TextView tvOriginSize,
            @NonNull TextView tvPanelTitle, @NonNull TextView tvTargetTitle,
            @NonNull TextView tvWidth, @NonNull View vHeightBottom, @NonNull View vHeightTop,
            @NonNull View vWidthLeft, @NonNull View vWidthRight) {
        this.rootView = rootView;
        this.btnMax = btnMax;
        this.btnMin = btnMin;
        this.btnStart = btnStart;
        this.clPreview = clPreview;
        this.imgBack = imgBack;
        this.ivPreview = ivPreview;
        this.panel = panel;
        this.top = top;
        this.tvHeight = tvHeight;
        this.tvKb = tvKb;
        this.tvOriginSize = tvOriginSize;
        this.tvPanelTitle = tvPanelTitle;
        this.tvTargetTitle = tvTargetTitle;
        this.tvWidth = tvWidth;
        this.vHeightBottom = vHeightBottom;
        this.vHeightTop = vHeightTop;
        this.vWidthLeft = vWidthLeft;
        this.vWidthRight = vWidthRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoKbBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params from a parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoKbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attach so bind always gets the inflated root itself; attaching, when
        // asked for, is done afterwards with addView.
        View root = inflater.inflate(R.layout.activity_photo_kb, parent, false);
        if (attachToParent) {
            // attachToParent set to true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoKbBinding bind(@NonNull View rootView) {
        // Remembers the id of the current lookup so the message after a failed lookup can name it.
        int id;
        // Each failed lookup breaks out of this block to the throw; success returns from inside
        // it.
        missingId: {
            // Lookups run in this order, and it fixes which id is reported when more than one is
            // missing: with both btn_start and tv_kb absent, btn_start is named.
            id = R.id.btn_max;
            ShapeEditText btnMax = ViewBindings.findChildViewById(rootView, id);
            if (btnMax == null) {
                break missingId;
            }

            id = R.id.btn_min;
            ShapeEditText btnMin = ViewBindings.findChildViewById(rootView, id);
            if (btnMin == null) {
                break missingId;
            }

            id = R.id.btn_start;
            ShapeTextView btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.cl_preview;
            ConstraintLayout clPreview = ViewBindings.findChildViewById(rootView, id);
            if (clPreview == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.panel;
            ShapeLinearLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            // Looked up only among the descendants of this root, so a view with the same id in
            // another layout does not affect this lookup.
            id = R.id.top;
            RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.tv_height;
            TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
            if (tvHeight == null) {
                break missingId;
            }

            id = R.id.tv_kb;
            TextView tvKb = ViewBindings.findChildViewById(rootView, id);
            if (tvKb == null) {
                break missingId;
            }

            id = R.id.tv_origin_size;
            TextView tvOriginSize = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginSize == null) {
                break missingId;
            }

            id = R.id.tv_panel_title;
            TextView tvPanelTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPanelTitle == null) {
                break missingId;
            }

            id = R.id.tv_target_title;
            TextView tvTargetTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetTitle == null) {
                break missingId;
            }

            id = R.id.tv_width;
            TextView tvWidth = ViewBindings.findChildViewById(rootView, id);
            if (tvWidth == null) {
                break missingId;
            }

            id = R.id.v_height_bottom;
            View vHeightBottom = ViewBindings.findChildViewById(rootView, id);
            if (vHeightBottom == null) {
                break missingId;
            }

            id = R.id.v_height_top;
            View vHeightTop = ViewBindings.findChildViewById(rootView, id);
            if (vHeightTop == null) {
                break missingId;
            }

            id = R.id.v_width_left;
            View vWidthLeft = ViewBindings.findChildViewById(rootView, id);
            if (vWidthLeft == null) {
                break missingId;
            }

            id = R.id.v_width_right;
            View vWidthRight = ViewBindings.findChildViewById(rootView, id);
            if (vWidthRight == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs
            // only after all lookups have passed.
            return new ActivityPhotoKbBinding((ConstraintLayout) rootView, btnMax, btnMin, btnStart,
                    clPreview, imgBack, ivPreview, panel, top, tvHeight, tvKb, tvOriginSize,
                    tvPanelTitle, tvTargetTitle, tvWidth, vHeightBottom, vHeightTop, vWidthLeft,
                    vWidthRight);
        }
        // Maps the numeric id to its resource name, for example a name of the form
        // package:id/v_width_right when that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
