/*
 * Replacement for ShapeView's ShapeButton (com.github.getActivity:ShapeView is not served here): a plain
 * AppCompatButton without the shape attributes; layouts give it a background the usual way.
 */
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ShapeButton extends AppCompatButton {

    public ShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
