package com.fentetix.common.ui.mine

import android.content.Context
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.fentetix.common.databinding.UiActivityFeedbackBinding
import com.fentetix.common.factory.FactoryCallBack
import com.fentetix.common.factory.FeedbackFactory
import com.fentetix.common.utils.IntentStarter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

/**
 * 反馈页面*/
class FeedbackActivity : AhfwBaseActivity<UiActivityFeedbackBinding, AhfwViewModel>(
    UiActivityFeedbackBinding::inflate, AhfwViewModel::class.java
) {
    private var mobile:String = ""
    companion object {
        fun start(any:Context) {
            IntentStarter.create(any).startActivity(FeedbackActivity::class.java)
        }
    }

    override fun initData() {
    }

    override fun initView() {
        mBinding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }

            override fun onTitleClick(titleBar: TitleBar?) {

            }

            override fun onRightClick(titleBar: TitleBar?) {

            }
        })

        mBinding.btnFbSubmit.setOnClickListener {
            // Content is not trimmed, so whitespace-only text passes this check. The phone number
            // below is trimmed.
            val mContent = mBinding.etEditText.text.toString()
            if (mContent.isEmpty()){
                showToast("请填写反馈内容")
                return@setOnClickListener
            }
            mobile = mBinding.etMobile.text.toString().trim()
            if (mobile.isEmpty()){
                showToast("请填写手机号")
                return@setOnClickListener
            }
            // Needs exactly 11 characters, all matched by \d (ASCII 0-9 in Java regex). Example:
            // "13800138000" passes, "1380013800a" and "1380013800" fail.
            if (mobile.length != 11 || !mobile.matches(Regex("\\d+"))) {
                showToast("请输入有效的11位手机号")
                return@setOnClickListener
            }

            // On error the screen stays open with its input kept; it closes only after success.
            FeedbackFactory().submit(this, mobile, mContent, object : FactoryCallBack{
                override fun onError(msg: String?) {
                    showToast("提交失败")
                }

                override fun onSuccess() {
                    showToast("已提交成功")
                    finish()
                }
            })
        }
    }
}
