/*
 * Runs the app's launch screen. It places the subclass layout inside a shared splash layout and
 * holds startup behind a privacy-policy dialog. After that it either opens the main screen at once
 * or runs a countdown while up to two splash ads are shown. Control runs from initView through the
 * dialog's agree button to initOaid, then startSplashInit, then initConfig, which starts the
 * countdown and, on a cold start, initialises the ad SDK and fetches device info before choosing
 * whether to show ads. The first ad hands off to the second when that one is enabled; ad callbacks
 * and the countdown both end in jumpMain, whose flag lets jumpMainIntent run once. Values kept in
 * MmkvUtils (dUid, isPrivacyPolicyAccepted, OAID, splash ad configs) persist across launches, and
 * companion functions hold the callback bodies, taking the activity as an argument.
 */
package com.fentetix.common.ui.splash

import android.content.Intent
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

import com.fentetix.common.R
import com.fentetix.common.ad.common.InitCallback
import com.fentetix.common.ad.common.InitConfig
import com.fentetix.common.ad.splash.SplashManager
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.constant.Constant
import com.fentetix.common.databinding.AnfwActivitySplashBinding
import com.fentetix.common.databinding.UiActivityPrivacyPolicyDialogBinding
import com.fentetix.common.factory.AppLogFactory
import com.fentetix.common.factory.DevicesCallBack
import com.fentetix.common.interfaces.AdShowFullCallBack
import com.fentetix.common.manager.UmengManager
import com.fentetix.common.model.ResultBean
import com.fentetix.common.model.AdItem
import com.fentetix.common.net.BaseRequestClient
import com.fentetix.common.ui.WebBrowerActivity
import com.fentetix.common.ui.splash.vm.SplashViewModel
import com.fentetix.common.utils.ImmersionBarUtils
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils
import com.fentetix.common.utils.ProxyCheckUtils
import com.fentetix.common.utils.SecureUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.UUID

import kotlinx.coroutines.launch

/**
 * 启动闪屏页
 */
open class AhfwSplashActivity<VB : ViewBinding, VM : ViewModel>(vbInflate: (LayoutInflater) -> VB, vmClass: Class<VM>) : AhfwBaseActivity<VB, VM>(vbInflate, vmClass) {

    /**
     * Internal rather than private so the companion helpers can log through activity.TAG.
     */
    internal val TAG = "AhfwSplashActivity"

    /**
     * Set by initSplashConfig from the stored splashFirst item; it stays false when no item is
     * stored or its status is false.
     */
    var isShowFirstAd = false
    var isShowSecondAd = false

    /**
     * Root layout actually set as content view; the subclass binding lives inside its
     * childFrameLayout, and the ad containers and device-id text live beside it.
     */
    lateinit var mBindingSplash: AnfwActivitySplashBinding // 闪屏页的binding对象

    /**
     * Built directly instead of through a ViewModelProvider, so it belongs to this activity
     * instance and its countdown does not survive recreation.
     */
    val mSplashViewModel: SplashViewModel by lazy { SplashViewModel() }

    lateinit var dialogBinding: UiActivityPrivacyPolicyDialogBinding
    private lateinit var dialog: AlertDialog
    /**
     * Loaded from MMKV when the policy is accepted, reflecting whether openPrivacyActivity was
     * used beforehand.
     */
    private var isOpenPolicy = false // 查看隐私政策

    private lateinit var splashManager: SplashManager
    /**
     * Guard that turns repeated jumpMain calls (countdown end, ad close, ad error, init failure)
     * into one navigation.
     */
    private var isJumpMain = false

    /**
     * Master ad switch read from MMKV; when false, neither splash ad is preloaded or shown,
     * whatever the per-ad flags say.
     */
    var isShowAllAd = false
    /**
     * Ensures the second ad is requested at most once per prepareSplashAds cycle, because the
     * first ad's error and close callbacks can both lead to showSecondSplash.
     */
    private var isSecondAdRequested = false
    var isBlack = 0

    /**
     * Records the "backTo" extra; true means a warm start that reuses stored ad config and skips
     * SDK initialisation.
     */
    private var backTo = false

    /**
     * The splash manager must exist before anything can show or release ads. mBinding is read
     * here, so the base class must already have inflated it. Returning true after setContentView
     * tells the base class the content view has been handled.
     */
    override fun beforeCreateView(): Boolean {
        super.beforeCreateView()
        // 初始化广告管理器
        splashManager = SplashManager(this)

        // Subclass views are nested inside this layout, so subclasses add screen content without
        // replacing the ad containers.
        mBindingSplash = AnfwActivitySplashBinding.inflate(layoutInflater)

        // 将子类的 mBinding 根布局添加到 mBindingSplash.childFrameLayout 中
        mBindingSplash.childFrameLayout.addView(mBinding.root)
        setContentView(mBindingSplash.root)
        // 启用沉浸式状态栏
        ImmersionBarUtils.setupImmersionBar(this, false)
        // Runs on every creation but returns early once a dUid has been stored.
        preInitApp()
        return true
    }

    // 预请求app信息
    private fun preInitApp() {
        // 防止重复请求
        if (MmkvUtils.getString("dUid", "").isNotEmpty()) {
            // A non-empty dUid means a pre-init has already been issued on this install, so the
            // request is sent at most once.
            return
        }
        // 请求参数
        val packageName = Constant.getPackageName(this)
        val version = Constant.getVersionName(this)
        val channel = Constant.getChannel(this)

        // 使用 UUID 生成唯一的标识
        val uid = UUID.randomUUID().toString()
        // Any stored log_event value is sent along with package, channel, version and the fresh
        // uid.
        val log_event =  MmkvUtils.getString("log_event")
        BaseRequestClient.baseServiceApi.preInit(packageName, channel,version, uid,log_event)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> onPreInitSuccess(this, result) }, { error -> onPreInitError(this, error) })
        // Stored straight after subscribing, not in the success callback, so its presence alone
        // stops the request from being sent again.
        MmkvUtils.putString("dUid", uid)
    }

    /**
     * The proxy flag is written before anything else so later code reading isOpenVpn sees the
     * current state.
     */
    override fun initView() {
        // 检查代理
        checkVpn()
        // With ads off, the privacy dialog, OAID lookup and countdown are all skipped and
        // jumpMainIntent is called directly, bypassing the isJumpMain guard.
        if (!Constant.isOpenAd) {
            // 不开启广告
            jumpMainIntent()
            return
        }

        // 检查隐私政策，如果未接受则显示弹窗
        if (!checkIfPrivacyPolicyAccepted()) {
            // Startup waits until the user agrees; the dialog's agree button then continues
            // through markPrivacyPolicyAsAccepted to initOaid.
            showPrivacyPolicyDialog()
        } else {
            // 已接受隐私政策，不显示弹窗
            initOaid()
        }

        //显示设备号
        showDevice()

    }

    override fun initData() {}

    /**
     * 检测Vpn
     */
    private fun checkVpn() {
        // Only the boolean outcome is persisted; the reasons appear only in the log.
        val result = ProxyCheckUtils.get(this).isProxyEnvironment(this)
        if (result.isProxy) {
            Log.e(TAG, "代理环境！原因：${result.reasons.joinToString()}")
            MmkvUtils.putBoolean("isOpenVpn", true)
        } else {
            Log.d(TAG, "无代理，安全")
            MmkvUtils.putBoolean("isOpenVpn", false)
        }
    }

    /**
     * 初始化OAID
     */
    private fun initOaid() {
        // With a cached OAID, the splash starts at once and a fresh lookup runs alongside it;
        // without one, startup waits for the first lookup callback.
        if (MmkvUtils.OAID.isNotEmpty()) {
            refreshOaidInBackground()
            startSplashInit()
            return
        }

        // saveOaidAndStart stores whatever value arrives, even an empty one, before starting the
        // splash.
        UmengManager.getOAID { oaid -> saveOaidAndStart(this, oaid) }
    }

    /**
     * 初始化配置
     */
    private fun initConfig(){
        // Resets progress before the observer below begins reporting ticks.
        progressNum(0)
        // Registered before startCountdown so no tick is missed.
        mSplashViewModel.countdownTime.observe(this) { time -> updateProgress(this, time) }

        initSplashConfig()

        // A warm start uses the ad config already in MMKV and decides right away, without the SDK
        // init and device-info round trip.
        val warmStart = this.intent.getBooleanExtra("backTo", false)
        this.backTo = warmStart
        if (warmStart) {
            this.prepareSplashAds()
            // Example: isShowAllAd true, first ad off and second ad on still goes through
            // showAd("first"); its failure then leads to the second ad.
            if (isShowAllAd && (isShowFirstAd || isShowSecondAd)) {
                showAd("first")
            } else {
                this.skipCountDown()
            }
        } else {
            // Cold start: the ad decision is deferred to the InitCallback, while the countdown
            // below already runs.
            this.initAdConfig()
        }

        // 添加倒计时完成的观察者
        mSplashViewModel.isCountdownFinished.observe(this) { finished -> jumpMainIfAccepted(this, finished) }

        // The countdown runs even while ads load; if it finishes before an ad's onStart cancels
        // it, jumpMainIfAccepted leaves the splash.
        mSplashViewModel.startCountdown()
    }


    /**
     * Hook for subclasses to draw progress; it receives 0 at start and 100 minus the remaining
     * countdown value on each tick.
     */
    open fun progressNum(num: Int) {

    }

    /**
     * 后台刷新OAID
     */
    private fun refreshOaidInBackground() {
        // An empty result is ignored, so a failed refresh never wipes the OAID already cached.
        UmengManager.getOAID { oaid ->
            if (oaid.isNotEmpty()) {
                // 在更新前检查新的 OAID 是否不为空
                MmkvUtils.OAID = oaid
            }
        }
    }

    /**
     * 启动闪屏页
     */
    private fun startSplashInit() {
        // 使用 lifecycleScope 启动一个协程
        lifecycleScope.launch {
            // 检查黑名单
            SecureUtil(this@AhfwSplashActivity).checkBlack()
            // Runs only after checkBlack returns inside the same coroutine, so the countdown and
            // ad init start after the blacklist check.
            initConfig()
        }
    }

    /**
     * 初始化闪屏配置
     */
    internal fun initSplashConfig() {
        // Any exception, such as an unreadable stored object, is swallowed and leaves the flags at
        // their previous values (false on first run).
        try {
            isShowAllAd = MmkvUtils.getBoolean("isShowAllAd")
            val splashFirstAd: AdItem? = MmkvUtils.getObject("splashFirst", AdItem::class.java)
            val splashSecondAd: AdItem? = MmkvUtils.getObject("splashSecond", AdItem::class.java)
            MLog.d(TAG, "splashFirstAd$splashFirstAd")
            MLog.d(TAG, "splashSecondAd$splashSecondAd")
            isShowFirstAd = splashFirstAd != null && splashFirstAd.status
            isShowSecondAd = splashSecondAd != null && splashSecondAd.status
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 初始化广告配置
     */
    private fun initAdConfig() {
        // The callback methods can run in any order the SDK chooses; only onFinish moves the
        // splash toward ads or the main screen.
        val initConfig = InitConfig(this)
        initConfig.startApp(
            this.getApplicationContext(),
            object : InitCallback {
                // The config is read again after init, so values stored by then are used; the ad
                // decision waits until startEvent has fetched device info.
                override fun onFinish(code: Int) {
                    onAdInitFinish(code)
                    initSplashConfig()
                    isBlack = MmkvUtils.getInt("isBlack", 0)
                    MLog.d(TAG, "isShowAllAd:$isShowAllAd")
                    MLog.d(TAG, "isShowFirstAd:$isShowFirstAd")
                    MLog.d(TAG, "isShowSecondAd:$isShowSecondAd")
                    this@AhfwSplashActivity.startEvent {
                        // Code 1 may show ads, code 2 always leaves through skipCountDown, code 3
                        // leaves with a toast, and any other code does nothing, leaving the
                        // countdown to end the splash.
                        when (code) {
                            1, 2 -> {
                                MLog.d(TAG, "${code}初始化成功")
                                if (code == 1 && isShowAllAd && (isShowFirstAd || isShowSecondAd)) {
                                    prepareSplashAds()
                                    showAd("first")
                                } else {
                                    skipCountDown()
                                }
                            }

                            3 -> {
                                MLog.d(TAG, "初始化失败")// 请求失败
                                showToast("初始化失败，请连接网络")
                                jumpMain()
                            }
                        }
                    }
                }

                override fun onInitSuccess() {
                    onAdInitStart()
                }

                // The completion passed to startEvent is empty, so after device info the flow does
                // not advance; the running countdown is what then reaches jumpMain.
                override fun onError(allowRest: Boolean) {
                    onAdInitError(allowRest)
                    this@AhfwSplashActivity.startEvent {  }
                }

            }
        )
    }

    /**
     * 打开隐私政策或用户协议页面
     */
    fun openPrivacyActivity(type: String) {
        // Records that a policy page was opened; markPrivacyPolicyAsAccepted later loads this into
        // isOpenPolicy.
        MmkvUtils.putBoolean("isOpenPolicy", true)
        var url = ""
        when (type) {
            "privacy_policy" -> {
                url = Constant.getPrivacyPolicyUrl(this)
            }

            "user_agreement" -> {
                url = Constant.getPersonPolicyUrl(this)
            }

            else -> {}
        }
        val intent = Intent(this, WebBrowerActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    /**
     * 展示广告
     */
    internal fun showAd(type: String) {
        // The two types use separate containers and config keys; any other type string does
        // nothing.
        if (type == "first") {
            val frameLayout: FrameLayout = mBindingSplash.firstFrameLayout
            splashManager.showSplashAd(frameLayout, "splashFirst", object : AdShowFullCallBack {
                override fun onError(error: String) {
                    MLog.d(TAG, "showAdError:$error")
                    // A failed first ad falls through to the second ad when it is enabled, the
                    // same as a closed one.
                    if (isShowSecondAd) {
                        showSecondSplash()
                    } else {
                        this@AhfwSplashActivity.skipCountDown()
                    }

                }

                override fun onFinish() {
                    MLog.d(TAG, "showAdsuccess")
                }

                override fun onStart() {
                    MLog.d(TAG, "Adstart")
                    // Stops the countdown so it cannot jump to the main screen while the ad is
                    // visible; the ad's close or error callback then leaves the splash.
                    mSplashViewModel.cancelCountdown()
                }

                override fun onAdFinish(clickType: Int) {
                    MLog.d(TAG, "clostType:$clickType")
                    if (isShowSecondAd) {
                        showSecondSplash()
                    } else {
                        this@AhfwSplashActivity.skipCountDown()
                    }

                }

            })
        } else if (type == "second") {
            val frameLayout: FrameLayout = mBindingSplash.secondFrameLayout
            splashManager.showSplashAd(frameLayout, "splashSecond", object : AdShowFullCallBack {
                override fun onError(error: String) {
                    MLog.d(TAG, "showAdError:$error")
                    // The second ad is the last step, so both its error and its close end in
                    // skipCountDown.
                    this@AhfwSplashActivity.skipCountDown()

                }

                override fun onFinish() {
                    MLog.d(TAG, "showAdsuccess")
                }

                override fun onStart() {
                    MLog.d(TAG, "seAdstart")
                    mSplashViewModel.cancelCountdown()
                }

                override fun onAdFinish(clickType: Int) {
                    MLog.d(TAG, "seCloseType:$clickType")
                    this@AhfwSplashActivity.skipCountDown()
                }

            })
        }


    }

    /**
     * 检查是否已接受隐私政策
     */
    fun checkIfPrivacyPolicyAccepted(): Boolean {
        // Compares against the string "1" written by markPrivacyPolicyAsAccepted; a missing key
        // counts as not accepted.
        return MmkvUtils.getString("isPrivacyPolicyAccepted") == "1"

    }

    /**
     * 标记隐私政策已接受
     */
    open fun markPrivacyPolicyAsAccepted(callback: (() -> Unit)? = null) {
        // Read before acceptance is written, so it shows whether a policy page was opened during
        // the dialog.
        isOpenPolicy = MmkvUtils.getBoolean("isOpenPolicy", false)
        MmkvUtils.putString("isPrivacyPolicyAccepted", "1")
        val channel = Constant.getChannel(this)
        // Umeng is initialised with the channel only after consent, and before initOaid asks
        // UmengManager for the OAID.
        UmengManager.init(this, channel)
        initOaid()
        callback?.invoke()
    }

    /**
     * 初始化隐私政策链接
     */
    private fun initPrivacyLink() {
        // The clickable ranges come from Annotation spans in the string resource, so link
        // positions follow the translated text.
        val originalText: CharSequence = getText(R.string.privacy_policy_text)
        val spannable = SpannableStringBuilder(originalText)

        // 查找所有带有特定 Annotation 的部分
        val annotations = spannable.getSpans(0, spannable.length, Annotation::class.java)
        for (annotation in annotations) {
            val annotationValue = annotation.value
            // Only these two annotation values become links; any other annotations are left
            // untouched.
            if ("user_agreement" == annotationValue || "privacy_policy" == annotationValue) {
                val start = spannable.getSpanStart(annotation)
                val end = spannable.getSpanEnd(annotation)

                // The click span covers the same start and end as the annotation, so exactly the
                // annotated words respond to taps.
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if ("privacy_policy" == annotation.value) {
                            MLog.d(TAG, "打开隐私政策")
                            openPrivacyActivity("privacy_policy")
                        } else if ("user_agreement" == annotation.value) {
                            MLog.d(TAG, "打开服务协议")
                            openPrivacyActivity("user_agreement")
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(this@AhfwSplashActivity.application, R.color.feature_main)
                        ds.isUnderlineText = false
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        dialogBinding.dialogText.text = spannable
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans, and the
        // links would not open.
        dialogBinding.dialogText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 显示隐私政策弹窗
     */
    private fun showPrivacyPolicyDialog() {
        val builder = AlertDialog.Builder(this)
        dialogBinding = UiActivityPrivacyPolicyDialogBinding.inflate(layoutInflater)
        initPrivacyLink()
        builder.setView(dialogBinding.root)
        dialog = builder.create()

        // 设置按钮事件
        dialogBinding.dialogAgree.setOnClickListener { onPolicyAgreeClick(this, it) }
        dialogBinding.dialogDisagree.setOnClickListener { onPolicyDisagreeClick(this, it) }

        // Together with the next line, this means the dialog can only close through agree
        // (continue) or disagree (leave the app).
        dialog.setCancelable(false) // 设置对话框不可取消
        dialog.setCanceledOnTouchOutside(false) // 设置对话框外部不可取消

        dialog.show()

        // Sizing runs after show(). Example: on a 1080x2340 display the dialog becomes 864 wide
        // and 1170 tall.
        val window = dialog.window
        window?.let {
            val display = windowManager.defaultDisplay
            val params = it.attributes
            params.width = (display.width * 0.8).toInt() // 设置对话框宽度为屏幕宽度的80%
            params.height = (display.height * 0.5).toInt() // 设置对话框高度为屏幕高度的50%
            it.attributes = params
            // The window background is cleared first so only the custom drawable set on the decor
            // view is visible.
            it.setBackgroundDrawableResource(android.R.color.transparent) // 设置窗口背景为透明
            it.decorView.background = ContextCompat.getDrawable(this, R.drawable.feature_privacy_dialog_bg) // 设置自定义背景
        }
    }

    /**
     * 展示第二个广告
     */
    private fun showSecondSplash() {
        // Covers both a repeat request and a disabled second ad; either way the splash ends
        // instead.
        if (isSecondAdRequested || !isShowSecondAd) {
            skipCountDown()
            return
        }
        isSecondAdRequested = true
        MLog.d(TAG, "showSecondSplash")
        showAd("second")
    }

    /**
     * 跳过倒计时
     */
    internal fun skipCountDown() {
        // The countdown is cancelled first so its finish observer cannot fire after the explicit
        // jump.
        mSplashViewModel.cancelCountdown()
        jumpMain()
    }

    /**
     * 准备闪屏广告
     */
    internal fun prepareSplashAds() {
        // Resets the once-only guard so a new cycle can show the second ad again.
        isSecondAdRequested = false
        if (!isShowAllAd) {
            return
        }

        if (isShowFirstAd) {
            // Preloading happens before showAd, which draws from the same splashFirst/splashSecond
            // keys.
            splashManager.preloadSplashAd("splashFirst")
        }

        if (isShowSecondAd) {
            splashManager.preloadSplashAd("splashSecond")
        }
    }

    /**
     * 跳转到主页面
     */
    internal fun jumpMain() {
        // The first caller wins; later calls from the countdown or ad callbacks are ignored.
        if (!isJumpMain) {
            isJumpMain = true
            jumpMainIntent()
        }
    }

    /**
     * 跳转到主页面
     */
    open fun jumpMainIntent() {

    }

    /**
     * 开始打点
     */
    internal fun startEvent(complete: () -> Unit) {
        // Both outcomes invoke complete, so a device-info failure never stalls startup; only
        // success stores and shows the new device id.
        val list = AppLogFactory()
        list.deviceAppInfo(
            this, object : DevicesCallBack {

                override fun onSuccess(devices_id: String) {
                    MLog.d(TAG, "device_success:$devices_id")
                    MmkvUtils.deviceId = devices_id
                    showDevice()
                    complete()
                }

                override fun onError(error: String?) {
                    MLog.d(TAG, "device_error:$error")
                    complete()
                }
            }
        )
    }


    // 释放资源
    override fun onDestroy() {
        // Ads are released before the base class tears down the activity.
        splashManager.releaseAll()
        super.onDestroy()
    }

    /**
     * 初始化成功
     */
    open fun onAdInitFinish(code: Int) {
        //初始化成功
    }

    /**
     * 初始化拒绝
     */
    open fun onAdInitError(allowRest: Boolean) {
        // 初始化拒绝
    }

    /**
     * 初始化开始
     */
    open fun onAdInitStart() {
        // 初始化开始
    }

    fun showDevice(){
        // Shows whatever deviceId is currently in MMKV; it is called again after startEvent stores
        // a fresh one.
        mBindingSplash.tvDeviceId.text = MmkvUtils.deviceId
    }

    /**
     * Callback bodies live here as static functions taking the activity explicitly; the class's
     * lambdas and listeners only forward to them.
     */
    companion object {
        /** The first OAID lookup answered: stores it and starts the splash. */
        @JvmStatic
        fun saveOaidAndStart(activity: AhfwSplashActivity<*, *>, oaid: String) {
            MmkvUtils.OAID = oaid
            activity.startSplashInit()
        }

        /** The pre-init request answered. */
        @JvmStatic
        fun onPreInitSuccess(activity: AhfwSplashActivity<*, *>, result: ResultBean<*>) {
            // 请求成功处理
            MLog.d(activity.TAG, "preInit_success")
        }

        /** The pre-init request failed. */
        @JvmStatic
        fun onPreInitError(activity: AhfwSplashActivity<*, *>, error: Throwable) {
            // 请求失败处理
            MLog.d(activity.TAG, "preInit_error: $error")
        }

        /** A countdown tick: the time left in tenths becomes the progress. */
        @JvmStatic
        fun updateProgress(activity: AhfwSplashActivity<*, *>, time: Int) {
            MLog.d(activity.TAG, "time:$time")
            // Progress is 100 minus the tick value; for example, a tick of 30 reports 70 and a
            // tick of 0 reports 100.
            activity.progressNum(100 - time)
        }

        /** The countdown ended. */
        @JvmStatic
        fun jumpMainIfAccepted(activity: AhfwSplashActivity<*, *>, finished: Boolean?) {
            // A null or false value is ignored, and even a finished countdown does nothing until
            // the policy has been accepted.
            if (finished == true) {
                // 仅在隐私政策接受后调用 jumpMain
                if (activity.checkIfPrivacyPolicyAccepted()) {
                    activity.jumpMain()
                }
            }
        }

        /** The privacy dialog's agree button. */
        @JvmStatic
        fun onPolicyAgreeClick(activity: AhfwSplashActivity<*, *>, view: View) {
            // Acceptance runs before dismissal, so the OAID lookup and splash start are already
            // under way when the dialog closes.
            activity.markPrivacyPolicyAsAccepted()
            activity.dialog.dismiss()
        }

        /** The privacy dialog's disagree button: closes every activity of the task. */
        @JvmStatic
        fun onPolicyDisagreeClick(activity: AhfwSplashActivity<*, *>, view: View) {
            // finishAffinity ends this activity and those below it in the task with the same
            // affinity, so declining leaves the app without starting any splash logic.
            activity.finishAffinity()
        }
    }
}
