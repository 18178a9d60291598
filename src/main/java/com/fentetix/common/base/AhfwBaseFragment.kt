/*
 * Base fragment that inflates its view binding in onCreateView, gets a ViewModel in onViewCreated,
 * and then calls initView and initData. A one-time lazy load is tried both at the end of
 * onViewCreated and on every onResume. It runs the first time the view exists and the fragment is
 * visible and not hidden. The ad helpers pass the host activity to ShowAdCommon only if it is an
 * AppCompatActivity, and they catch any exception, so a detached fragment just skips the ad.
 */
package com.fentetix.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.interfaces.AdRewardLoadCallBack
import com.fentetix.common.interfaces.AdShowCallBack
import com.hjq.toast.Toaster

abstract class AhfwBaseFragment<VB : ViewBinding, VM : ViewModel>(
    private val vbInflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    private val vmClass: Class<VM>
) : Fragment() {
    /**
     * Uses the runtime class, so each subclass logs under its own simple name.
     */
    val TAG = this::class.java.simpleName
    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val mBinding: VB get() = _binding!!

    // Lateinit ViewModel to be used in subclasses
    lateinit var viewModel: VM

    // 懒加载标志位（每个实例独立）
    private var hasLazyLoaded = false

    // 标记 view 是否已创建
    private var isViewCreated = false

    /**
     * 懒加载：仅执行一次
     */
    open fun lazyLoadOnce() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = vbInflate(inflater, container, false)
        isViewCreated = true  // 标记 view 创建完成
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to this fragment, so a recreated view gets the same instance
        // back while the fragment lives.
        viewModel = ViewModelProvider(this).get(vmClass)
        initView()
        initData()

        // 只有在 view 创建完成后，才尝试懒加载
        tryLazyLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        tryLazyLoad()
    }

    /**
     * 尝试懒加载（仅加载一次，且在视图创建并可见时）
     */
    private fun tryLazyLoad() {
        // hasLazyLoaded belongs to the instance and survives view recreation, so a fragment coming
        // back from the back stack does not load again.
        if (isViewCreated && !hasLazyLoaded && isVisible && !isHidden) {
            hasLazyLoaded = true
            lazyLoadOnce()
        }
    }

    /**
     * 初始化 UI
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()
    fun showBannerAd(sceneAlias: String, fragmentLayout: FrameLayout) {
        try {
            // requireActivity throws once the fragment is detached, and the catch below turns that
            // into a skipped ad.
            val activity = requireActivity()
            // Hosts that are not an AppCompatActivity are silently skipped, and in that case the
            // callback is never called.
            if (activity is AppCompatActivity) {
                ShowAdCommon.showBannerAd(activity,fragmentLayout,sceneAlias)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun showFeedAd(sceneAlias: String, fragmentLayout: FrameLayout , callback: (Boolean) -> Unit) {
        try {
            val activity = requireActivity()
            if (activity is AppCompatActivity) {
                ShowAdCommon.showFeedAd(activity,fragmentLayout,sceneAlias,callback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun showInteractionAd(adType: String) {
        try {
            val activity = requireActivity()
            if (activity is AppCompatActivity) {
                ShowAdCommon.showInteractionAd(activity,adType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun showInteractionAdByMode(
        adType: String,
        mode: ShowAdCommon.InteractionShowMode = ShowAdCommon.InteractionShowMode.PRELOAD_REUSE,
        back: AdShowCallBack? = null
    ) {
        try {
            val activity = requireActivity()
            if (activity is AppCompatActivity) {
                ShowAdCommon.showInteractionAdByMode(activity, adType, mode, back)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun showRewardAd(sceneAlias: String, callback: (Boolean) -> Unit) {
        try {
            val activity = requireActivity()
            if (activity is AppCompatActivity) {
                ShowAdCommon.showRewardAd(activity,sceneAlias,object : AdRewardLoadCallBack {
                    // Reward arrival maps to true and any error maps to false, the same as in the
                    // activity helper.
                    override fun onRewardArrived() = callback(true)
                    override fun onError(errorInfo: String?) = callback(false)
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun showToast(msg: String?) {
        // Null messages are dropped instead of being shown.
        if (msg != null) {
            Toaster.show(msg)
        }
    }
}
