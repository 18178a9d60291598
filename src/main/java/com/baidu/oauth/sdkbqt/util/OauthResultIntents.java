/*
 * Wraps a result code and an optional message as a JSON string in an Intent extra named
 * extra_oauth_result_json; "msg" is left out when the message is null or empty, and the Intent is
 * still returned if JSON building fails.
 */
package com.baidu.oauth.sdkbqt.util;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OauthResultIntents {

    public static Intent buildResultIntent(int code, String message) {
        Intent resultIntent = new Intent();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            if (!TextUtils.isEmpty(message)) {
                jsonObject.put("msg", message);
            }
        } catch (JSONException e) {
            LogUtil.logException(e);
        }
        resultIntent.putExtra("extra_oauth_result_json", jsonObject.toString());
        return resultIntent;
    }
}
