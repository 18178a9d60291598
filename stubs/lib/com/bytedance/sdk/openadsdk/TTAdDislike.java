/*
 * Stand-in for the Pangle / CSJ ad SDK: the callback of the SDK's own dislike dialog.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
