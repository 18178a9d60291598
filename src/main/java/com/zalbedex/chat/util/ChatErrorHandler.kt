/*
 * Handles a failed chat request by logging the throwable under the BdAIChat tag, with a
 * "nonStream" prefix for any type except 0, then drops the pending user question.
 */
package com.zalbedex.chat.util

import android.util.Log

class ChatErrorHandler(
    private val chat: BdAIChat,
    private val question: String,
    private val type: Int
) :(Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        when(type){
            0->{
                Log.d("BdAIChat", "error:${throwable.message}")
            }
            else ->{
                Log.d("BdAIChat", "nonStream error:${throwable.message}")
            }
        }
        // 请求失败时移除刚加入的用户提问
        if(chat.messages.lastOrNull()?.role == "user"
            && chat.messages.lastOrNull()?.content == question){
            // Removes only the last message, and only when it is a user message equal to question,
            // so a later reply is never removed.
            chat.messages.removeAt(
                chat.messages.size - 1
            )
        }
    }

}
