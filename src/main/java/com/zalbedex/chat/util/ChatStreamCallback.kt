package com.zalbedex.chat.util

/** 流式对话回调。 */
class ChatStreamCallback(): BdAIStreamChat.StreamCallback {

}
