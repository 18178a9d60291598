package com.fentetix.common.ad

import android.content.Context
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController

class TTAdManagerHolder {
    private val TAG = "TTAdManagerHolder"

    /**
     * Stores the callback first, because doInit and start both use it. If sInit is already true,
     * the SDK is not initialised again, but this callback still receives the start result.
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
            .appId(adAppId)
            .appName(adAppName)
            .useMediation(isShowAllAd)
            .directDownloadNetworkType(4, 6)
            .customController(getTTCustomController())
            .build()
    }

    /**
     * 初始化
     */
    private fun doInit(context: Context?) {
        // sInit lives in the companion, so only the first call across all instances initialises;
        // later calls only report the start result to their callback.
        if (!sInit) {
            val adConfig: TTAdConfig? = buildConfig()
            // Throws IllegalArgumentException for a null context or config, which leaves sInit
            // false, so a later call can try again.
            TTAdSdk.init(context, adConfig)
            MLog.i(TAG, "start: ")
            ttinitCallBack.onInitStart()
            // Must be set before start(), which returns early while sInit is false.
            sInit = true
            start()
        } else if (TTAdSdk.isSdkReady()) {
            ttinitCallBack.onSuccess()
        } else {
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
        return TTAdSdk.getAdManager()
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
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                ttinitCallBack.onSuccess()
                MLog.i(TAG, "success2: ${TTAdSdk.isSdkReady()}")
            }

            override fun fail(code: Int, msg: String?) {
                ttinitCallBack.onError(msg)
                MLog.i(TAG, "fail2:  code = $code msg = $msg")
            }
        })
    }
    private lateinit var ttinitCallBack: TTinitCallBack
}
