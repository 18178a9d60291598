package com.baidu.oauth.sdkbqt.util;

import android.util.Log;

/**
 * Log lines of the OAuth helper code.
 */
public class LogUtil {
    private static final String TAG = "oauth";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }
}
