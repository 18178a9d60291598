package com.zalbedex.chat.ui

import com.zalbedex.chat.util.StreamUpdateAction

/**
 * One AiTextChatActivity send's stream callback. kind is the owner's destroyCount when the send
 * started; StreamUpdateAction drops the chunks once they no longer match.
 */
class SendMessageDisposable(val kind: Int, val owner: AiTextChatActivity) : SendMessageCallback {
    override fun sendMessageSuccess(text: String) {
        StreamUpdateAction(this, text, 1).invoke()
    }
}
