/*
 * Loads and shows a single ByteDance CSJ splash ad for one code ID, tracking progress in
 * loadState. preloadSplashAd and showSplashAd both record the context first and may call
 * requestLoad, whose listener moves the state to READY or FAILED. A show asked for while the ad
 * isn't ready is parked in pendingShow and run or failed when the listener reports back.
 * loadGeneration ties each listener to the request that made it, so results arriving after release
 * are dropped. ctx and act are lateinit, so updateContext must run before any load or show.
 */
package com.fentetix.common.ad.splash

import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.fentetix.common.ext.getActiivtyWidth
import com.fentetix.common.ext.getScreenSize
import com.fentetix.common.ext.hideBottomUIMenu
import com.fentetix.common.ext.removeFromParent
import com.fentetix.common.factory.AdLogEvent
import com.fentetix.common.interfaces.SplashAdCallBack
import com.fentetix.common.utils.MLog
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import unnamed.StringUtils

/**
 * 穿山甲 开屏广告显示
 */
class SplashMedShow(private val splashMediaId: String) : LifecycleObserver {

    /**
     * Transitions: requestLoad sets LOADING, render success sets READY, showReadyAd sets SHOWING,
     * the close callback sets SHOWN, any load or render error sets FAILED, and release resets to
     * IDLE unless an ad is on screen.
     */
    enum class LoadState {
        IDLE,
        LOADING,
        READY,
        SHOWING,
        SHOWN,
        FAILED
    }

    /**
     * A show request that waits for the ad. Only one is held, so a later request replaces an
     * earlier one and the earlier callback is never answered.
     */
    data class PendingShow(
        val frameLayout: FrameLayout,
        val callback: SplashAdCallBack
    )

    private lateinit var ctx: Context

    private lateinit var act: AppCompatActivity

    /**
     * When true, updateContext moves this observer onto each newly given activity's lifecycle.
     */
    private var registerLifecycleObserver = false

    /**
     * 显示开屏广告的容器
     */
    private var mSplashContainer: FrameLayout? = null

    private var loadedSplashAd: CSJSplashAd? = null

    private var loadState = LoadState.IDLE

    private var pendingShow: PendingShow? = null

    /**
     * Each load listener captures this value when it is created. release increments it, so a
     * listener from before release sees a mismatch.
     */
    private var loadGeneration = 0

    private var lastErrorMessage: String? = null

    private var currentSceneAlias: String = ""

    private val tag: String = "SplashMedShow"
    private var adLoadCallBack: SplashAdCallBack? = null

    /**
     * 释放资源 ，放到onDestroy方法中
     */
    fun release() {
        // Incrementing first makes any in-flight render success destroy its ad instead of storing
        // it.
        loadGeneration++
        pendingShow = null
        adLoadCallBack = null
        destroyAd(loadedSplashAd)
        loadedSplashAd = null
        mSplashContainer = null
        splashAdListener = null
        // An ad on screen keeps SHOWING, which makes preloadSplashAd return without starting
        // another load.
        if (loadState != LoadState.SHOWING) {
            loadState = LoadState.IDLE
        }
    }

    fun registerLifecycleObserver(paramLifecycleOwner: LifecycleOwner) {
        registerLifecycleObserver = true
        paramLifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * ON_ANY delivers every event to this method, but only ON_DESTROY does anything, releasing the
     * ad.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onStateChanged(
        owner: LifecycleOwner?,
        event: Lifecycle.Event
    ) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            MLog.d(tag, "splash onDestroy")
            release()
        }
    }

    /**
     * 返回该实例是否使用指定的代码位ID。
     */
    fun matchesCodeId(codeId: String): Boolean {
        return splashMediaId == codeId
    }

    /**
     * From LOADING, READY or SHOWING only the context is updated. From IDLE, SHOWN or FAILED a new
     * load starts.
     */
    fun preloadSplashAd(
        context: Context,
        activity: AppCompatActivity,
        sceneAlias: String
    ) {
        updateContext(context, activity, sceneAlias)
        if (loadState == LoadState.LOADING || loadState == LoadState.READY || loadState == LoadState.SHOWING) {
            return
        }
        requestLoad()
    }

    fun showSplashAd(
        context: Context,
        activity: AppCompatActivity,
        frameLayout: FrameLayout,
        sceneAlias: String,
        adCallBack: SplashAdCallBack
    ) {
        updateContext(context, activity, sceneAlias)
        mSplashContainer = frameLayout
        adLoadCallBack = adCallBack
        act.hideBottomUIMenu()
        // READY shows at once. LOADING parks the request for the running load. Any other state
        // parks it and starts a load; for example, after FAILED this sets pendingShow and moves
        // the state to LOADING.
        when (loadState) {
            LoadState.READY -> {
                showReadyAd(frameLayout, adCallBack)
            }

            LoadState.LOADING -> {
                pendingShow = PendingShow(frameLayout, adCallBack)
            }

            else -> {
                pendingShow = PendingShow(frameLayout, adCallBack)
                requestLoad()
            }
        }
    }

    private fun updateContext(
        context: Context,
        activity: AppCompatActivity,
        sceneAlias: String
    ) {
        ctx = context
        act = activity
        currentSceneAlias = sceneAlias
        // Removing before adding keeps the observer from being registered twice on the same
        // activity.
        if (registerLifecycleObserver) {
            act.lifecycle.removeObserver(this)
            act.lifecycle.addObserver(this)
        }
    }

    /**
     * Requests an image sized to the activity width and the full screen height, with 3500 as the
     * load timeout argument. The state becomes LOADING before the SDK call, and the previous error
     * message is cleared.
     */
    private fun requestLoad() {
        StringUtils.logKeyValue("requestLoad:", currentSceneAlias, MLog, tag)
        loadState = LoadState.LOADING
        lastErrorMessage = null
        val mWidth = ctx.getActiivtyWidth()
        val mHeight = ctx.getScreenSize()[1]
        //创建TTAdNative对象
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(ctx)
        var adSlot = AdSlot.Builder()
            .setCodeId(splashMediaId)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setImageAcceptedSize(mWidth, mHeight)
            .build()

        mTTAdNative.loadSplashAd(adSlot, createLoadListener(), 3500)
    }

    private fun createLoadListener() = object : TTAdNative.CSJSplashAdListener {
        // Captured once per request and compared with the current loadGeneration when rendering
        // succeeds.
        private val requestGeneration = loadGeneration

        // Nothing is stored here; the ad is kept only once it has rendered.
        override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
            MLog.i(tag, "$currentSceneAlias onSplashLoadSuccess")
        }

        override fun onSplashLoadFail(error: CSJAdError?) {
            val msg = error?.msg ?: "splash load fail"
            MLog.i(tag, "$currentSceneAlias onError code = ${error?.code} msg = $msg")
            handleLoadError(msg)
        }

        // A null ad counts as a failure. A stale generation destroys the ad. Otherwise any earlier
        // stored ad is destroyed and replaced, the state becomes READY, and a parked show runs at
        // once.
        override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
            if (ad == null) {
                handleLoadError("splash render success but ad is null")
                return
            }
            MLog.i(tag, "$currentSceneAlias onSplashRenderSuccess")
            if (requestGeneration != loadGeneration) {
                destroyAd(ad)
                return
            }
            destroyAd(loadedSplashAd)
            loadedSplashAd = ad
            loadState = LoadState.READY
            consumePendingShow()
        }

        // Handled the same way as a load failure.
        override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
            val msg = error?.msg ?: "splash render fail"
            MLog.i(tag, "$currentSceneAlias onError code = ${error?.code} msg = $msg")
            handleLoadError(msg)
        }
    }


    /**
     * 广告生命周期回调
     */
    private var splashAdListener: CSJSplashAd.SplashAdListener? = null

    /**
     * Shows the stored ad in the container. Clearing loadedSplashAd means the same ad can't be
     * shown twice, and a missing ad reports the last error through the callback.
     */
    private fun showReadyAd(frameLayout: FrameLayout, callback: SplashAdCallBack) {
        val ad = loadedSplashAd
        if (ad == null) {
            callback.onError(lastErrorMessage ?: "splash ad not ready")
            return
        }

        loadState = LoadState.SHOWING
        loadedSplashAd = null
        mSplashContainer = frameLayout
        adLoadCallBack = callback
        splashAdListener = object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {
                MLog.d(tag, "$currentSceneAlias splash show")
                logShowInfo(csjSplashAd)
                callback.onStart()
            }

            override fun onSplashAdClose(csjSplashAd: CSJSplashAd, type: Int) {
                // Types 1, 2 and 3 only choose the log text. Every close type sets SHOWN, passes
                // the type to onFinish and destroys the ad.
                when (type) {
                    1 -> {
                        MLog.d(tag, "$currentSceneAlias:开屏广告点击跳过")
                    }
                    2 -> {
                        MLog.d(tag, "$currentSceneAlias 开屏广告点击倒计时结束")
                    }
                    3 -> {
                        MLog.d(tag, "$currentSceneAlias 点击跳转")
                    }
                }
                loadState = LoadState.SHOWN
                callback.onFinish(currentSceneAlias, type)
                destroyAd(csjSplashAd)
            }

            override fun onSplashAdClick(csjSplashAd: CSJSplashAd) {
                MLog.d(tag, "$currentSceneAlias splash click")
            }
        }

        ad.setSplashAdListener(splashAdListener)
        // Throws if the SDK gives no view.
        val splashView = ad.splashView!!

        // Detaching the view from any old parent and clearing the container makes the splash view
        // the container's only child.
        splashView.removeFromParent()
        frameLayout.removeAllViews()
        frameLayout.addView(splashView)
    }

    private fun consumePendingShow() {
        val nextShow = pendingShow ?: return
        // Cleared before showing, so the request runs at most once.
        pendingShow = null
        showReadyAd(nextShow.frameLayout, nextShow.callback)
    }

    /**
     * Drops any stored ad and marks FAILED. Only a parked show is told of the error; the message
     * is also kept in lastErrorMessage.
     */
    private fun handleLoadError(message: String) {
        destroyAd(loadedSplashAd)
        loadedSplashAd = null
        loadState = LoadState.FAILED
        lastErrorMessage = message
        pendingShow?.callback?.onError(message)
        pendingShow = null
    }

    private fun logShowInfo(ad: CSJSplashAd) {
        // Returns without logging or submitting when the ad has no mediation show data.
        val showEcpm = ad.mediationManager?.showEcpm ?: return
        val ev = showEcpm.ecpm
        val seat = showEcpm.sdkName
        val adSlotID = showEcpm.slotId
        val showChannel = showEcpm.channel
        StringUtils.logKeyValue("广告的代码位ID:", adSlotID, MLog, tag)
        StringUtils.logKeyValue("展示广告的adn名称:", seat, MLog, tag)
        StringUtils.logKeyValue("展示广告的价格:", ev, MLog, tag)
        MLog.d(tag, "渠道:$showChannel")
        // Reports the network name, eCPM and served slot ID together with this instance's code ID.
        // The !! operators throw if any of those values is null.
        AdLogEvent(ctx).submit("splash", seat!!, ev!!, adSlotID!!, splashMediaId)
    }

    /**
     * Passing null, or an ad without a mediation manager, does nothing.
     */
    private fun destroyAd(ad: CSJSplashAd?) {
        ad?.mediationManager?.destroy()
    }

}
