/*
 * Stand-in for the Umeng common SDK (com.umeng.umsdk:common, not served from Maven Central):
 * the members the app calls, under their real names. Nothing is collected or sent; preInit and
 * init record the app key (read back by UMUtils.getAppkey), getOaid answers at once with an id
 * generated on first use and kept in SharedPreferences, so it stays the same across runs.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.UUID;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /** The stand-in's own store; UMUtils reads the same file. */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("umeng_stand_in", Context.MODE_PRIVATE);
    }

    public static void preInit(Context context, String appkey, String channel) {
        prefs(context).edit().putString("appkey", appkey).putString("channel", channel).apply();
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        preInit(context, appkey, channel);
    }

    public static void setProcessEvent(boolean enable) {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        SharedPreferences prefs = prefs(context);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        listener.onGetOaid(oaid);
    }
}
