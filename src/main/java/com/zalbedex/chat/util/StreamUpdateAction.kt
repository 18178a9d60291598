package com.zalbedex.chat.util

import com.fentetix.common.utils.MLog
import com.zalbedex.chat.bean.ChatBean
import com.zalbedex.chat.ui.SendMessageDisposable

class StreamUpdateAction(
    val disposable: SendMessageDisposable,
    val text: String,
    val requestId: Int
) : () -> Unit {
    override fun invoke() {
        // requestId 0 marks the end of the stream. Any other value carries one incremental chunk.
        when (requestId) {
            0 -> {
                val c = text
                // Drop the update if the owner's destroyCount no longer matches this request's
                // kind, or if the owner is finishing or destroyed.
                if (disposable.kind != disposable.owner.destroyCount || disposable.owner.isFinishing || disposable.owner.isDestroyed) return
                MLog.d("AiTextChatActivity", "stream complete = $c")
                val last = disposable.owner.lastBean
                if (last == null) {
                    if (c.isNotEmpty()) {
                        disposable.owner.appendMessage(ChatBean(false, c))
                    }
                } else {
                    // An empty final text keeps the content already streamed into the bubble.
                    last.content = if (c.isNotEmpty()) c else last.content
                    val idx = disposable.owner.messages.indexOf(last)
                    if (idx != -1) {
                        disposable.owner.mBinding.rv.scrollToPosition(idx)
                        disposable.owner.chatAdapter.notifyItemChanged(idx)
                    }
                    // Clearing lastBean makes the next chunk start a new bubble.
                    disposable.owner.lastBean = null
                }
                disposable.owner.setInputEnabled(false)
            }
            else -> {
                if (disposable.kind != disposable.owner.destroyCount || disposable.owner.isFinishing || disposable.owner.isDestroyed) return
                val c = text
                // Empty chunks are ignored. The first non-empty chunk creates a bubble and stores
                // it in lastBean, and later chunks append to it.
                if (c.isNotEmpty()) {
                    val last = disposable.owner.lastBean
                    if (last == null) {
                        val bean = ChatBean(false, c)
                        disposable.owner.lastBean = bean
                        disposable.owner.appendMessage(bean)
                    } else {
                        last.content += c
                        val idx = disposable.owner.messages.indexOf(last)
                        if (idx != -1) {
                            disposable.owner.mBinding.rv.scrollToPosition(idx)
                            disposable.owner.chatAdapter.notifyItemChanged(idx)
                        }
                    }
                }
            }
        }
    }
}
