/*
 * Collects feedback text and a phone number and submits them. The submit button calls the
 * companion's onFeedbackClick, which checks the content, then the phone's presence, then its
 * format, and stops at the first failure with a toast. When all checks pass, it sends both values
 * through FeedbackFactory. Success shows a toast and closes the screen, while failure shows a
 * toast and keeps the input.
 */
package com.fentetix.common.ui.mine

import android.content.Context
import android.view.View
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
    /**
     * Holds the trimmed phone text from the latest submit attempt. It is written before the phone
     * checks, so it can hold a value that then fails them.
     */
    private var mobile:String = ""
    companion object {
        fun start(any:Context) {
            IntentStarter.create(any).startActivity(FeedbackActivity::class.java)
        }

        /** The submit button: checks the content and the phone number, then sends the feedback. */
        @JvmStatic
        fun onFeedbackClick(activity: FeedbackActivity, view: View) {
            // The content is sent as typed, without trimming.
            val mContent = activity.mBinding.etEditText.text.toString()
            if (mContent.isEmpty()){
                activity.showToast("请填写反馈内容")
                return
            }
            activity.mobile = activity.mBinding.etMobile.text.toString().trim()
            if (activity.mobile.isEmpty()){
                activity.showToast("请填写手机号")
                return
            }
            // The whole string must be exactly 11 ASCII digits. For example, "1234567890" fails on
            // length, "1234567890a" fails the regex, and "12345678901" passes.
            if (activity.mobile.length != 11 || !activity.mobile.matches(Regex("\\d+"))) {
                activity.showToast("请输入有效的11位手机号")
                return
            }

            // The stored mobile field, not a fresh read of the input, is what gets submitted.
            FeedbackFactory().submit(activity, activity.mobile, mContent, object : FactoryCallBack{
                override fun onError(msg: String?) {
                    activity.showToast("提交失败")
                }

                override fun onSuccess() {
                    activity.showToast("已提交成功")
                    // The screen closes only on success, so after an error the user can retry with
                    // the same text.
                    activity.finish()
                }
            })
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

        mBinding.btnFbSubmit.setOnClickListener { onFeedbackClick(this, it) }
    }
}
