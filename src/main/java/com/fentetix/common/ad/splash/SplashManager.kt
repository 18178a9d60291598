/*
 * Decides for each scene alias whether a splash ad may appear, and keeps one SplashMedShow per
 * alias, all bound to the activity given at construction. Both preloadSplashAd and showSplashAd
 * first read the scene's AdItem from MMKV, then reuse or replace the cached SplashMedShow for its
 * code id before delegating. showSplashAd also adapts SplashAdCallBack events to the caller's
 * AdShowFullCallBack.
 */
package com.fentetix.common.ad.splash

import android.util.Log
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.fentetix.common.interfaces.AdShowFullCallBack
import com.fentetix.common.interfaces.SplashAdCallBack
import com.fentetix.common.model.AdItem
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils

class SplashManager(private val activity: AppCompatActivity) {

    val tag: String = SplashManager::class.java.simpleName;
    private var isShowAd: Boolean = false;

    // 使用 Map 管理多个 SplashMedShow 实例
    private val splashShows = mutableMapOf<String, SplashMedShow>()

    // 获取开屏广告配置
    private fun getEnabledConfig(sceneAlias: String): AdItem? {
        // Both switches must be on: with "isShowAllAd" false the result is null even when the
        // scene's status is true, and a scene with no stored entry also yields null.
        isShowAd = MmkvUtils.getBoolean("isShowAllAd")
        MLog.dNoSys(tag, "sceneAlias:", sceneAlias)
        val splashAdConfig: AdItem?  = MmkvUtils.getObject(sceneAlias, AdItem::class.java)
        if (splashAdConfig == null){
            Log.e(tag, "sceneAlias 未赋值")
            return null
        }
        if (isShowAd && splashAdConfig.status){
            return splashAdConfig;
        } else {
            return null;
        }
    }

    // 根据场景别名获取或创建 SplashMedShow 实例
    private fun getOrCreateSplashShow(sceneAlias: String, adId: String): SplashMedShow {
        val existingShow = splashShows[sceneAlias]
        // Reuse keeps a loaded instance across calls; if the configured code id changes, for
        // example from A to B, the old instance is released and replaced.
        if (existingShow != null && existingShow.matchesCodeId(adId)){
            return existingShow
        }
        existingShow?.release()

        val splashShow = SplashMedShow(adId)
        splashShows[sceneAlias] = splashShow
        return splashShow
    }

    fun preloadSplashAd(sceneAlias: String) {
        val splashAdConfig = getEnabledConfig(sceneAlias) ?: return
        val splashShow = getOrCreateSplashShow(sceneAlias, splashAdConfig.ad_code_id)
        splashShow.preloadSplashAd(activity, activity, sceneAlias)
    }

    // 注册所有 SplashMedShow 的生命周期观察者
    fun registerLifecycle() {
        // Only instances created before this call are registered; ones created later are not.
        splashShows.values.forEach { it.registerLifecycleObserver(activity) }
    }

    // 释放特定广告的资源
    fun release(sceneAlias: String) {
        // An unknown alias does nothing.
        splashShows.remove(sceneAlias)?.let { splashShow ->
            splashShow.release()
        }
    }

    // 释放所有广告资源
    fun releaseAll() {
        splashShows.values.forEach { it.release() }
        splashShows.clear()
    }

    // 显示广告
    fun showSplashAd(fLayout: FrameLayout, sceneAlias: String, callBack: AdShowFullCallBack) {
        val splashAdConfig = getEnabledConfig(sceneAlias)
        if (splashAdConfig == null) {
            // A disabled or missing scene reports "<alias> 未开启" and starts no load.
            callBack.onError("$sceneAlias 未开启")
            return
        }
        val splashShow = getOrCreateSplashShow(sceneAlias, splashAdConfig.ad_code_id)
        splashShow.showSplashAd(activity, activity, fLayout, sceneAlias, object : SplashAdCallBack {
            override fun onError(msg: String?) {
                callBack.onError(msg ?: "$sceneAlias load fail")
            }

            override fun onFinish(code: String, adId: Int) {
                MLog.d(tag, "$sceneAlias finish")
                callBack.onAdFinish(adId)
                // The container's views are cleared only after the caller has been told the ad
                // finished.
                fLayout.removeAllViews()
            }

            override fun onStart() {
                callBack.onStart()
                MLog.d(tag, "$sceneAlias start")
            }
        })
    }

}
