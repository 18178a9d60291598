/*
 * Handles two AiVoiceChatActivity events chosen by type: 0 expects a Throwable from the
 * sensitive-word check, logs it and shows a network-error toast; any other type ignores value and
 * delegates to handleBack.
 */
package com.zalbedex.chat.ui

import android.widget.Toast

import com.fentetix.common.utils.MLog

/**
 * 4. AI 语音聊天部分
 *
 * @param type 0:敏感词检测异常 其他: 返回键处理
 *
 */
class AiVoiceChatCallback(private val activity: AiVoiceChatActivity, private val type: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
//                4.1: 敏感词检测异常
                val error = value as Throwable
                MLog.e("AiVoiceChatActivity", "sensitive check error = $error")
                Toast.makeText(activity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show()

            }

            else -> {
//                4.2: 返回键处理
                activity.handleBack()
            }

        }
    }
}
