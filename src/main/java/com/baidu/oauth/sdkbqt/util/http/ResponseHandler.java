package com.baidu.oauth.sdkbqt.util.http;

/**
 * Receives the body of a request sent by HttpRequestSender, if enabled.
 */
public abstract class ResponseHandler {
    /** The request code the caller gives; the sender does not read it. */
    public final int code;
    /** Whether onResult is called at all. */
    public boolean enabled;

    public ResponseHandler(int code) {
        this.code = code;
    }

    public abstract void onResult(String result);
}
