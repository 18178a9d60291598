/*
 * Callback for the chat screen: mode 0 ignores its value and saves and exits, while any other mode
 * treats the value as the content-check error, logs it and shows a network toast.
 */
package com.zalbedex.chat.ui

import android.widget.Toast
import com.fentetix.common.utils.MLog

class AiTextChatCallback(val mode: Int, val activity: AiTextChatActivity) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> with(activity) {
                saveAndExit()
            }

            else -> with(activity) {
                // A value that is not a Throwable throws ClassCastException here.
                val e = value as Throwable
                MLog.e("sensitive check error = $e", "AiTextChatActivity")
                Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
