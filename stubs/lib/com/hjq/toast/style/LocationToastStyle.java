/*
 * Replacement for Toaster's LocationToastStyle (com.github.getActivity:Toaster is not served
 * here): wraps another style and places the toast by gravity.
 */
package com.hjq.toast.style;

import android.content.Context;
import android.view.View;

import com.hjq.toast.config.IToastStyle;

public class LocationToastStyle implements IToastStyle<View> {

    private final IToastStyle<?> mStyle;
    private final int mGravity;

    public LocationToastStyle(IToastStyle<?> style, int gravity) {
        mStyle = style;
        mGravity = gravity;
    }

    @Override
    public View createView(Context context) {
        return mStyle.createView(context);
    }

    @Override
    public int getGravity() {
        return mGravity;
    }
}
