/*
 * Runs the home-screen interstitial ad flow on top of the base activity. beforeCreateView preloads
 * the first home interstitial, unless the stored "isShowMainBase" flag is set, and always preloads
 * the second. onResume shows the first one at most once per instance, and a main-thread handler
 * shows the second 3000 ms after onCreate. A back-press callback either lets the press through or,
 * when "isShowAllAd" is stored true, covers the screen with a SplashAdFragment in a full-screen
 * container added on first use. onDestroy cancels the pending delayed show.
 */
package com.fentetix.common.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.fentetix.common.R
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.constant.AdConfig
import com.fentetix.common.interfaces.AdShowCallBack
import com.fentetix.common.ui.splash.fragment.SplashAdFragment
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils

/**
 *  描述:      主页 Activity 基类，负责退出闪屏广告及插屏广告的预加载与展示
 */

abstract class AhfwBaseMainActivity<VB : ViewBinding, VM : ViewModel>(vbInflate: (LayoutInflater) -> VB,vmClass: Class<VM>) : AhfwBaseActivity<VB, VM>(vbInflate,vmClass) {

    /*** 是否显示全部广告 */
    private var isShowAllAd: Boolean = false
    /**
     * Makes onResume attempt the first interstitial once per activity instance, not on every
     * return to the foreground.
     */
    private var hasTriedShowMainInsertAd = false
    /**
     * True only when the stored flag was false in beforeCreateView and preloadMainAd did not clear
     * it; showMainAd returns early otherwise.
     */
    private var shouldShowMainInsertAd = false
    private var isShowExitSplashAd1: Boolean = false

    private val main2AdHandler = Handler(Looper.getMainLooper())

    // 延迟3秒显示第二组主页插屏广告
    private val main2AdRunnable = Runnable {
        showMain2Ad()
    }
    override fun beforeCreateView(): Boolean {
        super.beforeCreateView()

        val isShowMainAd = MmkvUtils.getBoolean("isShowMainBase")
        shouldShowMainInsertAd = !isShowMainAd
        if (!isShowMainAd) {
            preloadMainAd()
        }

        // 预加载第二组主页插屏广告
        preloadMain2Ad()

        return false
    }

    override fun initData() {}

    override fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored exit splash needs its container before the fragment manager attaches it.
        if (savedInstanceState != null) ensureQuitSplashContainer()
        initAd()
    }

    /**
     * 初始化广告相关配置及返回键拦截
     */
    private fun initAd() {
        isShowAllAd = MmkvUtils.getBoolean("isShowAllAd")
        MLog.d("AhfwBaseMainActivity", "isShowAllAd: $isShowAllAd")
        MLog.appInformationLog(this@AhfwBaseMainActivity)
        
        // 处理系统返回键逻辑
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Adds the container on first use, so it exists before the transaction below names
                // it.
                val containerId = ensureQuitSplashContainer()
                val shouldFinishDirectly = supportFragmentManager.findFragmentById(containerId) is SplashAdFragment
                        && supportFragmentManager.findFragmentById(containerId)?.isVisible == true
                
                // Finished here: re-dispatching would hand the press to the fragment back stack,
                // which only pops the splash.
                if (shouldFinishDirectly) {
                    finish()
                    return
                }
                // With all ads enabled, the first press never closes the activity: it shows the
                // exit splash, and a later press while that splash is visible reaches the check
                // above and finishes.
                if (!isShowAllAd) {
                    // 普通退出
                    isEnabled = false
                    // Disabling this callback first makes the dispatcher hand the press to the
                    // next enabled callback or the activity's default handling instead of back
                    // into here; re-enabling it lets the next press be intercepted again.
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                } else {
                    // 显示退出广告（闪屏形式）
                    supportFragmentManager
                        .beginTransaction()
                        .replace(containerId, SplashAdFragment())
                        .addToBackStack(null)
                        .commit()
                }
            }
        })
        
        // 延迟显示第二组主页插屏广告
        main2AdHandler.postDelayed(main2AdRunnable, 3000)
    }

    // 预加载第二组主页插屏广告
    private fun preloadMain2Ad() {
        ShowAdCommon.preloadInteractionAd(this, AdConfig.MAIN_INSERT_SECOND)
    }

    // 显示第二组主页插屏广告
    fun showMain2Ad() {
        // Shows the ad through the same slot key that preloadMain2Ad preloaded; the callback comes
        // from getMain2AdCallback, which is null unless a subclass overrides it.
        ShowAdCommon.showInteractionAdByMode(
            this,
            AdConfig.MAIN_INSERT_SECOND,
            ShowAdCommon.InteractionShowMode.PRELOAD_REUSE,
            getMain2AdCallback()
        )
    }

    // 加载主页插屏广告
    private fun preloadMainAd() {
        // A nonzero "isBlack" value stores "isShowMainBase" as true, so later launches skip the
        // first interstitial in beforeCreateView, and it also blocks the ad for this instance.
        if (MmkvUtils.getInt("isBlack") != 0) {
            MmkvUtils.putBoolean("isShowMainBase", true)
            shouldShowMainInsertAd = false
            return
        }
        ShowAdCommon.preloadInteractionAd(this, AdConfig.MAIN_INSERT)
    }

    fun showMainAd() {
        if (!shouldShowMainInsertAd) return
        ShowAdCommon.showInteractionAdByMode(
            this,
            AdConfig.MAIN_INSERT,
            ShowAdCommon.InteractionShowMode.PRELOAD_REUSE,
            getMainAdCallback()
        )
    }

    open fun getMain2AdCallback(): AdShowCallBack? = null

    open fun getMainAdCallback(): AdShowCallBack? = null

    override fun onResume() {
        super.onResume()
        if (shouldShowMainInsertAd && !hasTriedShowMainInsertAd) {
            hasTriedShowMainInsertAd = true
            showMainAd()
        }
    }

    private fun ensureQuitSplashContainer(): Int {
        // Reuses the container if it is already in the view tree, so repeated back presses and the
        // restore path add only one.
        if (findViewById<View>(quitSplashContainerId) != null) {
            return quitSplashContainerId
        }
        val root = findViewById<ViewGroup>(android.R.id.content)
        val container = FrameLayout(this).apply {
            id = quitSplashContainerId
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Appended last to the content root, so it is drawn above the activity's own views.
        root!!.addView(container)
        return quitSplashContainerId
    }

    override fun onDestroy() {
        // 注销时移除延迟任务，防止内存泄漏
        main2AdHandler.removeCallbacks(main2AdRunnable)
        super.onDestroy()
    }

    /**
     * A resource id, so a recreated activity finds the container its restored fragment names.
     */
    private val quitSplashContainerId: Int = R.id.quit_splash_container
}
