/*
 * Runnable that detaches a child view from its container when run, used here as an animation end
 * action.
 */
package com.zalbedex.chat.adapter;

import android.view.View;
import android.view.ViewGroup;

public final class ViewRemovalRunnable implements Runnable {
    public final View container;
    public final View childView;

    public ViewRemovalRunnable(View container, View childView) {
        this.container = container;
        this.childView = childView;
    }

    /**
     * container must really be a ViewGroup; the cast throws ClassCastException otherwise.
     */
    @Override
    public void run() {
        ((ViewGroup) container).removeView(childView);
    }
}
