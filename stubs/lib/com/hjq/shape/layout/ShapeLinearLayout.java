/*
 * Replacement for ShapeView's ShapeLinearLayout (com.github.getActivity:ShapeView is not served here): a plain
 * LinearLayout without the shape attributes; layouts give it a background the usual way.
 */
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class ShapeLinearLayout extends LinearLayout {

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
