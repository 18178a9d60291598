/*
 * Loads and plays one rewarded video ad for a fixed code id through the TTAdSdk mediation layer,
 * and relays its lifecycle to an AdRewardLoadCallBack. A call to showAd(act, cb) stores the
 * activity and callback, builds the request and starts loading. The load listener keeps the
 * returned ad, and once the SDK reports it cached, the private showAd checks readiness, attaches
 * the interaction listener and plays it. Both listeners read the lateinit context and callback, so
 * the public showAd must run before any SDK event arrives.
 */
package com.fentetix.common.ad.mergead

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.fentetix.common.factory.AdLogEvent
import com.fentetix.common.interfaces.AdRewardLoadCallBack
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * Des：聚合广告显示激励视频广告
 */
class MedRewardShow(codeId: String) : LifecycleObserver {

    private var TAG: String = MedRewardShow::class.java.simpleName
    /**
     * Only the public showAd sets this, and the listeners call it, so an event reaching them
     * before then throws an uninitialized-property exception.
     */
    private lateinit var adLoadCallBack: AdRewardLoadCallBack
    private lateinit var context: Context
    private lateinit var activity: Activity
    private var mediaId: String = "";

    private var adNativeLoader: TTAdNative? = null
    /**
     * Holds the ad from the latest load or cache event, whichever came last; the private showAd
     * and onAdShow read it.
     */
    private var rewardVideoAd: TTRewardVideoAd? = null

    /**
     * Both listeners are rebuilt by initListeners on every load, so each load replaces the
     * previous instances.
     */
    private var rewardVideoAdListener: TTAdNative.RewardVideoAdListener? = null
    private var rewardAdInteractionListener: TTRewardVideoAd.RewardAdInteractionListener? = null

    private var registerLifecycleObserver = false

    init {
        this.mediaId = codeId
    }

    fun registerLifecycleObserver(paramLifecycleOwner: LifecycleOwner){
        registerLifecycleObserver = true
        paramLifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Each call overwrites the stored activity and callback and starts a new request, so events
     * from an earlier request that is still in flight report to the newest callback.
     */
    fun showAd(act: AppCompatActivity, adCallBack: AdRewardLoadCallBack) {
        this.context = act
        this.activity = act
        this.adLoadCallBack = adCallBack
        loadAd()
    }

    /**
     * 加载广告
     */
    private fun loadAd() {
        // Requests a portrait (TTAdConstant.VERTICAL) slot for the code id passed to the
        // constructor.
        var adSlot = AdSlot.Builder()
            .setCodeId(mediaId)
            .setOrientation(TTAdConstant.VERTICAL)
            .build()
        val adManager: TTAdManager = TTAdSdk.getAdManager()
        adNativeLoader = adManager.createAdNative(activity)
        // The listeners must exist before the load call, because loadRewardVideoAd receives the
        // field's current value.
        initListeners()
        adNativeLoader?.loadRewardVideoAd(adSlot,rewardVideoAdListener)
    }

    /**
     * 初始化接口监听
     */
    private fun initListeners() {
        rewardVideoAdListener = object : TTAdNative.RewardVideoAdListener {

            /**
             * 广告请求失败
             */
            override fun onError(code: Int, msg: String?) {
                MLog.i(TAG, "onError code = $code msg = $msg")
                adLoadCallBack.onError(msg)
                AdLogEvent(context).onError("reward", code, msg ?:"", mediaId)
            }

            /**
             * 广告素材加载到位
             */
            override fun onRewardVideoAdLoad(tTRewardVideoAd: TTRewardVideoAd?) {
                MLog.i(TAG, "onRewardVideoAdLoad")
                // Stored so that a later cache event or onAdShow can reach it; onStart() fires
                // here, before playback, and onStart(ecpm) fires again once the ad shows.
                this@MedRewardShow.rewardVideoAd = tTRewardVideoAd
                adLoadCallBack.onStart()
            }

            /**
             * 缓存广告素材到位,（SDK缓存完）
             */
            override fun onRewardVideoCached() {
                MLog.i(TAG, "onRewardVideoCached")
            }

            /**
             * 缓存广告素材到位,（SDK缓存完）,缓存成功后展示
             */
            override fun onRewardVideoCached(tTRewardVideoAd: TTRewardVideoAd?) {
                MLog.i(TAG, "onRewardVideoCached")
                this@MedRewardShow.rewardVideoAd = tTRewardVideoAd
                // Playback starts only from this cached event and not from onRewardVideoAdLoad, so
                // the ad plays from material the SDK has cached.
                showAd()
            }

        }
        rewardAdInteractionListener = object : TTRewardVideoAd.RewardAdInteractionListener{
            override fun onAdClose() {
                MLog.i(TAG, "onAdClose")
                adLoadCallBack.onFinish()
            }

            override fun onAdShow() {
                MLog.i(TAG, "onAdShow")
                // The eCPM goes to the callback and to AdLogEvent only when both the mediation
                // manager and its showEcpm info are non-null; otherwise the show passes without
                // either.
                rewardVideoAd?.getMediationManager()?.let { data ->
                    data.showEcpm?.let {ecpmInfo->
                        val ecpm = ecpmInfo.ecpm
                        val sdkName = ecpmInfo.sdkName
                        val slotId = ecpmInfo.slotId
                        val ecpmChannel = ecpmInfo.channel
                        MLog.dNoSys(TAG, "广告的代码位ID:", slotId)
                        MLog.dNoSys(TAG, "展示广告的adn名称:", sdkName)
                        MLog.dNoSys(TAG, "展示广告的价格:", ecpm)
                        MLog.dNoSys(TAG, "渠道:", ecpmChannel)
                        adLoadCallBack.onStart(ecpm)
                        AdLogEvent(this@MedRewardShow.context).submit("reward", sdkName!!, ecpm!!, slotId!!, mediaId)
                    }
                }
            }

            override fun onAdVideoBarClick() {
                MLog.i(TAG, "onAdVideoBarClick")
            }

            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                errorCode: Int,
                errorMsg: String?
            ) {
            }

            override fun onRewardArrived(
                isRewardValid: Boolean,
                rewardType: Int,
                extraInfo: Bundle?
            ) {
                // An invalid reward returns before anything is stored or forwarded; a valid one
                // sets the MMKV flag "onRewardArrived" to true and then calls onRewardArrived on
                // the callback.
                if (!isRewardValid) return
                MmkvUtils.putBoolean("onRewardArrived", true)
                MLog.i(
                    TAG,
                    "onRewardArrived, extra: " + if (extraInfo == null) null else extraInfo.toString()
                )
                adLoadCallBack.onRewardArrived()
            }

            override fun onSkippedVideo() {
                MLog.i(TAG, "onSkippedVideo")
                adLoadCallBack.onSkip()
            }

            override fun onVideoComplete() {
                MLog.i(TAG, "onVideoComplete")
            }

            override fun onVideoError() {
                MLog.i(TAG, "onVideoError")
            }

        }
    }


    private fun showAd(){
        if (rewardVideoAd == null) {
            MLog.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法")
        }
        // If the mediation manager is not ready, the callback gets "reward ad not ready" and
        // nothing plays. If it is ready, the interaction listener is attached before
        // showRewardVideoAd, so onAdShow and later events reach it.
        rewardVideoAd?.let {data ->
            if (data.getMediationManager().isReady()) {
                // 当广告的渲染成功，展示广告
                data.setRewardAdInteractionListener(rewardAdInteractionListener)
                data.showRewardVideoAd(activity)
            } else {
                adLoadCallBack.onError("reward ad not ready")
            }
        }
    }

}
