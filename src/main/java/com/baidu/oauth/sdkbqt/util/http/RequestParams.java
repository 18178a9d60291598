package com.baidu.oauth.sdkbqt.util.http;

import java.util.HashMap;

/**
 * The query parameters of one request sent by HttpRequestSender.
 */
public class RequestParams {
    public final HashMap<String, String> params = new HashMap<>();
}
