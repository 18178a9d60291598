/*
 * Replacement for AgentWeb (io.github.justson:agentweb-core is not served here): the builder
 * chain the app calls, over a platform WebView. createAgentWeb() puts a WebView and a thin
 * progress bar in the given parent, ready() turns on JavaScript and DOM storage and keeps page
 * links inside the WebView, go(url) loads the page.
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class AgentWeb {

    private final WebView mWebView;
    private final ProgressBar mIndicator;
    private final WebCreator mWebCreator;

    private AgentWeb(AgentBuilder builder) {
        Activity activity = builder.mActivity;
        mWebView = new WebView(activity);
        mWebCreator = () -> mWebView;
        FrameLayout layout = new FrameLayout(activity);
        layout.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        mIndicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        mIndicator.setMax(100);
        mIndicator.setVisibility(View.GONE);
        if (builder.mIndicatorColor != -1) {
            mIndicator.setProgressTintList(ColorStateList.valueOf(builder.mIndicatorColor));
        }
        float density = activity.getResources().getDisplayMetrics().density;
        int height = (int) ((builder.mHeightDp > 0 ? builder.mHeightDp : 3) * density);
        layout.addView(mIndicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        builder.mViewGroup.addView(layout, builder.mLayoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity can not be null .");
        }
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    private void ready() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Only onPageStarted and onPageFinished are overridden here, so every link, tel: and
        // intent: ones included, loads inside the WebView; AgentWeb's own client hands such
        // schemes to other apps.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mIndicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mIndicator.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mIndicator.setProgress(newProgress);
            }
        });
    }

    private AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    public static final class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mViewGroup;
        private ViewGroup.LayoutParams mLayoutParams;
        private int mIndicatorColor = -1;
        private int mHeightDp = -1;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup v, ViewGroup.LayoutParams lp) {
            mViewGroup = v;
            mLayoutParams = lp;
            return new IndicatorBuilder(this);
        }
    }

    public static class IndicatorBuilder {
        private final AgentBuilder mAgentBuilder;

        IndicatorBuilder(AgentBuilder agentBuilder) {
            mAgentBuilder = agentBuilder;
        }

        public CommonBuilder useDefaultIndicator(int color, int height_dp) {
            mAgentBuilder.mIndicatorColor = color;
            mAgentBuilder.mHeightDp = height_dp;
            return new CommonBuilder(mAgentBuilder);
        }
    }

    public static class CommonBuilder {
        private final AgentBuilder mAgentBuilder;

        CommonBuilder(AgentBuilder agentBuilder) {
            mAgentBuilder = agentBuilder;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(mAgentBuilder));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;
        private boolean isReady;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            if (!isReady) {
                mAgentWeb.ready();
                isReady = true;
            }
            return this;
        }

        public AgentWeb go(String url) {
            ready();
            return mAgentWeb.go(url);
        }
    }
}
