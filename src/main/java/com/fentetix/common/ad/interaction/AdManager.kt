/*
 * Decides, per scene, whether to show interstitial, banner, reward or feed ads, and relays their
 * events to one AdShowCallBack. The constructor reads this scene's AdItem from MMKV under
 * sceneAlias. The global isShowAllAd flag is also read once, when the instance is created. Every
 * public *Contral method does nothing unless that config exists, and all except the reward method
 * also need the flag and the item's status to be true. Results from the Med* and banner classes
 * come back through anonymous callback objects, which pass onStart, onFinish, onError and the
 * reward events on to showCallBack. The interstitial object is kept in a field, so a preload and a
 * later show use the same instance.
 */
package com.fentetix.common.ad.interaction

import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.fentetix.common.ad.mergead.MedFeedShow
import com.fentetix.common.ad.mergead.MedInterstitialShow
import com.fentetix.common.ad.mergead.MedRewardShow
import com.fentetix.common.interfaces.AdLoadCallBack
import com.fentetix.common.interfaces.AdRewardLoadCallBack
import com.fentetix.common.interfaces.AdShowCallBack
import com.fentetix.common.model.AdItem
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils

/**
 * The activity is both the lifecycle owner registered with each Med* show object and the host
 * passed to every load; showCallBack receives the events of every ad type this instance shows.
 */
class AdManager(private val activity: AppCompatActivity, private val sceneAlias: String, private val showCallBack: AdShowCallBack) {

    /**
     * Null until the first preload or show; after that, every interstitial call goes through this
     * one instance and the code id it was created with.
     */
    private var interstitialShow: MedInterstitialShow? = null
    /**
     * Read only at construction, so a later change to the stored flag affects only AdManager
     * instances created afterwards.
     */
    private var isShowAd = MmkvUtils.getBoolean("isShowAllAd")
    private val tag = "AdManager"
    /**
     * Stays null when nothing is stored under sceneAlias; then every public method returns without
     * showing anything, even with isForce.
     */
    private var adConfig: AdItem? = null

    init {
        MLog.d(tag, "sceneAlias:$sceneAlias")
        adConfig = MmkvUtils.getObject(sceneAlias, AdItem::class.java)
        MLog.d(tag, "sceneAliasStatus:${adConfig?.status}")
        // A missing config is only logged; construction still completes.
        if (adConfig == null) Log.e(tag, "sceneAlias 未赋值")
    }

    //插屏广告控制
    fun showInterMedContral() {
        adConfig?.let {
            val status = it.status
            val codeId = it.ad_code_id
            // Both the global flag and this scene's status must be true; if either is false, the
            // ad is skipped and showCallBack hears nothing.
            if (isShowAd && status) {
                showInterMedAd(codeId)
            }
        }
    }

    private fun showInterMedAd(codeId: String) {
        // Exceptions thrown while creating or starting the interstitial are printed and swallowed,
        // so no onError reaches showCallBack for them.
        try {
            getOrCreateInterShow(codeId).apply {
                registerLifecycleObserver(activity)
                showAd(activity, sceneAlias, object : AdLoadCallBack {
                    override fun onStart() {
                        showCallBack.onStart()
                    }

                    override fun onError(error: String?) {
                        MLog.i(tag, "MedInterstitialError: $error")
                        showCallBack.onError(error)
                    }

                    override fun onFinish() {
                        showCallBack.onFinish()
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    //预加载插屏广告控制
    fun preloadInterMedContral() {
        adConfig?.let {
            val status = it.status
            val codeId = it.ad_code_id
            if (isShowAd && status) {
                // Storing the instance lets a later showInterMedContral show this preloaded object
                // instead of creating a new one.
                interstitialShow = getOrCreateInterShow(codeId)
                interstitialShow?.registerLifecycleObserver(activity)
                interstitialShow?.preloadAd(activity, sceneAlias)
            }
        }
    }

    private fun getOrCreateInterShow(codeId: String): MedInterstitialShow {
        // Returns the cached instance whatever codeId is passed, so the id given at first creation
        // is the one kept.
        if (null != interstitialShow) return interstitialShow!!
        interstitialShow = MedInterstitialShow(codeId)
        return interstitialShow!!
    }


    // Banner广告控制
    fun showBannerAdContral(frameLayout: FrameLayout) {
        adConfig?.let {
            val status = it.status
            val codeId = it.ad_code_id
            if (isShowAd && status) {
                showBannerAd(frameLayout, codeId)
            }
        }
    }

    private fun showBannerAd(frameLayout: FrameLayout, codeId: String) {
        try {
            // A new AdBannerShow is created on each call, and this class keeps no reference to it.
            AdBannerShow(codeId).showAd(activity, frameLayout, object : AdLoadCallBack {
                override fun onStart() {
                    showCallBack.onStart()
                }

                override fun onFinish() {
                    showCallBack.onFinish()
                }

                override fun onError(error: String?) {
                    MLog.i(tag, "BannerError: $error")
                    showCallBack.onError(error)

                }

            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // 激励广告控制
    fun showRewardMedContral(isForce: Boolean = false) {
        adConfig?.let {
            val status = it.status
            val codeId = it.ad_code_id
            // isForce shows the reward ad even when the global flag or the status is false, but it
            // still needs a stored adConfig.
            if (isForce) {
                showRewardMedAd(codeId)
            } else {
                if (isShowAd && status) {
                    showRewardMedAd(codeId)
                }
            }
        }
    }

    private fun showRewardMedAd(codeId: String) {
        // A fresh MedRewardShow is built on each call and registered with the activity lifecycle
        // before showAd starts it.
        MedRewardShow(codeId).apply {
            registerLifecycleObserver(activity)
            showAd(activity, object : AdRewardLoadCallBack {
                override fun onStart() {
                    showCallBack.onStart()
                }

                // The onStart overload that carries ad info is relayed separately from the plain
                // onStart, so showCallBack may receive either one.
                override fun onStart(adInfo: String?) {
                    showCallBack.onStart(adInfo)
                }

                override fun onError(error: String?) {
                    MLog.i(tag, "MedRewardError:$error")
                    showCallBack.onError(error)
                }

                override fun onFinish() {
                    showCallBack.onFinish()
                }

                override fun onSkip() {
                    showCallBack.onSkip()
                }

                override fun onRewardArrived() {
                    showCallBack.onRewardArrived()
                }
            })
        }
    }

    private fun showRewardAd(adType: String, codeId: String) {
        AdRewardShow(codeId).apply {
            showAd(activity, adType, object : AdLoadCallBack {
                override fun onStart() {
                    showCallBack.onStart()
                }

                override fun onFinish() {
                    showCallBack.onFinish()
                }

                override fun onError(error: String?) {
                    MLog.i(tag, error!!)
                    showCallBack.onError(error)
                }

            })
        }
    }

    // 信息流广告控制
    fun showFeedAdContral(frameLayout: FrameLayout, callback: (Boolean) -> Unit) {
        adConfig?.let {
            val status = it.status
            val codeId = it.ad_code_id
            if (isShowAd && status) {
                showFeedMedAd(frameLayout, codeId, callback)
            }
        }
    }

    private fun showFeedMedAd(frameLayout: FrameLayout, codeId: String, isPlaying: (Boolean) -> Unit) {
        // The caller's Boolean callback goes straight to MedFeedShow; only that class decides when
        // to invoke it.
        MedFeedShow(codeId, isPlaying).apply {
            registerLifecycleObserver(activity)
            showAd(activity, frameLayout, object : AdLoadCallBack {
                override fun onStart() {
                    showCallBack.onStart()
                }

                override fun onFinish() {
                    showCallBack.onFinish()
                }

                override fun onError(error: String?) {
                    MLog.i(tag, "error: $error")
                }

            })
        }
    }

    private fun showFeedAd(frameLayout: FrameLayout) {
        AdFeedShow().apply {
            showAd(activity, frameLayout, object : AdLoadCallBack {
                override fun onStart() {
                    showCallBack.onStart()
                }

                override fun onFinish() {
                    showCallBack.onFinish()
                }

                override fun onError(error: String?) {
                    MLog.i(tag, "error: $error")
                }

            })
        }
    }
}
