/*
 * Notice screen shown before leaving the mode. Its OK button starts MinorVerifyThePasswordActivity
 * and closes this page. Back simply closes the page and changes no stored value.
 */
package com.zalbedex.minor.ui

import android.content.Intent
import android.view.View
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.zalbedex.minor.databinding.ActivityMinorTwoBinding
import com.gyf.immersionbar.ImmersionBar

/**
 * 提示页面，引导用户进入“验证并退出”流程。
 */
class MinorTwoActivity :
    AhfwBaseActivity<ActivityMinorTwoBinding, AhfwViewModel>(ActivityMinorTwoBinding::inflate, AhfwViewModel::class.java) {

    override fun initData() = Unit

    // 初始化说明页按钮行为：点击后进入退出密码校验页面。
    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init()

        mBinding.titleView.backblock = { finish() }

        mBinding.tvOk.setOnClickListener { openVerifyPage(this, it) }
    }

    companion object {
        /** The OK button: opens the exit-password check. */
        @JvmStatic
        fun openVerifyPage(activity: MinorTwoActivity, view: View) {
            activity.startActivity(Intent(activity, MinorVerifyThePasswordActivity::class.java))
            // Since this page is finished first, backing out of the check or failing it never
            // lands back on this notice.
            activity.finish()
        }
    }
}
