/*
 * Sets up the shared libraries when the process starts, then uses activity start and stop
 * callbacks to track whether the app is in the foreground. On each return from the background, it
 * may relaunch the splash screen in a fresh task. This happens only after an AhfwBaseMainActivity
 * has been created and only when the stored flags allow it. On each move to the background, it
 * measures how long the foreground session lasted and reports it only if privacy consent has been
 * stored. The counters and flags below are read and written only by these callbacks, so their
 * order of updates matters.
 */
package com.fentetix.common.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.fentetix.common.constant.Constant
import com.fentetix.common.factory.AppLogFactory
import com.fentetix.common.manager.UmengManager
import com.fentetix.common.net.BaseRequestClient
import com.fentetix.common.ui.splash.AhfwSplashActivity
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils
import com.hjq.toast.Toaster
import com.kongzue.dialogx.DialogX
import java.util.UUID

abstract class AhfwApplication : Application(), Application.ActivityLifecycleCallbacks {

    private val TAG = "AhfwApplication"

    /**
     * Stays true until an AhfwBaseMainActivity is created, and while it is true no return to the
     * foreground can trigger a restart.
     */
    private var isFirstOpen = true
    /**
     * Number of activities started and not yet stopped; zero means nothing of the app is visible.
     */
    private var activityReferences = 0
    private var isInForeground = false
    /**
     * False only until the first foreground entry of the process, which keeps the cold start from
     * being treated as a return.
     */
    private var hasEnteredForeground = false
    /**
     * Start of the current foreground session in epoch milliseconds; zero means no session is
     * open.
     */
    private var sessionStartAt = 0L

    abstract fun isDebug(): Boolean

    override fun onCreate() {
        super.onCreate()
        MmkvUtils.init(applicationContext)
        Constant.isDebug = isDebug()
        UmengManager.init(this)
        Toaster.init(this)
        DialogX.init(this)
        BaseRequestClient.init(this)
        // A new value is written on every process start, replacing the one stored before.
        generateEventUUID()
        registerActivityLifecycleCallbacks(this)
    }

    //判断是正常启动 还是 后台回到前台
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is AhfwBaseMainActivity<*, *>) { // 修改为你的首页 Activity
            isFirstOpen = false
        }
    }
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {
        // 应用进入前台时触发
        if (activityReferences == 0 && !isInForeground) {
            // Read before it is set to true, so it is false on the first entry and true on each
            // later one.
            val getEnter = hasEnteredForeground
            isInForeground = true
            hasEnteredForeground = true
            sessionStartAt = System.currentTimeMillis()
            if (getEnter && !isFirstOpen){
                val isCan = MmkvUtils.getBoolean("isShowAllAd")
                val isBlack = MmkvUtils.getInt("isBlack")
                MLog.d(TAG,"isShowAllAd: $isCan")
                MLog.d(TAG,"isBlack: $isBlack")
                // A restart needs isBlack to be 0 and isShowAllAd to be true, and a stored true
                // under motivateVideo still suppresses it.
                if (isBlack == 0 && isCan) {
                    MLog.d(TAG,"后台回到前台重新进app")
                    val onSkippedVideo = MmkvUtils.getBoolean("motivateVideo", false)
                    MLog.d(TAG,"onSkippedVideo: $onSkippedVideo")
                    if (!onSkippedVideo) {
                        restartApp()
                    }
                }
            }
        }
        // Incremented after the check, so only the first started activity sees a count of zero.
        activityReferences++
    }
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        activityReferences--
        if (activityReferences == 0 && isInForeground && !activity.isChangingConfigurations) {
            isInForeground = false
            uploadAppSessionTime()
            MLog.d(TAG,"后台")
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * Scans the activities declared in the manifest and returns the first loadable strict subclass
     * of AhfwSplashActivity, skipping classes that fail to load and falling back to the base class
     * on any error.
     */
    private fun findSplashActivityClass(): Class<out AhfwSplashActivity<*,*>> {
        return try {
            val pkgInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            val activities = pkgInfo.activities ?: return AhfwSplashActivity::class.java

            for (info in activities) {
                try {
                    val cls = Class.forName(info.name)
                    if (AhfwSplashActivity::class.java.isAssignableFrom(cls) &&
                        cls != AhfwSplashActivity::class.java
                    ) {
                        @Suppress("UNCHECKED_CAST")
                        return cls as Class<out AhfwSplashActivity<*, *>>
                    }
                } catch (_: Throwable) {
                }
            }
            AhfwSplashActivity::class.java
        } catch (_: Throwable) {
            AhfwSplashActivity::class.java
        }
    }

    private fun generateEventUUID() {
        val uuid = UUID.randomUUID()
        MmkvUtils.putString("log_event",uuid.toString())
    }

    private fun restartApp() {
        val splashClass = findSplashActivityClass()
        val intent = Intent(applicationContext, splashClass)
        // NEW_TASK is needed when starting from the application context, and CLEAR_TASK removes
        // the existing stack so the splash screen starts alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("backTo",true)
        startActivity(intent)
    }

    private fun uploadAppSessionTime() {
        if (sessionStartAt > 0) {
            // Whole seconds, rounded down; for example 2500 ms gives 2, and anything under 1000 ms
            // gives 0 and is not reported.
            val duration = ((System.currentTimeMillis() - sessionStartAt) / 1000).toInt()
            MLog.d(TAG,"uploadAppSessionTime: $duration")
            // Cleared before the checks, so each session is reported at most once even when the
            // upload is skipped.
            sessionStartAt = 0L
            if (duration > 0){
                if (MmkvUtils.getString("isPrivacyPolicyAccepted") == "1") {
                    //上传数据
                    AppLogFactory.instance.appTime(applicationContext, duration)
                }
            }
        }
    }

}
