/*
 * Sends a statistics event as a fire-and-forget HTTP request. The shared DEFAULT_PARAMS, the event
 * name and the caller's entries are merged into one RequestParams and sent to a decoded URL, and a
 * SilentResponseHandler discards the response.
 */
package com.baidu.oauth.sdkbqt.util;

import android.text.TextUtils;

import com.baidu.oauth.sdkbqt.util.http.HttpRequestSender;
import com.baidu.oauth.sdkbqt.util.http.RequestParams;
import com.baidu.oauth.sdkbqt.util.http.ResponseHandler;

import java.util.HashMap;
import java.util.Map;

public class StatisticsReporter {

    /**
     * Shared and mutable, so any change here is seen by every later report.
     */
    public static final HashMap DEFAULT_PARAMS = new HashMap();

    static {
        DEFAULT_PARAMS.put("pid", "111");
        DEFAULT_PARAMS.put("type", "1023");
    DEFAULT_PARAMS.put("device", "android");
    }

    /**
     * An empty name sends nothing; any failure, a null params map included, is caught and only
     * logged.
     */
    public static void report(String eventName, HashMap params) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        try {
            RequestParams requestParams = new RequestParams();
            requestParams.params.putAll(DEFAULT_PARAMS);
            requestParams.params.put("name", eventName);
            // Caller entries go in last, so they replace defaults or "name" under the same key;
            // entries with an empty key or value are dropped.
            for(Object object : params.entrySet()) {
                Map.Entry entry = (Map.Entry) object;
                if (!TextUtils.isEmpty((String)entry.getKey()) && !TextUtils.isEmpty((String)entry.getValue())) {
                    requestParams.params.put((String)entry.getKey(), (String)entry.getValue());
                }
            }
            HttpRequestSender httpRequestSender = new HttpRequestSender();
            ResponseHandler responseHandler = new SilentResponseHandler();
            responseHandler.enabled = true;
            httpRequestSender.send(CommonUtils.base64Decode(""), requestParams, responseHandler);
        } catch (Throwable e) {
            LogUtil.logException(e);
        }
    }
}
