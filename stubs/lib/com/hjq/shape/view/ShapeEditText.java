/*
 * Replacement for ShapeView's ShapeEditText (com.github.getActivity:ShapeView is not served here): a plain
 * AppCompatEditText without the shape attributes; layouts give it a background the usual way.
 */
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class ShapeEditText extends AppCompatEditText {

    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
