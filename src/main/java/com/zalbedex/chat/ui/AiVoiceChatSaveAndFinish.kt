/*
 * Stores the current conversation under chatId, replacing any earlier copy, then closes the
 * screen. An empty list leaves nothing stored.
 */
package com.zalbedex.chat.ui

/**
 * 保存聊天记录并关闭页面扩展函数。
 * 依次执行：删除旧的离线聊天记录 → 如果消息列表非空则保存新记录 → 关闭 Activity。
 */
internal suspend fun AiVoiceChatActivity.saveAndFinish() {
        // 离线保存时，先清除之前聊天记录，然后再重新写入，否则会重复！
        chatRepository.deleteChatHistory(chatId)
        if (messages.isNotEmpty()) {
            chatRepository.saveChatHistory(chatId, messages)
        }
        finish()
    }
