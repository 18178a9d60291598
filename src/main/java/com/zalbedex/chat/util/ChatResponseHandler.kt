package com.zalbedex.chat.util

import android.util.Log
import com.zalbedex.chat.bean.Message
import okhttp3.ResponseBody
import org.json.JSONObject

class ChatResponseHandler(
    val chat: BdAIChat,
    val mode: Int
) : (ResponseBody) -> String {
    override fun invoke(responseBody: ResponseBody): String {
        // ResponseBody.string() consumes the body and can be read only once, so the text is kept
        // in bodyStr and reused for parsing and the return value.
        val bodyStr = responseBody.string()
        val content = BdAIChat.parseContent(bodyStr)
        // The reply is added to chat history before the mode check, so both modes record it.
        chat.messages.add(Message("assistant", content))
        // Mode 0 hands back the raw body; any other mode returns a condensed JSON summary.
        if (mode == 0) return bodyStr
        val json = JSONObject(bodyStr)
        val choices = json.optJSONArray("choices")
        val choice0 = choices?.optJSONObject(0)
        val messageObj = choice0?.optJSONObject("message")
        // A missing choices, message or usage object gives empty strings and zero token counts
        // instead of throwing.
        val contentOut = messageObj?.optString("content").orEmpty()
        val finishReason = choice0?.optString("finish_reason").orEmpty()
        val id = json.optString("id")
        val usage = json.optJSONObject("usage")
        val promptTokens = usage?.optInt("prompt_tokens", 0) ?: 0
        val completionTokens = usage?.optInt("completion_tokens", 0) ?: 0
        val totalTokens = usage?.optInt("total_tokens", 0) ?: 0
        Log.d("BdAIChat", "id=$id finishReason=$finishReason tokens(prompt=$promptTokens, completion=$completionTokens, total=$totalTokens)")
        return JSONObject().apply {
            put("id", id)
            put("content", contentOut)
            put("finish_reason", finishReason)
            put("usage", JSONObject().apply {
                put("prompt_tokens", promptTokens)
                put("completion_tokens", completionTokens)
                put("total_tokens", totalTokens)
            })
        }.toString()
    }
}
