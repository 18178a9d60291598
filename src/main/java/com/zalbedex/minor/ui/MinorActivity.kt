package com.zalbedex.minor.ui

import android.content.Intent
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
        ImmersionBar.with(this).l(true).d(false).g()

        mBinding.titleView.setBackblock { finish() }

        mBinding.tvOk.setOnClickListener {
            // Finishing after the start removes this intro page from the back stack, so backing
            // out of the password step skips it.
            startActivity(Intent(this, MinorPassActivity::class.java))
            finish()
        }
    }
}
