/*
 * Stand-in for the Umeng common SDK: UMUtils.getAppkey, which returns the app key recorded by
 * UMConfigure.preInit / init ("" before either ran).
 */
package com.umeng.commonsdk.utils;

import android.content.Context;

public class UMUtils {
    public static String getAppkey(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences("umeng_stand_in", Context.MODE_PRIVATE)
                .getString("appkey", "");
    }
}
