package com.zalbedex.minor.ui

import android.content.Intent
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
        ImmersionBar.with(this).l(true).d(false).g()

        mBinding.titleView.setBackblock { finish() }

        mBinding.tvOk.setOnClickListener {
            // Finishing here means leaving the verify page returns to the screen before this
            // prompt, not to the prompt itself.
            startActivity(Intent(this, MinorVerifyThePasswordActivity::class.java))
            finish()
        }
    }
}
