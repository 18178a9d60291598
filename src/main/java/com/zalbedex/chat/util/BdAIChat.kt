/*
 * Runs a non-streaming chat by posting the whole message history to v2/chat/completions with a
 * token from BaiduToken. The caller adds the user message to messages before calling requestChat.
 * A parsed reply is then appended as an assistant message, so the list grows turn by turn. If the
 * request fails, it is retried once with a force-refreshed token. The system prompt is kept apart
 * from the list and enters it only through ensureSystemMessage or by replacing an existing system
 * entry.
 */
package com.zalbedex.chat.util

import android.content.Context
import android.util.Log
import com.fentetix.common.constant.Constant
import com.fentetix.common.manager.UmengManager
import com.blankj.utilcode.util.GsonUtils
import com.zalbedex.chat.bean.AIBody
import com.zalbedex.chat.bean.Message
import com.zalbedex.chat.net.RequestClient
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class BdAIChat(private var context: Context) {

    /**
     * Callers add entries directly. Each request sends a toList snapshot, so later edits do not
     * change a body that has already been built.
     */
    val messages = ArrayList<Message>()
    private var systemPrompt = ""

    fun ensureSystemMessage() {
        // The system entry goes at the current end, so it is first only if this runs before any
        // other message is added.
        if (systemPrompt.isNotBlank() && messages.none { it.role == "system" }) {
            messages.add(Message("system", systemPrompt))
        }
    }

    fun requestChat(message: String, isRefreshToken: Boolean = false): Single<String> {
        // The token lookup runs when requestChat is called, not on subscribe, so it may block the
        // calling thread on the network.
        val accessToken = if (isRefreshToken) {
            BaiduToken.refreshToken(Constant.getPackageName(context), Constant.getChannel(context), UmengManager.getUMOaid(context).toString())
        } else {
            BaiduToken.getToken(Constant.getPackageName(context), Constant.getChannel(context), UmengManager.getUMOaid(context).toString())
        }
        Log.d("BdAIChat", "accessToken length:${accessToken.length}")
        if (accessToken.isBlank()) {
            // A blank token fails at once, without a network call and without the retry below.
            return Single.error(IOException("Authorization token is empty"))
        }
        val aiBody = AIBody("ernie-4.5-turbo-32k", messages.toList(), false)
        val bodyJson = GsonUtils.toJson(aiBody)
        val requestBody = bodyJson!!.toRequestBody("application/json; charset=utf-8".toMediaType())
        return RequestClient.baiduAIAPi.postRequest("v2/chat/completions", "Bearer " + accessToken, requestBody)
            .map { response ->
                val content = parseContent(response.string())
                // The reply is recorded only after parsing succeeds; an empty content string is
                // still added.
                messages.add(Message("assistant", content))
                content
            }
            .onErrorResumeNext { err: Throwable ->
                // 未刷新过 token 时，刷新后重试一次
                if (!isRefreshToken) requestChat(message, true) else Single.error<String>(err)
            }
    }

    /**
     * Same flow as requestChat, except that the one retry calls requestChatRetry.
     */
    fun requestChatRetry(message: String, isRefreshToken: Boolean = false): Single<String> {
        val accessToken = if (isRefreshToken) {
            BaiduToken.refreshToken(Constant.getPackageName(context), Constant.getChannel(context), UmengManager.getUMOaid(context).toString())
        } else {
            BaiduToken.getToken(Constant.getPackageName(context), Constant.getChannel(context), UmengManager.getUMOaid(context).toString())
        }
        Log.d("BdAIChat", "accessToken length:${accessToken.length}")
        if (accessToken.isBlank()) {
            return Single.error(IOException("Authorization token is empty"))
        }
        val aiBody = AIBody("ernie-4.5-turbo-32k", messages.toList(), false)
        val bodyJson = GsonUtils.toJson(aiBody)
        val requestBody = bodyJson!!.toRequestBody("application/json; charset=utf-8".toMediaType())
        return RequestClient.baiduAIAPi.postRequest("v2/chat/completions", "Bearer " + accessToken, requestBody)
            .map { response ->
                val content = parseContent(response.string())
                messages.add(Message("assistant", content))
                content
            }
            .onErrorResumeNext { err: Throwable ->
                // 未刷新过 token 时，刷新后重试一次
                if (!isRefreshToken) requestChatRetry(message, true) else Single.error<String>(err)
            }
    }

    /**
     * 设置系统提示词。传入非空字符串时生效（去掉首尾空白）。
     * 若之前没有发过消息，后续首次请求时会自动把它作为 system message 放在消息队列顶部。
     */
    fun setSystemPrompt(prompt: String) {
        val sanitized = prompt.trim()
        // Blank input keeps the previous prompt instead of clearing it.
        if (sanitized.isBlank()) {
            return
        }
        systemPrompt = sanitized
        // An existing system entry is replaced in place. If there is none, nothing is added here
        // until ensureSystemMessage runs.
        val existingIndex = messages.indexOfFirst { it.role == "system" }
        if (existingIndex >= 0) {
            messages[existingIndex] = Message("system", systemPrompt)
        }
    }

    companion object {
        /**
         * Reads choices[0].message.content and returns an empty string if any level is missing.
         * Text that is not a JSON object throws JSONException.
         */
        @Throws(JSONException::class)
        fun parseContent(response: String): String {
            val json = JSONObject(response)
            val choices = json.optJSONArray("choices")
            val messageObject = choices?.optJSONObject(0)?.optJSONObject("message")
            val content = messageObject?.optString("content")
            return content.orEmpty()
        }
    }
}
