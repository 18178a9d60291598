/*
 * Runs app start-up: startApp stores the caller's InitCallback, clears the finished flag and fires
 * three requests without waiting on any of them. App info and function config are only cached or
 * logged, while the ad config decides whether the ad SDK is initialised through TTAdManagerHolder.
 * Every ending goes through completeInit, so each startApp call yields at most one onFinish code.
 */
package com.fentetix.common.ad.common

import android.content.Context
import com.fentetix.common.ad.TTAdManagerHolder
import com.fentetix.common.ad.TTinitCallBack
import com.fentetix.common.constant.Constant
import com.fentetix.common.factory.AdConfigCallBack
import com.fentetix.common.factory.FactoryCallBack
import com.fentetix.common.factory.PreConfigFactory
import com.fentetix.common.factory.RequestCallback
import com.fentetix.common.model.AdData
import com.fentetix.common.model.AppInfoBean
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils

class InitConfig(ctx: Context) {

    /**
     * Reset only by startApp; any result that arrives after the first finish is dropped.
     */
    private var initFinished: Boolean = false
    private lateinit var initCallback: InitCallback
    private val TAG = "InitConfig"

    private val preConfigFactory = PreConfigFactory(ctx)

    /**
     * TTAdManagerHolder keeps its init flag in its companion, so a second InitConfig skips SDK
     * init and only reports the start result.
     */
    private val ttAdManagerHolder = TTAdManagerHolder()


    /**
     * 标记初始化结束
     * 防止多次回调
     */
    private fun completeInit(code: Int) {
        if (initFinished) {
            return
        }
        initFinished = true
        initCallback.onFinish(code)
    }
     /**
     *获取app审核状态/app信息
     */
    private fun getAppInfoInBackground(context: Context) {
        val app_pkg = Constant.getPackageName(context)
        val channel = Constant.getChannel(context)
        val app_version = Constant.getVersionName(context)
        // completeInit is never called from here, so app info failures do not change the finish
        // code.
        PreConfigFactory(context).getAppInfo(app_pkg, channel, app_version, object :
            RequestCallback<AppInfoBean> {
            override fun onFinish(appInfoBean: AppInfoBean) {
                val appStatus = appInfoBean.app_status
                // getAdConfig reads appStatus from MMKV on its own response and does not wait for
                // this one.
                MmkvUtils.putAppStatus(appStatus)
                MmkvUtils.putAppIcpNum(appInfoBean.app_icp_num)
                MLog.d(TAG, "getAppInfo success")
            }

            override fun onError(msg: String) {
                MLog.d(TAG, "getAppInfo error: $msg")
            }
        })
    }


    /**
     * 获取功能配置
     */
    private fun getFuncConfig(context: Context) {
        MLog.i(TAG, "getFuncConfig")
        // The result never reaches initCallback, so it cannot change the finish code.
        preConfigFactory.getFuncConfig(object : FactoryCallBack {
            override fun onSuccess() {
                MLog.i(TAG, "getFuncConfig_succ")
            }

            override fun onError(errMsg: String?) {
                MLog.i(TAG, "error:$errMsg")
            }
        })
    }

    /**
     * 初始化穿山甲广告
     */
    private fun initTTAdConfig(context: Context) {
        ttAdManagerHolder.initTT(context, object : TTinitCallBack {
            // Called only when this call actually initialises the SDK; if the SDK was already
            // initialised, the caller gets only the finish code.
            override fun onInitStart() {
                MLog.i(TAG, "init start")
                initCallback.onInitSuccess()

            }

            override fun onSuccess() {
                MLog.i(TAG, "adConfig_succ")
                completeInit(1)
            }

            override fun onError(msg: String?) {
                MLog.i(TAG, "adConfig_error")
                completeInit(3)
            }
        })
    }
    /**
     * 获取广告配置
     */
    fun getAdConfig(context: Context) {
        MLog.i(TAG, "getAdConfig")
        preConfigFactory.getAdConfig(object : AdConfigCallBack {
            override fun onSuccess(adData: AdData) {
                MLog.i(TAG, "get_codeConfig_succ")
                val isShowAllAd: Boolean
                // Status 1 forces ads off and persists false, which TTAdManagerHolder.buildConfig
                // reads to turn mediation off.
                if (MmkvUtils.getInt("appStatus") == 1) {
                    MmkvUtils.putBoolean("isShowAllAd", false)
                    isShowAllAd = false
                } else {
                    isShowAllAd = MmkvUtils.getBoolean("isShowAllAd")
                }
                // A missing isInitAd counts as false. Example: status 1 with isInitAd null gives
                // code 2 and no SDK init; with isInitAd true the SDK still initialises, without
                // mediation.
                val isEnableInitAd = adData.isInitAd ?: false
                MLog.i(TAG, "isEnableInitAd:$isEnableInitAd")
                if (!isShowAllAd && !isEnableInitAd) {
                    completeInit(2)
                    return
                }
                initTTAdConfig(context)
                MLog.i(TAG, "initTTAdConfig")
            }

            override fun onError(errMsg: String?) {
                MLog.i(TAG, "error:$errMsg")
                completeInit(3)
            }
        })
    }


    /**
     * 开始APP初始化
     */
    fun startApp(context: Context, callback: InitCallback) {
        // Must be set before the requests below, because their callbacks use it.
        this.initCallback = callback
        this.initFinished = false

        //1. 实时获取app_status, 并缓存
        getAppInfoInBackground(context)

        //2. 获取广告配置
        getAdConfig(context)

        //3. 获取功能开关情况
        getFuncConfig(context)

    }


}
