package com.fentetix.common.ad

import android.content.Context
import android.os.SystemClock
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils
import com.lorradex.ezq.u
import com.lorradex.pz.x
import com.lorradex.yl.ab
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTAppContextHolder
import com.bytedance.sdk.openadsdk.TTCustomController

class TTAdManagerHolder {
    private val TAG = "TTAdManagerHolder"

    /**
     * Stores the callback first, because doInit and start both use it. If sInit is already true,
     * nothing runs and this callback is never invoked.
     */
    fun initTT(context: Context,ttinitCallBack: TTinitCallBack) {
        this.ttinitCallBack=ttinitCallBack
        doInit(context) //step1:初始化sdk
    }


    /**
     * 初始化相关参数
     */
    private fun buildConfig(): TTAdConfig? {
      val adAppId=MmkvUtils.getString("adAppId")
        val adAppName=MmkvUtils.getString("adAppName")
        val isShowAllAd=MmkvUtils.getBoolean("isShowAllAd",true)
            // Both flags default to true when nothing is stored. This updates the shared flag that
            // alist() reads.
            isGetAppList = MmkvUtils.getBoolean("isAdGetAppList", true)
        MLog.i(TAG,"isUseMed "+isShowAllAd)
        return TTAdConfig.Builder()
            .a(adAppId)
            .b(adAppName)
            .f(isShowAllAd)
            .e(4, 6)
            .d(getTTCustomController())
            .c()
    }

    /**
     * 初始化
     */
    private fun doInit(context: Context?) {
        // sInit lives in the companion, so only the first call across all instances initialises;
        // later calls do nothing.
        if (!sInit) {
            val adConfig: TTAdConfig? = buildConfig()
            ab.b(context)
            //记录穿山甲ad_sdk的初始化时间戳
            if (adConfig != null) {
                // Stamps the init time from elapsedRealtime, so wall-clock changes do not affect
                // it.
                val extraData = adConfig.e
                if (extraData != null) {
                    extraData.put(
                        "csj_c_i_ts",
                        SystemClock.elapsedRealtime()
                    )
                }
            }
            TTAdSdk.a = adConfig
            val adConfig2 = TTAdSdk.a
            // Throwing here leaves sInit false, so a later call can try again.
            if (context == null) {
                throw IllegalArgumentException("Context is null, please check.")
            }
            if (adConfig2 == null) {
                throw IllegalArgumentException("TTAdConfig is null, please check.")
            }
            TTAppContextHolder.b(context)
            if (!x.b()) {
                val extra = adConfig2.e
                if (extra != null) {
                    val obj = extra["live_init"]
                    // Only a map under live_init is passed on; any other value is ignored.
                    if (obj is Map<*,*>) {
                        u.instance().setLiveInitExtra(obj)
                    }
                }
            }
            MLog.i(TAG, "start: ")
            ttinitCallBack.onInitStart()
            // Must be set before start(), which returns early while sInit is false.
            sInit = true
            start()
        }
    }

    /**
     * Shared by every instance, so init state is per process.
     */
    companion object {
        var isGetAppList = true
        var sInit = false
    }

    /**
     * 允许sdk获取应用
     */

    private fun getTTCustomController(): TTCustomController? {
        return object : TTCustomController() {
            override fun alist(): Boolean {
                return isGetAppList
            }
        }
    }
    /**
     * Only logs when not initialised, then returns the manager anyway.
     */
    fun get(): TTAdManager {
        if (!sInit) {
            MLog.i(TAG, "TTAdSdk is not init, please check.")
        }
        return TTAdSdk.a()
    }

    /**
     * 启动SDK
     */
    fun start() {
        if(!sInit){
            MLog.i(TAG,"还没初始化SDK，请先进行初始化")
            return
        }
        // Needs initTT on this same instance first, because ttinitCallBack is lateinit.
        TTAdSdk.d(object : TTAdSdk.Callback {
            override fun success() {
                ttinitCallBack.onSuccess()
                MLog.i(TAG, "success2: ${TTAdSdk.c()}")
            }

            override fun fail(code: Int, msg: String?) {
                ttinitCallBack.onError(msg)
                MLog.i(TAG, "fail2:  code = $code msg = $msg")
            }
        })
    }
    private lateinit var ttinitCallBack: TTinitCallBack
}
