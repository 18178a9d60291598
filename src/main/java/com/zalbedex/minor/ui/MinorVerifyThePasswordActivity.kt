/*
 * Exit check. It joins four digits and compares them with the code stored under "minor_pass". On a
 * match, it writes false to "minor_pass_open" and finishes; the stored code itself stays in place.
 * A wrong code clears the fields and the page stays open for another attempt.
 */
package com.zalbedex.minor.ui

import android.view.View
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.zalbedex.combase.ext.toast
import com.zalbedex.combase.utils.MMKVUtil
import com.zalbedex.minor.databinding.ActivityMinorVerifyThePasswordBinding
import com.zalbedex.minor.util.setupAutoFocus
import com.gyf.immersionbar.ImmersionBar

/**
 * 退出模式验证页面：输入已设置密码并关闭青少年模式开关。
 */
class MinorVerifyThePasswordActivity :
    AhfwBaseActivity<ActivityMinorVerifyThePasswordBinding, AhfwViewModel>(
        ActivityMinorVerifyThePasswordBinding::inflate,
        AhfwViewModel::class.java
    ) {

    override fun initData() = Unit

    // 初始化密码验证流程：输入正确密码后关闭开关并返回。
    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init()

        mBinding.titleView.backblock = { finish() }

        setupAutoFocus(listOf(mBinding.etPass1, mBinding.etPass2, mBinding.etPass3, mBinding.etPass4))

        mBinding.tvOk.setOnClickListener { verifyPassword(this, it) }
    }

    companion object {
        /** The OK button: compares the four digits with the saved password. */
        @JvmStatic
        fun verifyPassword(activity: MinorVerifyThePasswordActivity, view: View) {
            val digit1 = activity.mBinding.etPass1.text.toString()
            val digit2 = activity.mBinding.etPass2.text.toString()
            val digit3 = activity.mBinding.etPass3.text.toString()
            val digit4 = activity.mBinding.etPass4.text.toString()
            // Blank fields are rejected here, before the stored value is read.
            if (digit1.isEmpty() || digit2.isEmpty() || digit3.isEmpty() || digit4.isEmpty()) {
                toast("请输入完整密码")
                return
            }

            // 未保存过密码时使用默认密码 0000
            val savedPass = MMKVUtil.getString("minor_pass").orEmpty().ifEmpty { "0000" }
            val pass = digit1 + digit2 + digit3 + digit4
            // If a field holds more than one character, the joined length is not four and the
            // click ends silently.
            if (pass.length == 4) {
                // Before any setup, "0000" is accepted. After setup, only the saved digits match;
                // for example, a saved "5678" rejects "0000".
                if (pass == savedPass) {
                    // Only the switch is turned off, so "minor_pass" keeps its value until a new
                    // setup overwrites it.
                    MMKVUtil.putBoolean("minor_pass_open", false)
                    toast("验证密码成功，退出青少年模式成功")
                    activity.finish()
                } else {
                    toast("密码输入错误，请重新输入")
                    activity.mBinding.etPass1.setText("")
                    activity.mBinding.etPass2.setText("")
                    activity.mBinding.etPass3.setText("")
                    activity.mBinding.etPass4.setText("")
                }
            }
        }
    }
}
