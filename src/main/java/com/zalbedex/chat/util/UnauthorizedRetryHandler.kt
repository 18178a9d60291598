/*
 * Decides how a failed chat request continues. On an HTTP 401, when hasRetried is false, it
 * re-issues the question through chat with true passed along. Every other failure is wrapped in
 * Single.error with the original throwable.
 */
package com.zalbedex.chat.util

import com.fentetix.common.utils.MLog
import io.reactivex.Single
import retrofit2.HttpException

class UnauthorizedRetryHandler(
    private val hasRetried: Boolean,
    private val chat: BdAIChat,
    private val question: String,
    private val logType: Int
) : (Throwable) -> Any {

    override fun invoke(throwable: Throwable): Any {
        //避免重复执行
        if(!hasRetried && throwable is HttpException && throwable.code() == 401){
            MLog.d("token expired, refresh and retry")
            // logType 0 retries through requestChat, any other value through requestChatRetry.
            return when (logType) {
                0 -> chat.requestChat(question, true)
                else -> chat.requestChatRetry(question, true)
            }
        }
        return Single.error<Any>(throwable)
    }
}
