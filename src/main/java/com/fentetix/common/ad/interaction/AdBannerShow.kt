/*
 * Loads one banner express ad for the fixed code id and puts its rendered view into a FrameLayout
 * the caller passes in. showAd stores the activity and container, gets a TTAdNative from the ad
 * manager, converts the activity width from px to dp and calls loadExpressAd with that width and a
 * 75 dp height. When ads arrive, the first one replaces and destroys any earlier ad, gets its
 * listeners bound and is rendered. The container is filled only in onRenderSuccess. showAd must
 * run first, because the loader and listeners dereference the context and container it sets.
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
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener

class AdBannerShow(codeId: String) {

    private val TAG = "AdBannerShow"

    /**
     * Used as the slot code id in the request and as both id arguments of the render-success log
     * event.
     */
    private var mCode: String = codeId

    /**
     * 广告组件
     */
    private var mTTAdNative: TTAdNative? = null

    /**
     * 广告view载体
     */
    private var mExpressContainer: FrameLayout? = null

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

    private lateinit var context: Context

    private lateinit var activity: Activity

    /**
     * Accepted express height in dp; the width comes from the screen, so the slot asks for
     * screen-width dp by 75.
     */
    private val bannerHeight = 75

    /**
     * 绑定广告行为
     * @param ad
     */
    private fun bindAdListener(ad: TTNativeExpressAd?) {
        // The !! throws on a null ad; the only caller is the load callback, which passes the ad it
        // has just stored.
        ad!!.setExpressInteractionListener(object : ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                MLog.d(TAG, "广告被点击")
            }

            override fun onAdShow(view: View, type: Int) {
                MLog.d(TAG, "广告展示")
            }

            override fun onRenderFail(view: View, msg: String, code: Int) {
                // startTime is stamped just before render(), so this logs render latency in
                // milliseconds.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime))
                MLog.d(TAG, "msg:$msg code:$code")
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime))
                MLog.d(TAG, "渲染成功")
                //返回view的宽高 单位 dp
                mExpressContainer!!.removeAllViews()
                // The container is cleared before adding, so a re-render or a later ad replaces
                // the previous view instead of stacking on it.
                mExpressContainer!!.addView(view)
                // Logs a banner event only after the view is attached, with the code id in both id
                // slots.
                AdLogEvent(context!!).submit("banner","pangle","10",
                    mCode,mCode)
            }
        })
        // The download listener is bound only for app-download ads; every other interaction type
        // returns here.
        if (ad.interactionType != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return
        }
        ad?.setDownloadListener(object : TTAppDownloadListener {
            override fun onIdle() {
                MLog.d(TAG, "点击开始下载")
            }

            override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                // The flag stays true once set, so the active message is logged on the first
                // progress callback of this instance only.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true
                    MLog.d(TAG, "下载中，点击暂停")
                }
            }

            override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                MLog.d(TAG, "下载暂停，点击继续")
            }

            override fun onDownloadFailed(
                totalBytes: Long,
                currBytes: Long,
                fileName: String,
                appName: String
            ) {
                MLog.d(TAG, "下载失败，点击重新下载")
            }

            override fun onInstalled(fileName: String, appName: String) {
                MLog.d(TAG, "安装完成，点击图片打开")
            }

            override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                MLog.d(TAG, "点击安装")
            }
        })
    }

    /**
     * 加载express广告请求
     */
    private fun loadExpressAd(codeId: String, expressViewWidth: Int, expressViewHeight: Int) {
        // Clears any old ad view before the request, so a failed or empty load leaves the
        // container empty.
        mExpressContainer!!.removeAllViews()
        //创建广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(mCode)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setAdCount(1)
            .setExpressViewAcceptedSize(expressViewWidth.toFloat(), expressViewHeight.toFloat())
            .build()

        //请求广告，调用expressAd广告请求结果回调，加载到广告后，调用render方法进行渲染
        mTTAdNative!!.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                MLog.d(TAG, "load error : $code, $message")
                // On a load error the container is emptied again, so no stale banner remains.
                mExpressContainer!!.removeAllViews()
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                // An empty list is ignored; mTTAd keeps whatever ad it held.
                if (ads.isEmpty()) {
                    return
                }

                // The previous ad is destroyed before it is replaced, so this object holds only
                // one ad instance.
                if (mTTAd != null) {
                    mTTAd!!.destroy()
                }
                mTTAd = ads[0]
                // 30 * 1000 = 30000 ms, a 30 second slide interval.
                mTTAd!!.setSlideIntervalTime(30 * 1000)
                bindAdListener(mTTAd)
                // Stamped after binding and right before render, giving the baseline that both
                // render callbacks subtract.
                startTime = System.currentTimeMillis()
                MLog.d(TAG, "load success!")
                if (mTTAd != null) {
                    mTTAd!!.render()
                }

            }
        })
    }

    /**
     * 按屏幕宽度(dp)加载banner广告，并在渲染成功后放入容器
     *
     * @param act
     */
    fun showAd(act: Activity, mExpressContainer: FrameLayout?, back: AdLoadCallBack?) {
        // Context and activity both hold the passed activity; context feeds createAdNative, the
        // width lookup and the log event.
        context = act!!
        activity = act!!
        this.mExpressContainer = mExpressContainer
        val adManager = TTAdManagerHolder().get()
        mTTAdNative = adManager.createAdNative(context)
        val expressViewWidth = context.getActiivtyWidth()
        // The width is converted to dp because the accepted size given to AdSlot is read in dp,
        // matching the 75 dp height.
        val px2dp = context.px2dp(expressViewWidth.toFloat())
        loadExpressAd(mCode, px2dp, bannerHeight)

    }
}
