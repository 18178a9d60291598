package com.baidu.oauth.sdkbqt.util;

import com.baidu.oauth.sdkbqt.util.http.ResponseHandler;

/** Ignores the response of a statistics request. */
class SilentResponseHandler extends ResponseHandler {

    @Override
    public final void onResult(String result) {
    }

    public SilentResponseHandler() {
        super(0);
    }
}
