/*
 * Base activity that builds its view binding and ViewModel from the constructor arguments.
 * onCreate then sets the content view, styles the status bar and registers with
 * RxLifecycleManager, and only after that calls initView and then initData. The ad helpers pass
 * this activity to ShowAdCommon, and the reward helper turns its callback into a single boolean.
 */
package com.fentetix.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.interfaces.AdRewardLoadCallBack
import com.fentetix.common.interfaces.AdShowCallBack
import com.fentetix.common.manager.RxLifecycleManager
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster

/**
 * BaseActivity基类
 * @param VB 当前 Activity 的视图绑定类型
 * @param VM 当前 Activity 使用的 ViewModel 类型
 * @param vbInflate 视图绑定类型的创建方法
 * @property vmClass ViewModel 类
 */
abstract class AhfwBaseActivity<VB : ViewBinding, VM : ViewModel>(
    private val vbInflate: (LayoutInflater) -> VB,
    private val vmClass: Class<VM>
) : AppCompatActivity() {

    /**
     * Both are assigned at the start of onCreate, so they are ready inside initView and initData;
     * reading them before onCreate throws.
     */
    lateinit var mBinding: VB
    lateinit var mViewModel: VM

    /**
     * 沉浸式状态栏设置
     *
     * 非沉浸时使用[statusBarColorRes]作为状态栏颜色
     *
     * @see [statusBarColorRes]
     */
    private fun initImmersionBar() {
        // In immersive mode the content draws under the status bar; otherwise the bar gets the
        // colour from statusBarColorRes and fitsSystemWindows pads the content below it.
        if (isImmersion()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        } else {
            val bar = ImmersionBar.with(this).statusBarDarkFont(true)
            bar.statusBarColor(statusBarColorRes())
            bar.fitsSystemWindows(true).init()
        }
    }

    /**
     * 是否需要沉浸式状态栏
     */
    open fun isImmersion(): Boolean {
        return true
    }

    /**
     * 获取状态栏颜色资源id
     */
    open fun statusBarColorRes(): Int {
        return android.R.color.white
    }

    /**
     * View创建前的操作
     */
    open fun beforeCreateView(): Boolean {
        // Returning true skips setContentView, so a subclass that returns true must set its own
        // content before the status bar setup runs.
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //创建ViewBinding
        mBinding = vbInflate(layoutInflater)
        // The ViewModel is scoped to this activity, so the same instance is returned after a
        // configuration change.
        mViewModel = ViewModelProvider(this).get(vmClass)
        //setContentView前处理的一些相关逻辑
        if (!beforeCreateView()) {//false则是使用后面的setContentView(mBinding.root)

            //先setContentView，
            // 因为[ImmersionBar]需要在[setContentView]之后调用才会有效果
            setContentView(mBinding.root)
        }

        //沉浸式状态栏
        initImmersionBar()
        RxLifecycleManager.register(this)

        //各种初始化
        initView()
        initData()
    }

    /**
     * 初始化ui
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()
    fun showRewardAd(sceneAlias: String, callback: (Boolean) -> Unit) {
        ShowAdCommon.showRewardAd(this,sceneAlias,object : AdRewardLoadCallBack {
            // Reward arrival maps to true and any load or show error maps to false.
            override fun onRewardArrived() = callback(true)
            override fun onError(errorInfo: String?) = callback(false)
        })
    }
    fun showBannerAd(sceneAlias: String, fragmentLayout: FrameLayout) {
        ShowAdCommon.showBannerAd(this,fragmentLayout,sceneAlias)
    }
    fun showFeedAd(sceneAlias: String, fragmentLayout: FrameLayout , callback: (Boolean) -> Unit) {
        ShowAdCommon.showFeedAd(this,fragmentLayout,sceneAlias,callback)
    }
    fun showInteractionAd(adType: String) {
        ShowAdCommon.showInteractionAd(this,adType)
    }
    /**
     * A call with only adType resolves to the one-argument overload above, because Kotlin prefers
     * the overload that needs no default values; this one runs only when mode or back is passed.
     */
    fun showInteractionAd(
        adType: String,
        mode: ShowAdCommon.InteractionShowMode = ShowAdCommon.InteractionShowMode.PRELOAD_REUSE,
        back: AdShowCallBack? = null
    ) {
        ShowAdCommon.showInteractionAdByMode(this, adType, mode, back)
    }
    fun showToast(msg: String) {
        Toaster.show(msg)
    }
}
