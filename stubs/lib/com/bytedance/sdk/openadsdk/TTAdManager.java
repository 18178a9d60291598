/*
 * Stand-in for the Pangle / CSJ ad SDK: the manager returned by TTAdSdk.getAdManager().
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
