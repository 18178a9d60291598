/*
 * Streams chat replies from v2/chat/completions over OkHttp server-sent events and keeps the
 * conversation in messages. sendMessage moves to an RxJava IO thread and adds the user message. It
 * then calls streamChat, which gets a token, posts the history with streaming enabled and hands
 * the body to readStream. readStream turns each data: line into a fragment posted to the main
 * thread, where sendMessage builds the growing text for the StreamCallback. On success the reply
 * joins the history; on failure the user message is taken out again.
 */
package com.zalbedex.chat.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.fentetix.common.constant.Constant
import com.fentetix.common.manager.UmengManager
import com.fentetix.common.utils.MLog
import com.blankj.utilcode.util.GsonUtils
import com.zalbedex.chat.bean.AIBody
import com.zalbedex.chat.bean.Message
import com.zalbedex.chat.ui.AiTextChatActivity
import com.zalbedex.chat.ui.SendMessageCallback
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * OkHttp 流式请求文心一言 qianfan v2 chat/completions 接口。
 *
 * 当前类使用 OkHttp 原生流式读取，不依赖 Retrofit。
 */
class BdAIStreamChat(activity: AiTextChatActivity) {

    /**
     * Every method has an empty default, so an implementer overrides only the events it needs.
     * chatId is passed through unchanged.
     */
    interface StreamCallback {
        fun onStreamMessage(chatId: Int, streamText: String) {}
        fun onMessageSucceed(chatId: Int, finalText: String) {}
        fun onMessageFailed(chatId: Int, e: Throwable) {}
    }
    /** Application 级别的 Context，用于获取 token 所需参数。 */
    private val context: Context = activity.applicationContext

    /** 消息历史。 */
    val messages = ArrayList<Message>()

    /** OkHttp 客户端。 */
    private val httpClient: OkHttpClient = OkHttpClient.Builder().build()

    /** 流式数据经常在 IO 线程回调，统一通过主线程 Handler 回传给调用方。 */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * The prompt is not trimmed and enters the history only through ensureSystemMessage. Changing
     * it later does not update an entry that was already added.
     */
    var systemPrompt = ""

    /**
     * systemPrompt 非空且 messages 中还没有 system message 时，追加一条 system message。
     */
    fun ensureSystemMessage() {
        if (systemPrompt.isNotBlank() && messages.none { it.role == "system" }) {
            messages.add(Message("system", systemPrompt))
        }
    }

    private fun getCredentials(): Triple<String, String, String> {
        val pkg = Constant.getPackageName(context)
        val channel = Constant.getChannel(context)
        val oaid = UmengManager.getUMOaid(context).toString()
        return Triple(pkg, channel, oaid)
    }

    fun runOnMain(block: () -> Unit) {
        // The block runs inline when already on the main thread; otherwise it is queued on the
        // main looper in order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }

    /**
     * Adds content as the user message and streams the reply on an IO thread. On the main thread
     * the callback gets the text so far after each chunk, then the final text or the error; a
     * failed send takes its user message back out of the history.
     */
    fun sendMessage(content: String, chatId: Int, callback: StreamCallback) {
        // Everything, including the token lookup and the blocking HTTP read, runs on an RxJava IO
        // thread, so sendMessage returns at once.
        Schedulers.io().scheduleDirect {
            try {
                ensureSystemMessage()
                messages.add(Message("user", content))
                val streamed = StringBuilder()
                // Fragments reach this callback on the main thread, and onStreamMessage gets the
                // text so far. For example, "Hel" then "lo" give "Hel", then "Hello". The success
                // post goes through the same main queue, so it arrives after every fragment.
                val finalText = streamChat(false, object : SendMessageCallback {
                    override fun sendMessageSuccess(text: String) {
                        streamed.append(text)
                        callback.onStreamMessage(chatId, streamed.toString())
                    }
                })
                // A blank reply is not stored, but onMessageSucceed still fires with it.
                if (finalText.isNotBlank()) {
                    messages.add(Message("assistant", finalText))
                }
                runOnMain { callback.onMessageSucceed(chatId, finalText) }
            } catch (e: Throwable) {
                // Only the last entry is removed, and only if it is this user message.
                if (messages.lastOrNull()?.role == "user" && messages.lastOrNull()?.content == content) {
                    messages.removeAt(messages.size - 1)
                }
                runOnMain { callback.onMessageFailed(chatId, e) }
            }
        }
    }

    /**
     * 开启流式对话，向 qianfan 发起 v2 chat/completions 请求，返回完整回复文本。
     *
     * 返回 401 时会自动刷新 token 再重试一次。
     */
    fun streamChat(isRefreshToken: Boolean = false, streamCallback: SendMessageCallback): String {
        // A forced refresh is used on the 401 retry. On a first call, a blank token also triggers
        // an immediate refresh.
        val accessToken = if (isRefreshToken) {
            val (pkg, channel, oaid) = getCredentials()
            BaiduToken.refreshToken(pkg, channel, oaid)
        } else {
            val (pkg, channel, oaid) = getCredentials()
            val token = BaiduToken.getToken(pkg, channel, oaid)
            if (token.isBlank()) {
                MLog.d("BdAIStreamChat token empty on first fetch, force refresh")
                BaiduToken.refreshToken(pkg, channel, oaid)
            } else token
        }
        MLog.d("BdAIStreamChat accessToken length:${accessToken.length}")
        if (accessToken.isBlank()) {
            throw IOException("Authorization token is empty after refresh")
        }

        // 1. 构造请求体
        val aiBody = AIBody("ernie-4.5-turbo-32k", messages.toList(), true)
        // The body holds a snapshot of the history with streaming enabled, and the new user
        // message is its last entry.
        val bodyJson = GsonUtils.toJson(aiBody)
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val requestBody = bodyJson!!.toRequestBody(mediaType)

        // 2. 构造 OkHttp 请求
        val httpRequest = Request.Builder()
            .url(com.fentetix.common.utils.MmkvUtils.getString("qianfanUrl", "https://qianfan.baidubce.com/") + "v2/chat/completions")
            .post(requestBody)
            .addHeader("Authorization", "Bearer $accessToken")
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "text/event-stream")
            .build()

        // 3. 发起同步调用
        val response = httpClient.newCall(httpRequest).execute()
        // use closes the response however the block exits. On a 401 the retry runs inside this
        // block, so this response closes only after the retry returns.
        response.use { resp ->
            if (resp.code == 401 && !isRefreshToken) {
                // token 可能过期，刷新后重试一次
                MLog.d("BdAIStreamChat token expired, refresh and retry")
                // The retry passes isRefreshToken = true, so a second 401 goes on to the error
                // below instead of looping.
                return streamChat(isRefreshToken = true, streamCallback = streamCallback)
            }

            if (!resp.isSuccessful) {
                // Any other non-2xx status becomes an IOException that carries the code and
                // message.
                throw IOException("HTTP ${resp.code}: ${resp.message}")
            }

            val stream = resp.body?.byteStream()
                ?: throw IOException("Response body is null")

            val finalText = readStream(stream, streamCallback)
            return finalText
        }
    }

    /**
     * 逐行读取 SSE 流。每收到一段新的 content 时，通过主线程回调这段增量内容。
     *
     * OkHttp 的 [InputStream.read] 是阻塞调用，和 [BufferedReader.readLine] 配合可以
     * 以类似流式读取的方式消费 SSE 响应。
     */
    private fun readStream(stream: InputStream, streamCallback: SendMessageCallback): String {
        val builder = StringBuilder()
        val reader = BufferedReader(InputStreamReader(stream))
        reader.use { inputReader ->
            var line: String?
            while (inputReader.readLine().also { line = it } != null) {
                val current = line ?: break
                // Only data: lines carry payload; event:, id: and blank separator lines are
                // skipped.
                if (!current.startsWith("data:")) continue

                val data = current.substringAfter("data:").trim()
                // Blank data is skipped, while [DONE] stops reading even if more lines follow.
                if (data.isBlank() || data == "[DONE]") {
                    if (data == "[DONE]") break
                    continue
                }

                // A payload that is not JSON throws JSONException, which ends the stream and
                // reaches sendMessage as a failure.
                val delta = parseStreamDelta(data)
                if (delta.isNotEmpty()) {
                    builder.append(delta)
                    // Each fragment is posted on its own, while builder keeps the full text on
                    // this IO thread for the return value.
                    runOnMain {
                        streamCallback.sendMessageSuccess(delta)
                    }
                }
            }
        }

        val finalText = builder.toString()
        return finalText
    }

    companion object {
        /**
         * 从单条流式 SSE event 中解析增量 content。
         * 兼容 OpenAI 兼容的 delta 字段 和 百度 result 字段。
         */
        @Throws(JSONException::class)
        private fun parseStreamDelta(json: String): String {
            // Tries choices[0].delta.content, then choices[0].message.content, then the top-level
            // result. optString gives an empty string for an absent key, so an event with none of
            // these yields nothing and is skipped.
            val root = JSONObject(json)
            val choices = root.optJSONArray("choices")
            val firstChoice = choices?.optJSONObject(0)
            // 优先 delta.content（增量），兼容部分实现放在 message.content
            val delta = firstChoice?.optJSONObject("delta")?.optString("content").orEmpty()
            if (delta.isNotEmpty()) return delta
            val msg = firstChoice?.optJSONObject("message")?.optString("content").orEmpty()
            if (msg.isNotEmpty()) return msg
            return root.optString("result")
        }
    }
}
