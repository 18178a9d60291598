/*
 * Implemented per send by SendMessageDisposable, which forwards each chunk to StreamUpdateAction.
 */
package com.zalbedex.chat.ui

/**
 * 流式对话的回调：每收到一段增量回复文本调用一次 sendMessageSuccess（主线程）。
 */
interface SendMessageCallback {
    fun sendMessageSuccess(text: String)
}
