/*
 * Draws a row of 100 bars with random heights and lets the user drag two vertical handles to mark
 * a span over them. The handles' x positions, startX and endX, are mapped to bar indices that pick
 * which bars use the highlight paint. Each drag step redraws and reports both positions to the
 * listener as fractions of the width. onSizeChanged must run before drawing or touch makes sense,
 * since it sets the size, the vertical centre and the initial span; until then viewWidth is 0. The
 * handle icons are decoded in the constructor, recycled on detach and decoded again on the next
 * attach.
 */
package com.zalbedex.chat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalbedex.chat.R;

import java.util.ArrayList;
import java.util.Random;

public class AudioWaveformView extends View {
    
    public Bitmap startHandleBitmap;
    public Bitmap endHandleBitmap;
    
    public final Paint barPaint;
    public final Paint activeBarPaint;
    public final Paint backgroundPaint;
    public final Paint handlePaint;
    public final Paint linePaint;
    
    /**
     * One amplitude per bar, filled once in the constructor and never changed afterwards.
     */
    public final ArrayList<Float> amplitudes = new ArrayList<>();
    public final int barCount = 100;
    public float startX = 0;
    public float endX = 0;
    public final float handleWidth =  60f;
    /**
     * An ACTION_DOWN within this many pixels of a handle line grabs that handle; handleWidth is
     * only the drawn width.
     */
    public final float touchSlop = 80f;
    /**
     * Inclusive range of highlighted bar indices, always recomputed from startX and endX.
     */
    public int startIndex = 0, endIndex = 0;
    public int viewWidth, viewHeight;
    public float centerY;
    
    public boolean draggingStart = false;
    public boolean draggingEnd = false;
    
    public AudioWaveformView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        
        int barColor = Color.parseColor("#3A4F50");   // 波形条正常区域
        int activeBarColor = Color.parseColor("#24E1D8"); // 被框选区域
        int handleColor = Color.parseColor("#2B282F");
        
        barPaint = new Paint();
        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
        barPaint.setStrokeWidth(3);
        
        activeBarPaint = new Paint();
        activeBarPaint.setColor(activeBarColor);
        activeBarPaint.setAntiAlias(true);
        activeBarPaint.setStrokeWidth(3);
        
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#1A1A1A"));
        
        handlePaint = new Paint();
        handlePaint.setColor(handleColor);
        handlePaint.setAntiAlias(true);
        
        linePaint = new Paint();
        linePaint.setColor(activeBarColor);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2);
        
        startHandleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.start_handle);
        endHandleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.end_handle);
        
        amplitudes.clear();
        Random random = new Random();
        for (int i = 0; i < barCount; i++) {
            // nextFloat is in [0, 1), so each amplitude lies in [0.2, 1.0) and no bar is ever
            // flat.
            amplitudes.add(0.2f + random.nextFloat() * 0.8f); // 0.2~1.0
        }
    }
    
    /**
     * The end position as a fraction of the width, 0.65 right after onSizeChanged.
     */
    public float getEndPercent() {
        return endX / viewWidth;
    }
    
    public float getStartPercent() {
        return startX / viewWidth;
    }
    
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The bitmaps are null here only after a detach, which recycles them.
        if (startHandleBitmap == null) {
            startHandleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.start_handle);
        }
        if (endHandleBitmap == null) {
            endHandleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.end_handle);
        }
    }
    
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bitmaps are released on detach and decoded again on the next attach.
        // onDraw checks for null and draws the handles without icons.
        if (startHandleBitmap != null) {
            startHandleBitmap.recycle();
            startHandleBitmap = null;
        }
        if (endHandleBitmap != null) {
            endHandleBitmap.recycle();
            endHandleBitmap = null;
        }
    }
    
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // 背景
        canvas.drawRect(0, 0, viewWidth, viewHeight, backgroundPaint);
        
        // 计算波形条宽度和间隔
        float barWidth = (viewWidth / (float) barCount) * 0.7f;
        // Each bar owns a slot of width/100, of which the bar takes 70% and the gap 30%; for a
        // width of 1000 that gives bars 7 px wide and a step of 10 px, starting at x = 0.
        float barSpacing = (viewWidth / (float) barCount) * 0.3f;
        float x = 0;
        
        for (int i = 0; i < amplitudes.size(); i++) {
            // Bars reach at most 70% of the view height and are centred on centerY.
            float barHeight = amplitudes.get(i) * viewHeight * 0.7f;
            
            // Both bounds are inclusive, so the bar at endIndex is highlighted too.
            if (i >= startIndex && i <= endIndex) {
                // 被框选区域高亮
                canvas.drawRect(x, centerY - barHeight / 2, x + barWidth, centerY + barHeight / 2, activeBarPaint);
            } else {
                // 普通区域
                canvas.drawRect(x, centerY - barHeight / 2, x + barWidth, centerY + barHeight / 2, barPaint);
            }
            x += barWidth + barSpacing;
        }
        
        // 框选区域蒙版
        canvas.save();
        // The clip limits the translucent fill to the span between the two lines.
        canvas.clipRect(new RectF(startX, 0, endX, viewHeight));
        canvas.drawColor(Color.parseColor("#2024E1D8")); // 半透明绿色，提示选中区域
        canvas.restore();
        
        // 滑块
        float halfHandle = handleWidth / 2;
        // Each handle rectangle is centred on its line, reaching 30 px to each side.
        canvas.drawRect(startX - halfHandle, 0, startX + halfHandle, viewHeight, handlePaint);
        canvas.drawRect(endX - halfHandle, 0, endX + halfHandle, viewHeight, handlePaint);
        
        // 边框线
        canvas.drawLine(startX, 0, startX, viewHeight, linePaint);
        canvas.drawLine(endX, 0, endX, viewHeight, linePaint);
        
        // 绘制滑块图标
        if (startHandleBitmap != null) {
            // The start icon is centred on the inner (right) edge of its handle rectangle, and the
            // end icon on the inner (left) edge of its own, so both icons sit toward the
            // selection.
            float left = startX + halfHandle - startHandleBitmap.getWidth() / 2f;
            float top = centerY - startHandleBitmap.getHeight() / 2f;
            canvas.drawBitmap(startHandleBitmap, left, top, null);
        }
        if (endHandleBitmap != null) {
            float left = endX - halfHandle - endHandleBitmap.getWidth() / 2f;
            float top = centerY - endHandleBitmap.getHeight() / 2f;
            canvas.drawBitmap(endHandleBitmap, left, top, null);
        }
    }
    
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        centerY = h / 2f;
        
        // 初始 15%-65%
        startX = 0.15f * viewWidth;
        // Every size change resets the span; for a width of 1000 this gives startX 150, endX 650,
        // startIndex 15 and endIndex 65.
        endX = 0.65f * viewWidth;
        startIndex = (int) (startX / viewWidth * barCount);
        endIndex = (int) (endX / viewWidth * barCount);
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start handle is tested first, so when both lines are within reach it wins. A
                // touch near neither handle starts no drag.
                if (Math.abs(x - startX) < touchSlop) draggingStart = true;
                else if (Math.abs(x - endX) < touchSlop) draggingEnd = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggingStart) {
                    // The start handle is kept within 0 and 80 px (handleWidth + 20) left of the
                    // end line; with endX 650 it stops at 570.
                    startX = Math.max(0, Math.min(x, endX - handleWidth - 20));
                    // The index is truncated, so 570 of a width of 1000 gives bar 57.
                    startIndex = (int) (startX / viewWidth * barCount);
                    invalidate();
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(getStartPercent(), getEndPercent());
                    }
                } else if (draggingEnd) {
                    // The end handle is kept at least 80 px right of the start line and no further
                    // than the width. At the full width endIndex becomes 100, so the highlight
                    // runs through the last bar, 99.
                    endX = Math.min(viewWidth, Math.max(x, startX + handleWidth + 20));
                    endIndex = (int) (endX / viewWidth * barCount);
                    invalidate();
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(getStartPercent(), getEndPercent());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggingStart = draggingEnd = false;
                break;
        }
        // Returning true for every action keeps the MOVE and UP events of the gesture coming to
        // this view.
        return true;
    }
    
    public interface OnSelectionChangeListener {
        void onSelectionChanged(float startPercent, float endPercent);
    }
    
    /**
     * May stay null; each drag step checks it before calling.
     */
    public OnSelectionChangeListener selectionListener;
    
    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        this.selectionListener = listener;
    }
}
