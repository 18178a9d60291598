/*
 * Wraps AdManager so screens can show banner, feed, interstitial and reward ads by scene alias,
 * and every public entry point first checks Constant.isOpenAd. Banner, feed, reward and direct
 * interstitial calls each build a throwaway AdManager whose callback logs events and forwards them
 * to the caller. Interstitials in PRELOAD_REUSE mode instead go through a map keyed by activity
 * and scene, so preloadInteractionAd can create and warm a manager that a later show reuses.
 * Cached entries are dropped on ad error or finish, on activity destruction, or when a DIRECT show
 * or a callback-bound request replaces them.
 */
package com.fentetix.common.ad.common

import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.fentetix.common.ad.interaction.AdManager
import com.fentetix.common.constant.Constant
import com.fentetix.common.interfaces.AdRewardLoadCallBack
import com.fentetix.common.interfaces.AdShowCallBack
import com.fentetix.common.utils.MmkvUtils

object ShowAdCommon {
    /**
     * PRELOAD_REUSE looks up or stores a manager in interstitialManagers, while DIRECT always
     * builds a new manager that is never stored.
     */
    enum class InteractionShowMode {
        PRELOAD_REUSE,
        DIRECT,
    }

    private val tag = "ShowAdCommon"
    /**
     * Entries leave this map on error, on finish, on a DIRECT show, when replaced by a
     * callback-bound request, or when their activity is destroyed.
     */
    private val interstitialManagers = mutableMapOf<String, AdManager>()

    /**
     * Combines the activity's identity hash with the scene, for example "123456:home", so each
     * activity can keep a separate manager per scene.
     */
    private fun getInterstitialKey(
        activity: AppCompatActivity,
        sceneAlias: String,
    ): String {
        return "${activity.hashCode()}:$sceneAlias"
    }

    /**
     * There are three cases. If an entry exists and no callback is given, the cached manager is
     * returned as is. If a callback is given, any entry is discarded and a fresh manager bound to
     * that callback is created. If there is no entry, a new one is created. Each newly created
     * manager is stored and gets its own ON_DESTROY observer, so the cache does not outlive the
     * activity that owns it.
     */
    private fun getOrCreateInterstitialManager(
        activity: AppCompatActivity,
        sceneAlias: String,
        back: AdShowCallBack? = null
    ): AdManager {
        val key = getInterstitialKey(activity, sceneAlias)
        val manager = interstitialManagers[key]
        if (manager != null && back == null) {
            return manager
        }
        if (back != null) {
            // 外部回调绑定的是本次请求生命周期，不能复用已经绑定旧回调的预缓存实例。
            interstitialManagers.remove(key)
        }

        return createCachedInterstitialManager(activity, sceneAlias, key, back).also {
            interstitialManagers[key] = it
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    interstitialManagers.remove(key)
                }
            })
        }
    }

    /**
     * Only drops the map entry; the removed manager object is not told anything.
     */
    private fun removeInterstitialManager(
        activity: AppCompatActivity,
        sceneAlias: String,
    ) {
        interstitialManagers.remove(getInterstitialKey(activity, sceneAlias))
    }

    /**
     * The manager is not put into interstitialManagers, so its callbacks only log and forward and
     * have no map entry to clear.
     */
    private fun createDirectInterstitialManager(
        activity: AppCompatActivity,
        sceneAlias: String,
        back: AdShowCallBack? = null
    ): AdManager {
        return AdManager(activity, sceneAlias, object : AdShowCallBack {
            override fun onError(message: String?) {
                Log.d(tag, "InteractionAd $sceneAlias direct ad error")
                back?.onError(message)
            }

            override fun onStart() {
                Log.d(tag, "InteractionAd $sceneAlias direct ad start")
                back?.onStart()
            }

            override fun onFinish() {
                Log.d(tag, "InteractionAd $sceneAlias direct ad finish")
                back?.onFinish()
            }
        })
    }

    /**
     * The key is passed in so the callbacks can remove their own entry. After an error or a
     * finish, the next preload or show for this activity and scene builds a new manager instead of
     * reusing a spent one.
     */
    private fun createCachedInterstitialManager(
        activity: AppCompatActivity,
        sceneAlias: String,
        key: String,
        back: AdShowCallBack? = null
    ): AdManager {
        return AdManager(activity, sceneAlias, object : AdShowCallBack {
            override fun onError(message: String?) {
                Log.d(tag, "InteractionAd $sceneAlias ad error")
                interstitialManagers.remove(key)
                back?.onError(message)
            }

            override fun onStart() {
                Log.d(tag, "InteractionAd $sceneAlias ad start")
                back?.onStart()
            }

            override fun onFinish() {
                Log.d(tag, "InteractionAd $sceneAlias ad finish")
                interstitialManagers.remove(key)
                back?.onFinish()
            }
        })
    }

    fun preloadInteractionAd(
        activity: AppCompatActivity,
        sceneAlias: String,
    ) {
        // With ads off, nothing is created or cached, so a later PRELOAD_REUSE show will also
        // build its manager from scratch.
        if (!Constant.isOpenAd) {
            return
        }
        // 预加载只提前拉取广告资源；只有“预加载复用”模式才缓存实例。
        getOrCreateInterstitialManager(activity, sceneAlias).preloadInterMedContral()
    }

    /**
     * The caller gets no result. The callback only logs, and the manager is not kept by this
     * object after showBannerAdContral is called.
     */
    fun showBannerAd(
        activity: AppCompatActivity,
        fragmentLayout: FrameLayout,
        sceneAlias: String,
    ) {
        if (!Constant.isOpenAd) {
            return
        }
        val bannerManager = AdManager(
            activity,
            sceneAlias,
            object : AdShowCallBack {
                override fun onError(message: String?) {
                    Log.d(tag, "$sceneAlias banner_ad error")
                }

                override fun onStart() {
                    Log.d(tag, "$sceneAlias banner_ad start")
                }

                override fun onFinish() {
                    Log.d(tag, "$sceneAlias banner_ad finish")
                }
            },
        )
        bannerManager.showBannerAdContral(fragmentLayout)
    }

    fun showFeedAd(
        activity: AppCompatActivity,
        fragmentLayout: FrameLayout,
        sceneAlias: String,
        callback: (Boolean) -> Unit
    ) {
        // When ads are disabled the caller is told true, the same value a normal finish reports,
        // so callers can go on as if the ad had played.
        if (!Constant.isOpenAd) {
            callback.invoke(true)
            return
        }
        // The callback reports false on error and true on finish. The same callback is also passed
        // to showFeedAdContral.
        val feedManager = AdManager(
            activity,
            sceneAlias,
            object : AdShowCallBack {
                override fun onError(message: String?) {
                    Log.d(tag, "FeedAd $sceneAlias error")
                    callback.invoke(false)
                }

                override fun onStart() {
                    Log.d(tag, "FeedAd $sceneAlias start")
                }

                override fun onFinish() {
                    Log.d(tag, "FeedAd $sceneAlias finish")
                    callback.invoke(true)
                }
            },
        )
        feedManager.showFeedAdContral(fragmentLayout, callback)
    }

    /**
     * Uses DIRECT mode, so any preloaded manager for this scene is dropped and not used.
     */
    fun showInteractionAd(
        activity: AppCompatActivity,
        sceneAlias: String,
    ) {
        showInteractionAdByMode(activity, sceneAlias, InteractionShowMode.DIRECT)
    }

    fun showInteractionAdCallBack(
        activity: AppCompatActivity,
        sceneAlias: String,
        back: AdShowCallBack? = null
    ) {
        showInteractionAdByMode(activity, sceneAlias, InteractionShowMode.DIRECT, back)
    }

    /**
     * PRELOAD_REUSE is the default only here. Both wrappers above pass DIRECT explicitly.
     */
    fun showInteractionAdByMode(
        activity: AppCompatActivity,
        sceneAlias: String,
        mode: InteractionShowMode = InteractionShowMode.PRELOAD_REUSE,
        back: AdShowCallBack? = null
    ) {
        // Disabled ads are reported as an error, so a caller waiting for onFinish or onError
        // always hears back.
        if (!Constant.isOpenAd) {
            back?.onError("广告未开启")
            return
        }
        when (mode) {
            InteractionShowMode.PRELOAD_REUSE -> {
                // When back is non-null, getOrCreateInterstitialManager replaces any preloaded
                // manager with a new one, so only callback-free calls reuse a preload.
                getOrCreateInterstitialManager(activity, sceneAlias, back).showInterMedContral()
            }

            InteractionShowMode.DIRECT -> {
                // Removing the cached entry first means a later PRELOAD_REUSE call starts from a
                // new manager rather than one left from an earlier preload.
                removeInterstitialManager(activity, sceneAlias)
                createDirectInterstitialManager(activity, sceneAlias, back).showInterMedContral()
            }
        }
    }

    fun showRewardAd(
        activity: AppCompatActivity,
        sceneAlias: String,
        back: AdRewardLoadCallBack? = null
    ) {
        if (!Constant.isOpenAd) {
            back?.onError("广告未开启")
            return
        }
        // Both onStart overloads set the "motivateVideo" flag in MMKV to true, and only onFinish
        // sets it back to false. All five events are forwarded to back when it is present.
        val rewardManager = AdManager(
            activity,
            sceneAlias,
            object : AdShowCallBack {
                override fun onError(message: String?) {
                    Log.d(tag, "RewardAd $sceneAlias ad error")
                    back?.onError(message)
                }

                override fun onStart() {
                    Log.d(tag, "RewardAd $sceneAlias ad start")
                    MmkvUtils.putBoolean("motivateVideo", true)
                    back?.onStart()
                }

                override fun onFinish() {
                    Log.d(tag, "RewardAd $sceneAlias ad finish")
                    MmkvUtils.putBoolean("motivateVideo", false)
                    back?.onFinish()
                }

                override fun onSkip() {
                    Log.d(tag, "RewardAd $sceneAlias ad skip")
                    back?.onSkip()
                }

                override fun onRewardArrived() {
                    Log.d(tag, "RewardAd $sceneAlias ad reward arrived")
                    back?.onRewardArrived()
                }

                override fun onStart(message: String?) {
                    Log.d(tag, "RewardAd $sceneAlias ad start")
                    MmkvUtils.putBoolean("motivateVideo", true)
                    back?.onStart(message)
                }
            },
        )
        rewardManager.showRewardMedContral()
    }
}
