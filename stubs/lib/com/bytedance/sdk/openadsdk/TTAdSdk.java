/*
 * Stand-in for the Pangle / CSJ ad SDK with GroMore mediation (com.pangle.cn, not served from
 * Maven Central): the members the app calls, under their real names. No network, no real ads:
 * init and start succeed, every load with a code id succeeds with an ad that shows a plain
 * "广告" view and reports its show / reward / close callbacks in a fixed order (see StandInAds).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager AD_MANAGER = StandInAds.Native::new;
    private static boolean sdkReady;

    private TTAdSdk() {
    }

    public static boolean init(Context context, TTAdConfig config) {
        if (context == null) {
            throw new IllegalArgumentException("Context is null, please check.");
        }
        if (config == null) {
            throw new IllegalArgumentException("TTAdConfig is null, please check.");
        }
        return true;
    }

    public static void start(Callback callback) {
        sdkReady = true;
        callback.success();
    }

    public static boolean isSdkReady() {
        return sdkReady;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
