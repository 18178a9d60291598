/*
 * Sends one user message through a BdAIChat built on the application context and returns a
 * Disposable for the request. The message joins the shared history before the request, and the
 * reply or error reaches the callbacks on the main thread.
 */
package com.zalbedex.chat.util

import android.content.Context
import com.zalbedex.chat.bean.Message
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AiTextRequester(context: Context) {
    private val chat = BdAIChat(context.applicationContext)

    fun sendMessage(message: String, onResult: (String) -> Unit, onError: (Throwable) -> Unit): Disposable {
        chat.setSystemPrompt("")
        chat.ensureSystemMessage()
        chat.messages.add(Message("user", message))
        // On failure, every user entry with exactly this text is dropped from the history before
        // onError runs, including earlier turns with the same text.
        return chat.requestChat(message)
            .doOnError {
                // 请求失败时移除本次的用户消息
                chat.messages.removeAll { msg -> msg.role == "user" && msg.content == message }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ content -> onResult(content) }, { err -> onError(err) })
    }
}
