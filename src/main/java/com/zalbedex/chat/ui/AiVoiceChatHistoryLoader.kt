/*
 * Fills the chat list when the screen opens. Locally saved messages for chatId take priority. Only
 * when there are none and sessionId is non-empty are records fetched from the remote API. The
 * request runs on the IO scheduler, and results arrive on the main thread. Its subscription is
 * kept in disposables.
 */
package com.zalbedex.chat.ui

import android.widget.Toast
import com.zalbedex.chat.bean.ChatBean
import com.zalbedex.chat.net.RequestClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * AI 语音聊天历史记录加载扩展函数。
 * 先从本地加载离线保存的聊天记录，若本地为空且 sessionId 不为空，则从远程 API 获取历史记录。
 *
 * @param sessionId 远程会话 ID
 */
internal suspend fun AiVoiceChatActivity.loadChatHistory(sessionId: String) {
    // 先加载离线保存的聊天记录
    val offlineMessages = chatRepository.loadChatHistory(chatId)

    if (offlineMessages.isNotEmpty()) {
        // Clearing first means the saved copy replaces what messages already holds instead of
        // being appended to it.
        messages.clear()
        messages.addAll(offlineMessages)
        chatAdapter.notifyDataSetChanged()
        mBinding.rv.scrollToPosition(messages.size - 1)
    }

    // 本地没有记录时，从远程 API 拉取
    if (sessionId.isNotEmpty() && offlineMessages.isEmpty()) {
        val username = userName
        RequestClient.baseServiceApi
            .fetchChatHistory(sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.isSuccess()) {
                        response.data?.let { records ->
                            for (record in records) {
                                // A record missing any of botId, query, answer or feedback is
                                // skipped whole.
                                val botId = record["botId"] ?: continue
                                val query = record["query"] ?: continue
                                val answer = record["answer"] ?: continue
                                val feedbackBean = record["feedback"] ?: continue

                                // Each kept record adds two rows, question first. For example, 3
                                // records where one lacks answer add 4 messages.
                                messages.add(ChatBean(true, query))
                                messages.add(ChatBean(false, answer))
                            }
                            chatAdapter.notifyDataSetChanged()
                            mBinding.rv.scrollToPosition(messages.size - 1)
                        }
                    } else {
                        // A non-success response shows its msg as a toast and leaves messages
                        // unchanged.
                        Toast.makeText(
                            this@loadChatHistory,
                            response.msg,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                { throwable: Throwable ->
                    Toast.makeText(
                        this@loadChatHistory,
                        "网络请求失败：${throwable.message}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            ).also { disposables.add(it) }

    }
}
