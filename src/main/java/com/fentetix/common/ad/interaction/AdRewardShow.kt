/*
 * Loads a reward video for one code id through the openadsdk API and shows it once the SDK reports
 * it cached, reporting close and load errors to an AdLoadCallBack. showAd stores the activity, its
 * application context and the callback, then creates a TTAdNative; loadAcAd copies this instance's
 * code into the shared mCode before it builds the AdSlot. AdLoadListener captures that mCode when
 * it is constructed and passes it to the AdLifeListener it attaches; AdLifeListener logs rewards,
 * submits a reward event and reports finish on close. The context and callback live in the
 * companion, so a later showAd on any instance redirects the events of an earlier load.
 * DownloadStatusListener only logs download progress.
 */
package com.fentetix.common.ad.interaction

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.fentetix.common.ad.TTAdManagerHolder
import com.fentetix.common.factory.AdLogEvent
import com.fentetix.common.interfaces.AdLoadCallBack
import com.fentetix.common.model.RewardBundleModel
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdInteractionListener
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AdRewardShow(codeId: String) {
    private var mTTAdNative: TTAdNative? = null
    /**
     * Set by showAd; it is handed to AdLoadListener, which shows the ad on it and passes it to
     * AdLifeListener as its context.
     */
    private var activity: Activity? = null
    private val mSlotCode: String

    /**
     * These fields are shared by every instance. A newer load replaces the context and callback
     * that an earlier one is still using; each load keeps its own copy of the code.
     */
    companion object {
        private val TAG = "AcRewardShow"

        /*
         * 浏览上下文
         */
        private var context: Context? = null

        /*
         * 广告位id
         */
        private var mCode: String? = null

        /**
         * AdLoadCallBack
         */
        private var adLoadCallBack: AdLoadCallBack? = null
    }

    /**
     * The code is kept by this instance and written to the shared field only when it loads.
     */
    init {
        /**
         * 广告位id
         */
        mSlotCode = codeId
    }

    /**
     * 加载广告
     */
    private fun loadAcAd(adType: String) {
        // This assignment must come before AdLoadListener is constructed below, because that
        // listener reads mCode in its field initializer; it therefore keeps this load's code even
        // if another instance overwrites mCode later.
        mCode = mSlotCode
        val adSlot = AdSlot.Builder()
            .setCodeId(mCode)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setAdCount(123)
            .setRewardName("金币") /*奖励的名称*/
            .setUserID(
                getUserData()
            )
            .build()
        // Each load has its own listener, which shows the ad that it loaded.
        mTTAdNative!!.loadRewardVideoAd(adSlot, AdLoadListener(activity))
    }

    /**
     * Builds a one-element JSON array that is passed to the slot as its user id. Traced: the
     * result is [{"name":"auth_reward_gold","value":"3000"}]. A JSONException is rethrown as an
     * unchecked RuntimeException.
     */
    private fun getUserData(): String {
        val everyDayList = JSONArray()
        val weekList = JSONObject()
        try {
            weekList.put("name", "auth_reward_gold")
            weekList.put("value", "3000")
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        everyDayList.put(weekList)
        return everyDayList.toString()
    }


    /**
     * 显示Ac广告
     */
    fun showAd(context: AppCompatActivity?, AdType: String, adLoadCallBack: AdLoadCallBack?) {
        // These shared writes replace whatever an earlier showAd, on this or any other instance,
        // stored; AdLifeListener and AdLoadListener read them later, when their callbacks fire.
        Companion.context = context?.applicationContext
        activity = context
        Companion.adLoadCallBack = adLoadCallBack
        // The ad native is created from the activity passed in this call, whose application
        // context is stored in the shared context.
        mTTAdNative = TTAdManagerHolder().get().createAdNative(context)
        loadAcAd(AdType)
    }

    /**
     * 广告事件监听
     */
    class AdLifeListener(context: Context?) : TTRewardVideoAd.RewardAdInteractionListener {
        private val mContextRef: WeakReference<Context>
        /**
         * Set true in onRewardArrived for a valid reward and never reset; together with isSkip it
         * decides whether onAdClose reports finish.
         */
        private var isReward = false
        private var isSkip = false
        /**
         * Starts as the shared mCode at construction time; handleAd then overwrites it with the
         * code that its AdLoadListener captured.
         */
        internal var slotCode: String? = mCode

        init {
            mContextRef = WeakReference<Context>(context)
        }

        override fun onAdShow() {
            Log.d(TAG, "Callback --> rewardVideoAd show")
        }

        override fun onAdVideoBarClick() {
            Log.d(TAG, "Callback --> rewardVideoAd bar click")
        }

        override fun onAdClose() {
            Log.d(TAG, "Callback --> rewardVideoAd close")
            // Cases: not skipped gives onFinish; skipped, then a valid reward, gives onFinish;
            // skipped with no valid reward closes silently, so the caller receives neither finish
            // nor error.
            if (isSkip && !isReward) {
                return
            }
            // adLoadCallBack is the shared one, so it belongs to whichever showAd ran most
            // recently.
            adLoadCallBack?.onFinish()

        }

        override fun onVideoComplete() {
            Log.d(TAG, "Callback --> rewardVideoAd complete")
        }

        override fun onVideoError() {
            Log.e(TAG, "Callback --> rewardVideoAd error")
        }

        override fun onRewardVerify(
            rewardVerify: Boolean,
            rewardAmount: Int,
            rewardName: String,
            errorCode: Int,
            errorMsg: String
        ) {
        }

        override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle) {
            // Only a valid reward lets onAdClose report finish after a skip.
            if (isRewardValid) isReward = true
            val model = RewardBundleModel(extraInfo)
            Log.e(
                TAG, "Callback --> rewardVideoAd has onRewardArrived "
                        + "\n奖励是否有效：" + isRewardValid
                        + "\n奖励类型：" + rewardType
                        + "\n奖励名称：" + model.rewardName
                        + "\n奖励数量：" + model.rewardAmount
                        + "\n建议奖励百分比：" + model.rewardPropose
            )
            // The event is submitted for every arrival, valid or not. It uses the shared context
            // and the code of its load, so both must still be set.
            AdLogEvent(context!!)
                .submit("reward", "pangle", "10", slotCode!!, slotCode!!)
            // For an invalid reward, the server error code and message from the bundle are logged
            // and the method stops; the event above has already been submitted.
            if (!isRewardValid) {
                Log.d(
                    TAG,
                    "发送奖励失败 code：" + model.serverErrorCode + "\n msg：" + model.serverErrorMsg
                )
                return
            }
            // 普通奖励
            if (rewardType == 0) {
                // Only rewardType 0 is logged as a normal grant; valid rewards of other types get
                // no further handling here.
                Log.d(TAG,"""
                        普通奖励发放，name:${model.rewardName}
                        amount:${model.rewardAmount}
                        """.trimIndent()
                )

            }
        }

        override fun onSkippedVideo() {
            Log.d(TAG, "Callback --> rewardVideoAd skipped")
            isSkip = true
        }

    }

    /**
     * 广告加载监听
     */
    class AdLoadListener(mActivity: Activity?) : TTAdNative.RewardVideoAdListener {
        private val mActivity: Activity?
        private var mAd: TTRewardVideoAd? = null
        /**
         * Captured when the listener is constructed, which happens right after loadAcAd wrote this
         * load's code into mCode.
         */
        private val mSlotCode: String? = mCode

        /**
         * 广告交互监听
         */
        private val mInteractionListener: TTAdInteractionListener

        init {
            this.mActivity = mActivity
            // Logs open_uid only when the interaction code is 1 and a map is present; every other
            // code is ignored.
            mInteractionListener = TTAdInteractionListener { code, map ->
                if (code == 1 && map != null) {
                    Log.i(TAG, "授权成功 --> uid：" + map["open_uid"] as String)
                }
            }
        }

        /**
         * This no-argument cached overload does nothing; only the overload that receives the ad
         * triggers showing.
         */
        override fun onRewardVideoCached() {    }

        override fun onRewardVideoCached(ad: TTRewardVideoAd) {
            Log.e(TAG, "Callback --> onRewardVideoCached")
            // showAd displays the ad that an earlier onRewardVideoAdLoad stored and then clears
            // mAd; if none was stored, it only logs. Traced: load(ad) stores ad and attaches the
            // listeners; cached(ad) shows it and clears mAd; handleAd(ad) then stores the ad again
            // and attaches the listeners again.
            showAd()
            handleAd(ad)
        }

        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
            Log.e(TAG, "Callback --> onRewardVideoAdLoad")

            handleAd(ad)
        }

        fun handleAd(ad: TTRewardVideoAd?) {
            // The first ad stored wins; while mAd is set, further ads are ignored, so listeners
            // are attached once per stored ad.
            if (mAd != null) return
            mAd = ad
            // The AdLifeListener gets the activity as its context and this load's slot code, not
            // whatever the shared mCode holds later.
            mAd!!.setRewardAdInteractionListener(AdLifeListener(mActivity).also { it.slotCode = mSlotCode })
            mAd!!.setDownloadListener(DownloadStatusListener())
            mAd!!.setAdInteractionListener(mInteractionListener)
        }

        /**
         * 展示广告视图
         */
        fun showAd() {
            if (mAd == null) {
                Log.i(TAG, "当前广告未加载好，请先点击加载广告")
                return
            }
            mAd!!.showRewardVideoAd(mActivity)
            // Clearing mAd means each stored ad is shown at most once, and it lets handleAd accept
            // the next ad.
            mAd = null
        }

        /**
         * Load errors are logged and handed to adLoadCallBack, so its caller stops waiting.
         */
        override fun onError(code: Int, message: String) {
            Log.e(TAG, "Callback --> onError: $code, $message")
            adLoadCallBack?.onError(message)
        }


    }

    /**
     * 广告下载监听
     */
    class DownloadStatusListener : TTAppDownloadListener {
        /**
         * Every download callback only writes a log line; none of them affects loading, showing or
         * the AdLoadCallBack.
         */
        override fun onIdle() {        }

        override fun onDownloadActive(
            totalBytes: Long,
            currBytes: Long,
            fileName: String,
            appName: String
        ) {
            Log.d(
                TAG, "onDownloadActive==totalBytes=" + totalBytes
                        + ",currBytes=" + currBytes
                        + ",fileName=" + fileName
                        + ",appName=" + appName
            )
        }

        override fun onDownloadPaused(
            totalBytes: Long,
            currBytes: Long,
            fileName: String,
            appName: String
        ) {
            Log.d(
                TAG, "onDownloadPaused===totalBytes=" + totalBytes
                        + ",currBytes=" + currBytes
                        + ",fileName=" + fileName
                        + ",appName=" + appName
            )
        }

        override fun onDownloadFailed(
            totalBytes: Long,
            currBytes: Long,
            fileName: String,
            appName: String
        ) {
            Log.d(
                TAG, "onDownloadFailed==totalBytes=" + totalBytes
                        + ",currBytes=" + currBytes
                        + ",fileName=" + fileName
                        + ",appName=" + appName
            )
        }

        override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
            Log.d(
                TAG, "onDownloadFinished==totalBytes=" + totalBytes
                        + ",fileName=" + fileName
                        + ",appName=" + appName
            )
        }

        override fun onInstalled(fileName: String, appName: String) {
            Log.d(TAG, "onInstalled==,fileName=$fileName,appName=$appName")
        }
    }

    /**
     * 再看一个
     */
    class PlayAgainAdLifeListener(context: Context?) :
        TTRewardVideoAd.RewardAdInteractionListener {
        private val mContextRef: WeakReference<Context>
        /**
         * Holds the count last copied in onAdShow; the bar-click, complete, error, reward and skip
         * log lines print this value.
         */
        private var mNowPlayAgainCount = 0
        /**
         * Copied into mNowPlayAgainCount at each show; without a setNextPlayAgainCount call, every
         * show logs count 1.
         */
        private var mNextPlayAgainCount = 1

        init {
            mContextRef = WeakReference<Context>(context)
        }

        fun setNextPlayAgainCount(count: Int) {
            mNextPlayAgainCount = count
        }

        override fun onAdShow() {
            mNowPlayAgainCount = mNextPlayAgainCount
            Log.d(TAG, "Callback --> 第 $mNowPlayAgainCount 次再看 rewardPlayAgain show")
        }

        override fun onAdVideoBarClick() {
            Log.d(TAG, "Callback --> 第 $mNowPlayAgainCount 次再看 rewardPlayAgain bar click")
        }

        /**
         * Closing a play-again ad does nothing here, whereas AdLifeListener reports onFinish.
         */
        override fun onAdClose() {

        }

        override fun onVideoComplete() {
            Log.d(TAG, "Callback --> 第 $mNowPlayAgainCount 次再看 rewardPlayAgain complete")
        }

        override fun onVideoError() {
            Log.e(TAG, "Callback --> 第 $mNowPlayAgainCount 次再看 rewardPlayAgain error")
        }

        override fun onRewardVerify(
            rewardVerify: Boolean,
            rewardAmount: Int,
            rewardName: String,
            errorCode: Int,
            errorMsg: String
        ) {
        }

        /**
         * Unlike AdLifeListener, this only logs: it submits no event and records no reward state,
         * whether or not the reward is valid.
         */
        override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle) {
            val model = RewardBundleModel(extraInfo)
            Log.e(
                TAG, "Callback --> 第 $mNowPlayAgainCount 次再看 rewardPlayAgain has onRewardArrived "
                        + "\n奖励是否有效：" + isRewardValid
                        + "\n奖励类型：" + rewardType
                        + "\n奖励名称：" + model.rewardName
                        + "\n奖励数量：" + model.rewardAmount
                        + "\n建议奖励百分比：" + model.rewardPropose
            )
            // 普通奖励
            if (rewardType == 0) {
                Log.d(
                    TAG,
                    """
                        再看一个普通奖励发放，name:${model.rewardName}
                        amount:${model.rewardAmount}
                        """.trimIndent()
                )
            }
        }

        override fun onSkippedVideo() {
            Log.e(TAG, "Callback --> 第 $mNowPlayAgainCount 次再看 rewardPlayAgain has onSkippedVideo")
        }
    }
}
