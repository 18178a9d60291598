/*
 * Loads and shows one full-screen interstitial ad for a single code id through the bytedance open
 * ad SDK's mediation layer, tracking progress in a LoadState machine. Both preloadAd and showAd go
 * through requestLoad. It loads at once when the SDK is ready, or otherwise polls on the main
 * thread every 100 ms for up to 5 s. Callbacks from initListeners move the state to READY or
 * FAILED, and a show asked for mid-load is kept in pendingShow and fired once the video is cached.
 * context and activity are lateinit, so preloadAd or showAd must run before any load, and release
 * (also run on ON_DESTROY) drops callbacks, stops polling and destroys the ad.
 */
package com.fentetix.common.ad.mergead

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.fentetix.common.factory.AdLogEvent
import com.fentetix.common.interfaces.AdLoadCallBack
import com.fentetix.common.utils.MLog
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager

/**
 * 描述：全屏插屏广告控制类，接入穿山甲聚合的广告。
 *
 * 在activity/fragment销毁时，释放广告资源，避免引用持有造成内存泄漏；广告SDK未完成初始化时，等待其就绪后再请求广告。
 *
 */
class MedInterstitialShow(codeId: String) : LifecycleObserver {
    /**
     * 广告专用activity
     */
    private lateinit var activity: Activity
    /**
     * Set by preloadAd and showAd, and used by createAdNative and every AdLogEvent.
     */
    private lateinit var context: Context
    private lateinit var tag: String
    /**
     * True when a show was requested before the video was cached; cleared when the ad is shown, on
     * load error, on wait timeout and on release.
     */
    private var pendingShow: Boolean = false
    private var registerLifecycleObserver = false
    /**
     * Message of the last failed load, handed to a later showAd caller when no ad exists; reset at
     * the start of each request.
     */
    private var lastErrorMessage: String? = null
    /**
     * Only read in log output.
     */
    private var currentSceneAlias: String = ""

    //请求广告参数配置
    private var mediaId: String = ""

    /**
     * A new listener object is created for each request, and its callbacks compare themselves with
     * this field, so callbacks from an older or released request (release sets it to null) are
     * ignored.
     */
    private var fullScreenVideoAdListener: TTAdNative.FullScreenVideoAdListener? = null
    private var fullScreenVideoAdInteractionListener: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener? =
        null

    private var adSlot: AdSlot? = null
    private var adLoadCallBack: AdLoadCallBack? = null
    private var adNativeLoader: TTAdNative? = null
    private var fullScreenVideoAd: TTFullScreenVideoAd? = null

    /**
     * Usual path is IDLE to LOADING (requestLoad), then READY (video cached), SHOWING (shown) and
     * SHOWN (closed); errors and the SDK wait timeout give FAILED. IDLE, SHOWN and FAILED all
     * allow a new request.
     */
    private var loadState: LoadState = LoadState.IDLE
    private val mainHandler = Handler(Looper.getMainLooper())
    private var sdkReadyRunnable: Runnable? = null

    enum class LoadState {
        IDLE,
        LOADING,
        READY,
        SHOWING,
        SHOWN,
        FAILED
    }

    companion object {
        /**
         * With these values the poll checks about fifty times before giving up.
         */
        private const val SDK_READY_CHECK_INTERVAL_MILLIS = 100L
        private const val SDK_READY_WAIT_TIMEOUT_MILLIS = 5_000L
    }

    init {
        mediaId = codeId
        tag = "MedInterShow"
    }

    /**
     * 加载插屏广告
     */
    private fun loadInterstitialFullAd(sceneAlias: String) {
        MLog.d(tag, "type:$sceneAlias")
        // When TTAdSdk.isSdkReady() is false, loading is deferred to a polling loop on the main
        // thread.
        if (TTAdSdk.isSdkReady()) {
            requestFullScreenVideoAd()
            return
        }
        waitSdkReadyThenLoad(sceneAlias)
    }

    /**
     * 生命周期监听，销毁时释放广告资源(可以放在activity或fragment中）
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onStateChanged(owner: LifecycleOwner?, event: Lifecycle.Event) {
        // ON_ANY delivers every event, but only ON_DESTROY has an effect; the others are just
        // logged.
        if (event == Lifecycle.Event.ON_CREATE) {
            MLog.i(tag, "on_start")
        } else if (event == Lifecycle.Event.ON_RESUME) {
            MLog.d(tag, "onStateChanged: resume")
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            MLog.d(tag, "onStateChanged: pause")
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            MLog.d(tag, "interstitial onDestroy")
            onDestroy()
        }
    }

    fun preloadAd(act: AppCompatActivity, sceneAlias: String) {
        context = act
        activity = act
        currentSceneAlias = sceneAlias
        // Context, activity and scene are updated even when this returns early, so a later show
        // uses the newest activity.
        if (loadState == LoadState.LOADING || loadState == LoadState.READY || loadState == LoadState.SHOWING) {
            return
        }
        requestLoad(sceneAlias)
    }

    fun registerLifecycleObserver(paramLifecycleOwner: LifecycleOwner) {
        registerLifecycleObserver = true
        paramLifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Can be called at any time. The interaction listener is kept, so an ad already on screen
     * still reaches onAdClose.
     */
    fun release() {
        pendingShow = false
        adLoadCallBack = null
        lastErrorMessage = null
        cancelWaitSdkReady()
        fullScreenVideoAdListener = null
        destroyAd()
        fullScreenVideoAd = null

        // A SHOWING state is kept so showAd keeps ignoring calls until the on-screen ad closes.
        if (loadState != LoadState.SHOWING) {
            loadState = LoadState.IDLE
        }
    }

    private fun requestLoad(sceneAlias: String) {
        // LOADING must be set before loading, because the SDK wait loop stops as soon as the state
        // is anything else.
        loadState = LoadState.LOADING
        lastErrorMessage = null
        loadInterstitialFullAd(sceneAlias)
    }

    private fun requestFullScreenVideoAd() {
        // A fresh AdSlot is built on every request for the same code id, with vertical
        // orientation.
        adSlot = AdSlot.Builder()
            .setCodeId(mediaId)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setOrientation(TTAdConstant.VERTICAL)
            .build()
        val ttAdManager = TTAdSdk.getAdManager()
        adNativeLoader = ttAdManager.createAdNative(context)
        // Must come before the load call, which is passed the new listener, and it makes any
        // earlier listener stale.
        initListeners()
        adNativeLoader?.loadFullScreenVideoAd(adSlot, fullScreenVideoAdListener)

        MLog.d(tag, "$currentSceneAlias 加载插屏广告 into")
    }

    private fun onDestroy() {
        release()
    }

    private fun destroyAd() {
        // Frees the mediation resources of the current ad, if any; callers clear fullScreenVideoAd
        // afterwards.
        if (fullScreenVideoAd?.mediationManager != null) {
            fullScreenVideoAd?.mediationManager?.destroy()
        }
    }

    /**
     * 初始化广告加载回调和展示互动回调
     */
    private fun initListeners() {
        fullScreenVideoAdListener = object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) {
                //请求广告出错
                MLog.i(tag, "onError code = $code msg = $message")
                // Stale callbacks from a replaced listener leave the state alone.
                if (fullScreenVideoAdListener !== this) return
                loadState = LoadState.FAILED
                lastErrorMessage = message
                pendingShow = false
                adLoadCallBack?.onError(message)
                AdLogEvent(context).onError("interstitial", code, message ?: "", mediaId)
            }

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                MLog.i(tag, "onFullScreenVideoAdLoad")
                if (fullScreenVideoAdListener !== this) return
                // The ad is stored but the state stays LOADING; readiness waits for the cached
                // callback.
                fullScreenVideoAd = ad
            }

            // This overload with no ad only logs; state changes happen in the overload that takes
            // the ad.
            override fun onFullScreenVideoCached() {
                MLog.i(tag, "onFullScreenVideoCached")
            }

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
                if (fullScreenVideoAdListener !== this) return
                MLog.i(tag, "onFullScreenVideoCached")
                fullScreenVideoAd = ad
                loadState = LoadState.READY
                // Completes a showAd that arrived while loading.
                if (pendingShow) {
                    showInterstitialFullAd()
                }
            }
        }

        //广告展示互动回调
        fullScreenVideoAdInteractionListener =
            object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdShow() {
                    // Tells the caller the ad has started, then reports the ecpm of the network
                    // that served it, when the mediation manager provides one.
                    adLoadCallBack?.onStart()
                    Log.e(tag, "onAdShow")
                    val mediationManager: MediationBaseManager? = fullScreenVideoAd?.mediationManager
                    if (mediationManager != null && mediationManager.showEcpm != null) {
                        //上报本次展示广告的ecpm信息
                        val showEcpm: MediationAdEcpmInfo = mediationManager.showEcpm
                        val ecpm = showEcpm.ecpm
                        val sdkName = showEcpm.sdkName
                        val slotId = showEcpm.slotId
                        val channel = showEcpm.channel
                        MLog.d(tag, "广告的代码位ID:$slotId")
                        MLog.d(tag, "展示广告的adn名称:$sdkName")
                        MLog.d(tag, "展示广告的价格:$ecpm")
                        MLog.d(tag, "渠道:$channel")
                        AdLogEvent(context).submit("interstitial", sdkName!!, ecpm!!, slotId!!, mediaId)
                    }
                }

                override fun onAdVideoBarClick() {
                    Log.e(tag, "onAdVideoBarClick")
                }

                override fun onAdClose() {
                    loadState = LoadState.SHOWN
                    // The callback is cleared before it is invoked, so if onFinish starts a new
                    // showAd, the new callback it sets is not wiped.
                    val callBack = adLoadCallBack
                    adLoadCallBack = null
                    callBack?.onFinish()
                    Log.e(tag, "onAdClose")
                    destroyAd()
                    fullScreenVideoAd = null
                }

                override fun onVideoComplete() {
                    Log.e(tag, "onVideoComplete")
                }

                override fun onSkippedVideo() {
                    Log.e(tag, "onSkippedVideo")
                }
            }
    }

    fun showAd(act: AppCompatActivity, sceneAlias: String, adCallBack: AdLoadCallBack) {
        // Returns before touching any field, so the callback of the ad on screen is kept.
        if (loadState == LoadState.SHOWING) return
        context = act
        activity = act
        this.adLoadCallBack = adCallBack
        currentSceneAlias = sceneAlias
        // READY shows at once and LOADING only marks the show as pending. IDLE, SHOWN and FAILED
        // start a new load with the show pending, so for example a showAd after a failed load
        // retries once and shows when cached.
        when (loadState) {
            LoadState.READY -> showInterstitialFullAd()
            LoadState.LOADING -> {
                pendingShow = true
            }

            else -> {
                pendingShow = true
                requestLoad(sceneAlias)
            }
        }
    }

    /**
     * 展示已缓存的插屏广告
     */
    private fun showInterstitialFullAd() {

        val ad = fullScreenVideoAd
        // Reached when the cached callback delivered no ad, or after a failed load. The caller
        // hears about it only if an error message was recorded.
        if (ad == null) {
            MLog.i(tag, "请先加载广告或等待广告加载完毕后再调用show方法")
            val errorMessage = lastErrorMessage
            if (errorMessage != null) {
                adLoadCallBack?.onError(errorMessage)
            }
            return
        }
        // If mediation is not ready, the state and pendingShow stay unchanged and nothing is
        // reported.
        if (ad.mediationManager.isReady()) {
            loadState = LoadState.SHOWING
            pendingShow = false
            // The interaction listener is attached before showing so onAdShow and onAdClose are
            // received.
            ad.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener)
            ad.showFullScreenVideoAd(activity)
        } else {
            MLog.i(tag, "video is not ready")
        }
    }

    /**
     * startTime is taken once and captured by the runnable, so every retry measures the total wait
     * since the first call.
     */
    private fun waitSdkReadyThenLoad(
        sceneAlias: String,
        startTime: Long = SystemClock.elapsedRealtime()
    ) {
        // Only one wait loop may be scheduled at a time.
        cancelWaitSdkReady()
        MLog.i(tag, "广告SDK未Ready，等待初始化完成后再请求广告")
        val runnable = object : Runnable {
            override fun run() {
                // release or a finished request moves the state out of LOADING, which ends the
                // loop without loading.
                if (loadState != LoadState.LOADING) {
                    sdkReadyRunnable = null
                    return
                }
                if (TTAdSdk.isSdkReady()) {
                    sdkReadyRunnable = null
                    MLog.i(tag, "广告SDK已Ready，开始请求插屏广告")
                    requestFullScreenVideoAd()
                    return
                }
                // The first check runs at about 0 ms, then one every 100 ms; the first check at or
                // after 5000 ms with the SDK still not ready fails the request.
                if (SystemClock.elapsedRealtime() - startTime >= SDK_READY_WAIT_TIMEOUT_MILLIS) {
                    sdkReadyRunnable = null
                    val message = "广告SDK未Ready，等待初始化超时"
                    MLog.i(tag, message)
                    loadState = LoadState.FAILED
                    lastErrorMessage = message
                    pendingShow = false
                    adLoadCallBack?.onError(message)
                    AdLogEvent(context).onError("interstitial", -1, message, mediaId)
                    return
                }
                mainHandler.postDelayed(this, SDK_READY_CHECK_INTERVAL_MILLIS)
            }
        }
        sdkReadyRunnable = runnable
        // post runs the first check on a later main-loop pass, not synchronously.
        mainHandler.post(runnable)
    }

    private fun cancelWaitSdkReady() {
        // Removes any pending check so no request is made after cancel or release.
        sdkReadyRunnable?.let { mainHandler.removeCallbacks(it) }
        sdkReadyRunnable = null
    }
}
