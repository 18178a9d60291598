/*
 * Replacement for AgentWeb's WebCreator (io.github.justson:agentweb-core is not served here):
 * gives the WebView an AgentWeb made.
 */
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {

    WebView getWebView();
}
