package com.zalbedex.chat.util

import com.fentetix.common.utils.MLog
import com.zalbedex.chat.bean.ChatBean
import com.zalbedex.chat.ui.SendMessageDisposable

// kind selects which deferred action runs with the two captured arguments.
class ChatActionRunner(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : () -> Unit {
    /**
     * Each branch casts firstArg and secondArg to the types it needs. An argument pair that does
     * not match kind throws ClassCastException. Kind 0 reports a stream error.
     */
    override fun invoke() {
        when (kind) {
        0 -> {
            val disposable = firstArg as SendMessageDisposable
            val err = secondArg as Throwable
            // Same staleness check as stream updates, so an error from an older request never
            // touches the current screen.
            if (disposable.kind == disposable.owner.destroyCount && !disposable.owner.isFinishing && !disposable.owner.isDestroyed) {
                MLog.e("AiTextChatActivity", "stream error = $err")
                val list = disposable.owner.messages
                val loading = disposable.owner.lastBean
                // The streaming bubble in lastBean, if any, is removed before the error message is
                // appended.
                if (loading != null) {
                    val idx = list.indexOf(loading)
                    if (idx != -1) {
                        list.removeAt(idx)
                        disposable.owner.chatAdapter.notifyItemRemoved(idx)
                    }
                }
                // When the throwable has no message, a fixed fallback text is shown.
                disposable.owner.appendMessage(ChatBean(false, "请求失败：${err.message ?: "未知错误"}"))
                disposable.owner.setInputEnabled(false)
            }
        }
        }
    }
}
