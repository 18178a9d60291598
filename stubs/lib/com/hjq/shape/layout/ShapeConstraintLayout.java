/*
 * Replacement for ShapeView's ShapeConstraintLayout (com.github.getActivity:ShapeView is not served here): a plain
 * ConstraintLayout without the shape attributes; layouts give it a background the usual way.
 */
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ShapeConstraintLayout extends ConstraintLayout {

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
