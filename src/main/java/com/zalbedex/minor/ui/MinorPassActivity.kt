/*
 * First of two entry steps. It reads one character from each of four fields, joins them in field
 * order, and passes the result to MinorPassTwoActivity as the extra "pass". Nothing is saved here.
 * The fields are handed to setupAutoFocus in entry order, and this page closes once the confirm
 * step starts.
 */
package com.zalbedex.minor.ui

import android.content.Intent
import android.view.View
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.zalbedex.combase.ext.toast
import com.zalbedex.minor.databinding.ActivityMinorPassBinding
import com.zalbedex.minor.util.setupAutoFocus
import com.gyf.immersionbar.ImmersionBar

/**
 * 设置密码第一步：采集用户输入并跳转二次确认页面。
 */
class MinorPassActivity :
    AhfwBaseActivity<ActivityMinorPassBinding, AhfwViewModel>(ActivityMinorPassBinding::inflate, AhfwViewModel::class.java) {

    override fun initData() = Unit

    // 初始化第一轮密码输入流程：自动跳格与提交后进入二次确认页面。
    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init()

        mBinding.titleView.backblock = { finish() }

        // This list follows the same order, etPass1 to etPass4, that onNextClick uses to join the
        // digits.
        setupAutoFocus(listOf(mBinding.etPass1, mBinding.etPass2, mBinding.etPass3, mBinding.etPass4))

        mBinding.tvOk.setOnClickListener { onNextClick(this, it) }
    }

    companion object {
        /** The OK button: checks the four digits and opens the confirm step. */
        @JvmStatic
        fun onNextClick(activity: MinorPassActivity, view: View) {
            val digit1 = activity.mBinding.etPass1.text.toString()
            val digit2 = activity.mBinding.etPass2.text.toString()
            val digit3 = activity.mBinding.etPass3.text.toString()
            val digit4 = activity.mBinding.etPass4.text.toString()
            // If any field is blank, a toast is shown and the method stops before anything is
            // joined.
            if (digit1.isEmpty() || digit2.isEmpty() || digit3.isEmpty() || digit4.isEmpty()) {
                toast("请输入完整密码")
                return
            }

            val pass = digit1 + digit2 + digit3 + digit4
            // Only an exact length of four moves on. For example, "1", "2", "3" and "45" join to
            // "12345", and the click then does nothing, with no message.
            if (pass.length == 4) {
                val intent = Intent(activity, MinorPassTwoActivity::class.java)
                // The key "pass" must match the one MinorPassTwoActivity reads in initView.
                intent.putExtra("pass", pass)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
