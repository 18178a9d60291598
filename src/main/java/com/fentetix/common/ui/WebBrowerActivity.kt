/*
 * Shows one web page in an AgentWeb view under a title bar, started through the companion's start
 * with the URL and title as extras. initView reads those extras, wires the close button and loads
 * the URL into the container, and onDestroy clears the cache and tears down the WebView.
 */
package com.fentetix.common.ui

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.fentetix.common.R
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.fentetix.common.databinding.UiActivityWebBrowerBinding
import com.fentetix.common.utils.IntentStarter
import com.fentetix.common.utils.MLog
import com.just.agentweb.AgentWeb

class WebBrowerActivity : AhfwBaseActivity<UiActivityWebBrowerBinding, AhfwViewModel>(UiActivityWebBrowerBinding::inflate,AhfwViewModel::class.java) {

    private lateinit var mAgentWeb : AgentWeb

    companion object {

        /**
         * The title defaults to empty, which leaves the title bar blank.
         */
        fun start(any: Context , url: String , title: String = "") {
            IntentStarter.create(any)
                .putExtra("url", url)
                .putExtra("title", title)
                .startActivity(WebBrowerActivity::class.java)
        }
    }

    override fun initView() {
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        MLog.d("WebBrowerActivity \uff1a url--->$url")
        mBinding.tvTitle.text = title ?: ""
        mBinding.ivClose.setOnClickListener { finish() }

        // Layout params of -1 are MATCH_PARENT, so the web view fills the container; the progress
        // indicator is tinted with the feature_main colour.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(mBinding.flWebContainer, FrameLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(ContextCompat.getColor(this@WebBrowerActivity,R.color.feature_main),-1)
            .createAgentWeb()
            .ready()
            .go(url)
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        mAgentWeb.webCreator.webView.clearCache(true)
        val webView = mAgentWeb.webCreator.webView
        if (webView == null) return
        webView.resumeTimers()
        // The rest of the teardown touches the WebView, so it runs only on the main thread; on any
        // other thread the method stops here.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return
        }
        // Loading a blank page and stopping it, then detaching the view and dropping its clients,
        // leaves nothing attached when destroy() runs last.
        webView.loadUrl("about:blank")
        webView.stopLoading()
        webView.handler?.removeCallbacksAndMessages(null)
        webView.removeAllViews()
        (webView.parent as ViewGroup?)?.removeView(webView)
        webView.webChromeClient = null
        webView.webViewClient = null
        webView.tag = null
        webView.clearHistory()
        webView.destroy()
    }

}
