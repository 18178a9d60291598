/*
 * Builds a GET URL from the params, reads the whole response on a new thread and passes it as
 * UTF-8 text to the handler, so onResult runs on that thread. Any exception, such as an error
 * status thrown by getInputStream, is only logged, and the handler is then not called.
 */
package com.baidu.oauth.sdkbqt.util.http;

import com.baidu.oauth.sdkbqt.util.CommonUtils;
import com.baidu.oauth.sdkbqt.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a GET request with the params as its query string on a background thread and hands the
 * response body to the handler.
 */
public class HttpRequestSender {

    public void send(final String url, final RequestParams requestParams, final ResponseHandler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String query = CommonUtils.buildQueryString(requestParams.params);
                    String fullUrl = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
                    HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                        // The flag is read only after the full body has arrived, so clearing
                        // enabled during the download suppresses the result.
                        if (handler.enabled) {
                            handler.onResult(out.toString("UTF-8"));
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
            }
        }).start();
    }
}
