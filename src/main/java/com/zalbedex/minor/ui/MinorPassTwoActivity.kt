/*
 * Second entry step. It compares four fresh digits with the "pass" extra from MinorPassActivity.
 * On a match, it stores the code under "minor_pass" and sets "minor_pass_open" to true through
 * MMKVUtil. On a mismatch, it clears the fields and keeps the page open for another try. The first
 * entry is read once here and then held by the click listener.
 */
package com.zalbedex.minor.ui

import android.view.View
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.zalbedex.combase.ext.toast
import com.zalbedex.combase.utils.MMKVUtil
import com.zalbedex.minor.databinding.ActivityMinorPassTwoBinding
import com.zalbedex.minor.util.setupAutoFocus
import com.gyf.immersionbar.ImmersionBar

/**
 * 设置密码第二步：校验两次输入一致后写入本地。
 */
class MinorPassTwoActivity :
    AhfwBaseActivity<ActivityMinorPassTwoBinding, AhfwViewModel>(ActivityMinorPassTwoBinding::inflate, AhfwViewModel::class.java) {

    override fun initData() = Unit

    // 初始化确认密码流程：比对两次密码，成功后保存并关闭页面。
    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init()

        // A missing extra becomes an empty string, which a four-character entry can never equal,
        // so no save can happen then.
        val pass = intent.getStringExtra("pass").orEmpty()
        mBinding.titleView.backblock = { finish() }

        setupAutoFocus(listOf(mBinding.etPass1, mBinding.etPass2, mBinding.etPass3, mBinding.etPass4))

        mBinding.tvOk.setOnClickListener { confirmPassSetting(this, pass, it) }
    }

    companion object {
        /** The OK button: saves the password when it matches the first entry [pass]. */
        @JvmStatic
        fun confirmPassSetting(activity: MinorPassTwoActivity, pass: String, view: View) {
            val digit1 = activity.mBinding.etPass1.text.toString()
            val digit2 = activity.mBinding.etPass2.text.toString()
            val digit3 = activity.mBinding.etPass3.text.toString()
            val digit4 = activity.mBinding.etPass4.text.toString()
            if (digit1.isEmpty() || digit2.isEmpty() || digit3.isEmpty() || digit4.isEmpty()) {
                toast("请输入完整密码")
                return
            }

            val two = digit1 + digit2 + digit3 + digit4
            if (two.length == 4) {
                // For example, a first entry of "1234" and a second of "1243" fail this check, and
                // all four fields are cleared.
                if (two == pass) {
                    // Both keys are written together here. MinorVerifyThePasswordActivity later
                    // reads "minor_pass" and sets "minor_pass_open" back to false.
                    MMKVUtil.putString("minor_pass", two)
                    MMKVUtil.putBoolean("minor_pass_open", true)
                    toast("设置密码成功")
                    activity.finish()
                } else {
                    toast("两次密码输入不一样，请重新输入")
                    // Clearing every field forces a full four-digit re-entry rather than a partial
                    // edit.
                    activity.mBinding.etPass1.setText("")
                    activity.mBinding.etPass2.setText("")
                    activity.mBinding.etPass3.setText("")
                    activity.mBinding.etPass4.setText("")
                }
            }
        }
    }
}
