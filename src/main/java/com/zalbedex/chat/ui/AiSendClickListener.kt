/*
 * Send-button handler for two screens, chosen by mode. Mode 0 sends the text of AIChatResActivity
 * through aiTextRequester and disables the button until one of the two ResultCallbackHandler
 * callbacks re-enables it. Any other mode hands the text to AiTextChatActivity.sendMessage, then
 * clears the field and hides the keyboard.
 */
package com.zalbedex.chat.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity

class AiSendClickListener(val activity: AppCompatActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 ->
                with(activity as AIChatResActivity)
                {
                    val inputText = binding.tvInput.text.toString().trim()
                    // Text that is empty after trimming is ignored, and the button stays enabled.
                    if (inputText.isNotEmpty()) {
                        // 请求期间禁用按钮
                        binding.btnRequest.isEnabled = false
                        binding.tvRes.text = "请求中..."

                        val disposable = aiTextRequester.sendMessage(
                            inputText,
                            ResultCallbackHandler(this, 0),
                            ResultCallbackHandler(this, 1)
                        )
                        // 保存请求的Disposable
                        disposables.add(disposable)
                    }
                }

            else ->
                with(activity as AiTextChatActivity) {
                    // Clicks while a reply is still being sent are dropped, so the typed input is
                    // left untouched.
                    if (!isSending) {
                        val message = mBinding.etInput.text.toString().trim()
                        if (message.isNotEmpty()) {
                            sendMessage(message)
                            mBinding.etInput.setText("")
                            // 收起软键盘
                            val etInput: View = mBinding.etInput
                            // The service is cast as nullable, so when it is missing the keyboard
                            // is simply left open.
                            val inputMethodManager =
                                etInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                            inputMethodManager?.hideSoftInputFromWindow(etInput.windowToken, 0)
                        }
                    }
                }
        }
    }
}
