/*
 * Loads one native express feed ad and renders it into a caller's FrameLayout, reporting progress
 * through an AdLoadCallBack. The code id is read from MMKV under "flowMediaId". showAd stores the
 * activity, container and callback, builds a TTAdNative and calls loadExpressAd with the screen
 * width in dp and a height of 0. When ads arrive, the first one replaces and destroys any earlier
 * ad, its listeners are bound and render() runs. The show, render-fail and render-success
 * callbacks forward to onStart, onError and onFinish. The lateinit fields make showAd the required
 * first call.
 */
package com.fentetix.common.ad.interaction

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.fentetix.common.ad.TTAdManagerHolder
import com.fentetix.common.ext.getActiivtyWidth
import com.fentetix.common.ext.px2dp
import com.fentetix.common.factory.AdLogEvent
import com.fentetix.common.interfaces.AdLoadCallBack
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener

class AdFeedShow{

    private lateinit var context: Context

    private lateinit var activity: Activity

    /**
     * Starts empty and is overwritten from MMKV on each load; the log event then reuses it.
     */
    private var mCode: String = ""

    /**
     * Assigned in showAd. A load error at the request stage is only logged and does not reach this
     * callback.
     */
    private lateinit var adLoadCallBack: AdLoadCallBack

    /**
     * 广告组件
     */
    private lateinit var mTTAdNative: TTAdNative

    /**
     * 广告view载体
     */
    private lateinit var mExpressContainer: FrameLayout

    /**
     * 广告实例
     */
    private var mTTAd: TTNativeExpressAd? = null

    /**
     * 广告请求的时间，为了计算渲染时间
     */
    private var startTime: Long = 0

    /**
     * 是否进行下载状态的展示
     */
    private var mHasShowDownloadActive = false


    private val expressViewWidth = 250

    private val expressViewHeight = 200

    /**
     * 绑定广告行为
     * @param ad
     */
    private fun bindAdListener(ad: TTNativeExpressAd?) {
        // The !! throws on a null ad; the only caller passes the ad it has just stored in mTTAd.
        ad!!.setExpressInteractionListener(object : ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                MLog.i(TAG, "广告被点击")

            }

            override fun onAdShow(view: View, type: Int) {
                MLog.i(TAG, "广告展示")
                adLoadCallBack.onStart()
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                MLog.e(TAG, "render fail:" + (System.currentTimeMillis() - startTime))
                // Passes the SDK's render message to the caller; the container was cleared when
                // loading began, so it stays empty.
                adLoadCallBack.onError(msg)
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                MLog.d(TAG, "render suc:" + (System.currentTimeMillis() - startTime))
                //返回view的宽高 单位 dp
                mExpressContainer.removeAllViews()
                // Clearing before adding keeps exactly one ad view. onFinish comes after addView,
                // so the caller sees the view already attached.
                mExpressContainer.addView(view)
                adLoadCallBack.onFinish()
                // Logs a flow event with the MMKV code id in both id slots.
                AdLogEvent(context!!).submit("flow","pangle","10",
                    mCode,mCode)
            }
        })
        // Only app-download ads get the download listener; every other type returns here.
        if (ad.interactionType != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return
        }
        ad.setDownloadListener(object : TTAppDownloadListener {
            override fun onIdle() {
                MLog.i(TAG, "点击开始下载")
            }

            override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                // The flag is never reset, so this message logs once per AdFeedShow instance.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true
                    MLog.i(TAG, "下载中，点击暂停")
                }
            }

            override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                MLog.i(TAG, "下载暂停，点击继续")
            }

            override fun onDownloadFailed(
                totalBytes: Long,
                currBytes: Long,
                fileName: String,
                appName: String
            ) {
                MLog.i(TAG, "下载失败，点击重新下载")
            }

            override fun onInstalled(fileName: String, appName: String) {
                MLog.i(TAG, "安装完成，点击图片打开")
            }

            override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                MLog.i(TAG, "点击安装")
            }
        })
    }

    /**
     * 加载express广告请求
     */
    private fun loadExpressAd(expressViewWidth: Int, expressViewHeight: Int) {
        // Read again on every load, so a changed stored id takes effect on the next showAd call.
        mCode = MmkvUtils.getString("flowMediaId")
        MLog.d(TAG, "mCode:$mCode")
        mExpressContainer.removeAllViews()
        //创建广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(mCode)
            .setAdCount(1)
            .setExpressViewAcceptedSize(expressViewWidth.toFloat(), expressViewHeight.toFloat())
            .setAdLoadType(TTAdLoadType.LOAD)
            .build()
        //请求广告，调用expressAd广告请求结果回调，加载到广告后，调用render方法进行渲染
        mTTAdNative.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                Log.e(TAG, "load error : $code, $message")
                // A request failure empties the container but does not call adLoadCallBack.
                mExpressContainer.removeAllViews()
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                // An empty list returns without touching mTTAd or the callback.
                if (ads.isEmpty()) {
                    return
                }
                // The ?. skips destroy on the first load, when mTTAd is still null.
                mTTAd?.destroy()
                mTTAd = ads[0]
                bindAdListener(mTTAd)
                // Stamped just before render, so the render callbacks log elapsed milliseconds
                // from here.
                startTime = System.currentTimeMillis()
                mTTAd!!.render()
            }
        })
    }

    /**
     * 按屏幕宽度(dp)加载信息流广告，结果通过回调通知
     *
     * @param act
     */
    fun showAd(act: Activity, frameLayout: FrameLayout, adc: AdLoadCallBack) {
        context = act!!
        activity = act!!
        mExpressContainer = frameLayout
        adLoadCallBack = adc
        val adManager = TTAdManagerHolder().get()
        mTTAdNative = adManager.createAdNative(context)
        val width = context.getActiivtyWidth()
        val px2dp = context.px2dp(width.toFloat())
        // Passes the screen width in dp and a literal 0 as the height, so the slot's accepted size
        // is width by 0 rather than the class's 250 by 200 fields.
        loadExpressAd(px2dp, 0)

    }


    companion object {
        private const val TAG = "AdFeedShow"
    }
}
