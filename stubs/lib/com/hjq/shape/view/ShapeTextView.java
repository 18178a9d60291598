/*
 * Replacement for ShapeView's ShapeTextView (com.github.getActivity:ShapeView is not served here): a plain
 * AppCompatTextView without the shape attributes; layouts give it a background the usual way.
 */
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShapeTextView extends AppCompatTextView {

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
