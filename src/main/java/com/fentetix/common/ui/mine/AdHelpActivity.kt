/*
 * Help screen with two buttons. One opens the browser activity on a feedback URL from QiyuConfig,
 * and the other opens the step-guide screen. It also offers a QQ chat launcher that first checks
 * whether the QQ package is installed. It shows a toast when QQ is missing or the chat cannot be
 * opened.
 */
package com.fentetix.common.ui.mine

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.fentetix.common.databinding.UiActivityAdHelpBinding
import com.fentetix.common.feedback.qiyu.QiyuConfig
import com.fentetix.common.ui.WebBrowerActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class AdHelpActivity
 : AhfwBaseActivity<UiActivityAdHelpBinding, AhfwViewModel>(UiActivityAdHelpBinding::inflate,
    AhfwViewModel::class.java) {

    override fun initData() {
    }
    override fun initView() {
        mBinding.acBtn1.setOnClickListener { openFeedback(this, it) }
        mBinding.acBtn2.setOnClickListener { openStepGuide(this, it) }
        mBinding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish();
            }

            override fun onTitleClick(titleBar: TitleBar?) {
            }

            override fun onRightClick(titleBar: TitleBar?) {
            }
        })
    }
    //检查QQ是否安装的方法
    fun isQQInstalled(): Boolean {
        val packageManager: PackageManager = packageManager
        return try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception is the only signal used for the false result.
            packageManager.getPackageInfo("com.tencent.mobileqq", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    //方法用于跳转到指定的QQ号码
    fun jumpQQ()   {
        if (isQQInstalled()) {
            try {
                // Opens a chat through QQ's URI scheme. The target number is fixed in the string.
                val uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // NEW_TASK lets the QQ activity start in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (e: Exception) {
                showToast("无法打开QQ，请确保QQ应用正常")
            }
        } else {
            showToast("未安装QQ，请先安装QQ应用")
        }
    }

    companion object {
        /**
         * The feedback button. The feedback URL is built on each tap and handed to the browser
         * screen under the "url" extra.
         */
        @JvmStatic
        fun openFeedback(activity: AdHelpActivity, view: View) {
            val config = QiyuConfig(activity)
            val intent = Intent(activity, WebBrowerActivity::class.java)
            intent.putExtra("url", config.getFeedbackUrl())
            activity.startActivity(intent)
        }

        /** The guide button: opens the step-by-step guide. */
        @JvmStatic
        fun openStepGuide(activity: AdHelpActivity, view: View) {
            // Starts the first guide screen with no extras; that screen needs no input from here.
            val uri = Intent(activity, AdHelpStepActivity::class.java)
            activity.startActivity(uri)
        }
    }
}
