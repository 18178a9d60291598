/*
 * Dismiss listener that fades an overlay view out over 300 ms and only then removes it from its
 * container, so the fade is visible before the view disappears.
 */
package com.zalbedex.chat.adapter;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final View overlayView;
    public final View containerView;

    public PopupDismissListener(View overlayView, View containerView) {
        this.overlayView = overlayView;
        this.containerView = containerView;
    }

    @Override
    public void onDismiss() {
        overlayView.animate().alpha(0f)
                .setDuration(300)
                .withEndAction(new ViewRemovalRunnable(containerView, overlayView))
                .start();
    }
}
