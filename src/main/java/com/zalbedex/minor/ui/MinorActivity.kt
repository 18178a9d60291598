/*
 * Entry screen of the password setup chain. Its OK button starts MinorPassActivity and closes this
 * page, so later steps never return here.
 */
package com.zalbedex.minor.ui

import android.content.Intent
import android.view.View
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.zalbedex.minor.databinding.ActivityMinorBinding
import com.gyf.immersionbar.ImmersionBar

/**
 * 青少年模式页面，点击按钮进入设置密码流程。
 */
class MinorActivity :
    AhfwBaseActivity<ActivityMinorBinding, AhfwViewModel>(ActivityMinorBinding::inflate, AhfwViewModel::class.java) {

    override fun initData() = Unit

    // 初始化导航栏与按钮行为：返回关闭页面，点击按钮进入密码设置流程。
    override fun initView() {
        // Asks for dark status-bar icons without fitting system windows; all five screens in this
        // chain begin with this same call.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init()

        mBinding.titleView.backblock = { finish() }

        mBinding.tvOk.setOnClickListener { openPassPage(this, it) }
    }

    companion object {
        /** The OK button: opens the password step. */
        @JvmStatic
        fun openPassPage(activity: MinorActivity, view: View) {
            activity.startActivity(Intent(activity, MinorPassActivity::class.java))
            // Because this page is finished, backing out of the password step leaves the chain
            // instead of coming back here.
            activity.finish()
        }
    }
}
