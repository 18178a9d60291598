/*
 * Stand-in for LogX (com.github.jenly1314:logx is not served here): logs through android.util.Log
 * under the tag "LogX".
 */
package com.king.logx;

import android.util.Log;

public class LogX {

    private LogX() {}

    public static void w(Throwable t) {
        Log.w("LogX", t);
    }
}
