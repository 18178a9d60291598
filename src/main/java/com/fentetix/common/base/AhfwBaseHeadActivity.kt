/*
 * Wraps a subclass's content view inside a shared title-bar layout. initView inflates the header,
 * moves the subclass's root view into its flContent frame, and makes the header the activity's
 * content view. It also wires the back icon to finish and moves the title row below the status
 * bar. setTitle only has an effect after initView has set mHeadBinding.
 */
package com.fentetix.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.fentetix.common.R
import com.fentetix.common.databinding.ActivityBaseHeadBinding
import com.gyf.immersionbar.ImmersionBar

/**
 *  描述:      标题栏页面基类（ViewBinding 版），封装标题栏及返回按钮
 */

abstract class AhfwBaseHeadActivity<VB : ViewBinding, VM : ViewModel>(vbInflate: (LayoutInflater) -> VB,vmClass: Class<VM>) : AhfwBaseActivity<VB,VM>(vbInflate,vmClass) {
    // 保存标题栏布局的 ViewBinding
    lateinit var mHeadBinding: ActivityBaseHeadBinding

    override fun initView() {
        // 1. 加载并 inflate 标题栏布局
        val headLayout = R.layout.activity_base_head
        mHeadBinding = DataBindingUtil.inflate(layoutInflater, headLayout, null, false)

        // 2. 将子类的内容移动到标题栏的 flContent 中
        // 先移除 mBinding 可能存在的旧父容器（安全处理）
        (mBinding.root.parent as? ViewGroup)?.removeView(mBinding.root)
        // 将子类内容添加到 flContent
        mHeadBinding.flContent.addView(mBinding.root)

        // 3. 将标题栏布局设置为根布局
        setContentView(mHeadBinding.root)

        // 4. 初始化返回按钮点击事件
        mHeadBinding.ivBack.setOnClickListener { finish() }

        // 5. 处理状态栏高度适配
        val params = mHeadBinding.rlTitle.layoutParams as? ViewGroup.MarginLayoutParams
        // If the title row's params are not margin params, no offset is applied.
        params?.topMargin = ImmersionBar.getStatusBarHeight(this)
    }

    /**
     * 设置标题文本
     */
    fun setTitle(title: String?) {
        if (::mHeadBinding.isInitialized) {
            mHeadBinding.tvTitle.text = title
        }
    }
}
