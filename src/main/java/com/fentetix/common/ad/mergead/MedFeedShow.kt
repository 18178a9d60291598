/*
 * Loads one feed ad from the Pangle (TTAdSdk) SDK and shows it inside a caller-supplied
 * FrameLayout. showAd stores the activity, container and AdLoadCallBack, then loadAd requests a
 * single ad; onFeedAdLoad keeps the first result and calls show(). Express ads are rendered by the
 * SDK, and their view is added to the container in onRenderSuccess; self-rendered ads are built by
 * FeedAdUtils and added right away. Both paths bind a custom dislike dialog, which clears the
 * container, destroys the ad and reports false through the constructor callback. When registered
 * as a lifecycle observer, ON_DESTROY destroys the held ad.
 */
package com.fentetix.common.ad.mergead

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.fentetix.common.ad.dialog.DislikeDialog
import com.fentetix.common.ad.utils.FeedAdUtils
import com.fentetix.common.ext.getActiivtyWidth
import com.fentetix.common.ext.removeFromParent
import com.fentetix.common.factory.AdLogEvent
import com.fentetix.common.interfaces.AdLoadCallBack
import com.fentetix.common.utils.MLog
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.DislikeInfo
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

/**
 * 融合的feed
 */
class MedFeedShow(codeId: String,var callback: ((isFinish:Boolean)->Unit)) :  LifecycleObserver{

    /**
     * Set only in showAd, which must run before loadAd, the listeners or bindDislike touch this
     * field, context, activity or adLoadCallBack.
     */
    private lateinit var context: Context
    private val TAG = "MedFeedShow"
    private val expressViewWidth = 250
    private val expressViewHeight = 200
    /**
     * Holds the constructor codeId; it is used as the slot code id and in error logging.
     */
    private var mediaId: String? = codeId
    /**
     * Replaced in onFeedAdLoad, set to null after a dislike, and destroyed by onDestroy.
     */
    private var feedAd: TTFeedAd? = null
    private var adNativeLoader: TTAdNative? = null


    /**
     * These three listeners stay null until initListeners runs inside loadAd.
     */
    private var feedAdListener: TTAdNative.FeedAdListener?=null
    private var adInteractionListener: TTNativeAd.AdInteractionListener?=null
    private var mediationExpressRenderListener: MediationExpressRenderListener?=null
    /**
     * Receives the ad view; loadAd and a dislike both empty it.
     */
    private lateinit var flContent: FrameLayout
    /**
     * Only the express path reports here: onStart after the view is added, onFinish on show, and
     * onError on render failure.
     */
    private lateinit var adLoadCallBack: AdLoadCallBack

    private fun bindDislike(ad: TTFeedAd?, customStyle:Boolean) {
        MLog.i(TAG, "bindDislike: 开始绑定不感兴趣逻辑")
        // The custom branch needs dislikeInfo with at least one filter word. The default branch
        // uses the SDK dialog on activity.
        if (ad == null) return
        // 方式一：使用自定义 Dislike 弹窗
        if (customStyle) {

            // 1. 获取后台返回的 DislikeInfo
            val dislikeInfo: DislikeInfo? = ad.dislikeInfo
            // With no options, no dialog is bound, so this ad gets no dislike handling from this
            // class.
            if (dislikeInfo == null || dislikeInfo.filterWords.isNullOrEmpty()){
                MLog.i(TAG, "bindDislike: 无不感兴趣选项数据")
                return
            }
            // 2. 创建自定义弹窗
            val dialog = DislikeDialog(context, dislikeInfo)
            // 3. 设置点击回调
            dialog.setOnDislikeItemClick(object : DislikeDialog.OnDislikeItemClick {
                override fun onItemClick(filterWord: FilterWord) {
                    // 用户选择了不感兴趣项
                    MLog.i(TAG, "用户选择不感兴趣：${filterWord.name}")
                    // Like the default-dialog path, a dislike reports false: the ad is gone.
                    callback?.invoke(false)
                    // Clearing the view and setting feedAd to null stops a later show() or
                    // onDestroy from touching the destroyed ad.
                    flContent.removeAllViews()
                    ad.destroy()
                    feedAd = null
                }
            })
            // 4. 绑定到广告
            ad.setDislikeDialog(dialog)
        } else {
            // 方式二：使用穿山甲系统默认 Dislike 弹窗
            ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                override fun onSelected(position: Int, value: String, enforce: Boolean) {
                    MLog.i(TAG, "用户选择不感兴趣（默认弹窗）：$value")
                    // This path clears the view before invoking callback(false), the reverse of
                    // the custom dialog's order.
                    flContent.removeAllViews()
                    ad.destroy()
                    feedAd = null
                    callback.invoke(false)
                    // enforce only adds a log line. The view is already removed either way.
                    if (enforce){
                        MLog.i(TAG, "穿山甲 SDK 强制移除广告视图")
                    }
                }

                override fun onCancel() {
                    MLog.i(TAG, "用户取消不感兴趣操作（默认弹窗）")
                }

                override fun onShow() {
                    MLog.i(TAG, "默认 Dislike 弹窗显示")
                }
            })
        }
    }

    private lateinit var activity: Activity
    private fun initListeners() {
        feedAdListener = object : TTAdNative.FeedAdListener {
            override fun onError(adsCode: Int, message: String?) {
                MLog.i(TAG, "onError code = $adsCode msg = $message")
                // A null message or null mediaId is logged as an empty string under the "feed"
                // type.
                AdLogEvent(context).onError("feed",adsCode,message?:"",mediaId?:"")
            }
            override fun onFeedAdLoad(feedAdList: MutableList<TTFeedAd>?) {
                MLog.i(TAG, "onFeedAdLoad list.size = ${feedAdList?.size}")
                // An empty list leaves any earlier feedAd in place, so show() then renders that
                // earlier ad again.
                if (feedAdList == null) return
                if (feedAdList.size > 0) {
                    // The identity check keeps the same instance from being destroyed just before
                    // it is reassigned.
                    if (feedAd !== feedAdList[0]) feedAd?.destroy()
                    feedAd = feedAdList[0]
                }
                show()
            }
        }
        // 广告监听

        mediationExpressRenderListener = object : MediationExpressRenderListener {
            override fun onAdClick() {
                MLog.i(TAG, "onAdClick")
            }

            override fun onAdShow() {
                MLog.i(TAG, "onAdShow")
                // Fires after onRenderSuccess has added the view, so callers see onStart before
                // onFinish.
                adLoadCallBack.onFinish()
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                MLog.i(TAG, "onRenderFail")
                adLoadCallBack.onError(msg)
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float, ifExpress: Boolean) {
                MLog.i(TAG, "onRenderSuccess")
                // 获取广告信息后返回的广告视图
                feedAd?.adView?.let { expressAdView->
                    expressAdView.removeFromParent()
                    flContent.addView(expressAdView)
                    // Dislike is bound only after a successful render, so a failed render leaves
                    // no dialog attached.
                    feedAd?.let{ad->
                        bindDislike(ad,true)
                    }
                    adLoadCallBack.onStart()
                }

            }
        }
        // 广告交互监听

        adInteractionListener = object : TTNativeAd.AdInteractionListener {
            override fun onAdClicked(
                view: View?,
                ad: TTNativeAd?
            ) {
                MLog.i(TAG, "onAdClicked")
            }

            override fun onAdCreativeClick(
                view: View?,
                ad: TTNativeAd?
            ) {
                MLog.i(TAG, "onAdCreativeClick")
            }

            override fun onAdShow(ad: TTNativeAd?) {
                MLog.i(TAG, "onAdShow")
            }
        }
    }

    private fun loadAd() {
        MLog.i(TAG, "mediaId:$mediaId")

        // Removes any previous ad view before the new request is made.
        flContent.removeAllViews()


        // Asks for one ad. The accepted image width comes from context.getActiivtyWidth(), and the
        // height is passed as 0.
        val adSlot = AdSlot.Builder()
            .setCodeId(mediaId) // 填写申请广告位获得的id
            .setImageAcceptedSize(context.getActiivtyWidth(), 0) // view的期望size
            .setAdCount(1) // 返回广告数量
            .build()

        // Each call creates a new TTAdNative and new listener objects, so the listeners must exist
        // before loadFeedAd uses them.
        TTAdSdk.getAdManager().createAdNative(context).also {
            adNativeLoader = it
        }
        initListeners()
        // Results arrive asynchronously through feedAdListener, either onError or onFeedAdLoad.
        adNativeLoader?.loadFeedAd(adSlot, feedAdListener)
    }

    private fun show() {
        if (feedAd == null) {
            MLog.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法")
            return
        }
        if (feedAd != null) {
            // Express ads have no view until the SDK finishes render(); the view is attached later
            // in onRenderSuccess.
            if (feedAd!!.getMediationManager().isExpress()) {
                // 融合广告的逻辑处理
                feedAd!!.setExpressRenderListener(mediationExpressRenderListener)
                feedAd!!.render()
            } else { // 自渲染
                // 处理广告区域自己定义时的相关逻辑
                val adView = FeedAdUtils.getFeedAdFromFeedInfo(
                    feedAd,
                    activity,
                    null,
                    adInteractionListener
                )
                // If FeedAdUtils returns null, nothing is shown and no callback fires.
                if (adView == null) return
                // MATCH_PARENT makes the self-rendered view fill flContent.
                adView.setLayoutParams(
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                adView.removeFromParent()
                flContent.addView(adView)
                bindDislike(feedAd,true)
            }
        }

    }
    /**
     * Destroys only the ad. The container keeps its views and feedAd keeps its reference.
     */
    fun onDestroy(){
        feedAd?.destroy()
    }
    /**
     * Lifecycle 注解方法示例
     * 1）Lifecycle.Event.ON_CREATE 当LifeCycleOwner对应的生命周期执行到onCreate时会触发这个方法
     * 2）Lifecycle.Event.ON_START 当LifeCycleOwner对应的生命周期执行到onStart时会触发这个方法
     * 3）Lifecycle.Event.ON_RESUME 当LifeCycleOwner对应的生命周期执行到onResume时会触发这个方法
     * 4）Lifecycle.Event.ON_PAUSE 当LifeCycleOwner对应的生命周期执行到onPause时会触发这个方法
     * 5）Lifecycle.Event.ON_STOP 当LifeCycleOwner对应的生命周期执行到onStop时会触发这个方法
     * 6）Lifecycle.Event.ON_DESTROY 当LifeCycleOwner对应的生命周期执行到onDestroy时会触发这个方法
     * 7）Lifecycle.Event.ON_ANY 当LifeCycleOwner对应的生命周期执行到任意是时触发这个方法
     *
     * @param owner
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onStateChanged(owner: LifecycleOwner?, event: Lifecycle.Event) {
        // The ON_ANY annotation routes every event here, but only ON_DESTROY causes an action; the
        // other events are just logged.
        if (event === Lifecycle.Event.ON_CREATE) {
            //当生命周期执行到ON_CREATE
            MLog.i(TAG, "on_start")
        } else if (event === Lifecycle.Event.ON_RESUME) {
            //当生命周期执行到ON_RESUME
            MLog.d(TAG, "onStateChanged: resume: ")
        } else if (event === Lifecycle.Event.ON_PAUSE) {
            //当生命周期执行到ON_PAUSE
            MLog.d(TAG, "onStateChanged: pause")
        } else if (event === Lifecycle.Event.ON_DESTROY) {
            //当生命周期执行到ON_DESTROY
            MLog.d(TAG, "feed onDestroy")
            onDestroy()
        }
    }
    private var registerLifecycleObserver: Boolean = false
    /**
     * 注册自身到lifecycle中，监听生命周期事件
     */
    fun registerLifecycleObserver(paramLifecycleOwner: LifecycleOwner) {
        // Without this registration ON_DESTROY never reaches onDestroy, and the caller must call
        // onDestroy itself.
        registerLifecycleObserver = true
        paramLifecycleOwner.lifecycle.addObserver(this)
    }

    fun showAd(act: AppCompatActivity, frameLayout: FrameLayout, adCallBack: AdLoadCallBack) {

        // The AppCompatActivity serves as both the context and the activity for the SDK dislike
        // dialog and FeedAdUtils.
        context = act
        activity = act
        flContent = frameLayout
        adLoadCallBack = adCallBack
        loadAd()
    }
}
