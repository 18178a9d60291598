package com.zalbedex.chat.ui

import android.util.Log
import com.zalbedex.chat.bean.ChatBean
import org.json.JSONObject

/**
 * kind 0 expects the response body String, and any other kind expects a Throwable.
 */
class AiChatResponseHandler(private val requestId: Int, private val activity: AiVoiceChatActivity, private val kind: Int = 0) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                var aiText = item as String
                // Results from an older turn are dropped by comparing requestId with
                // currentTurnId.
                if (requestId != activity.currentTurnId || activity.isFinishing || activity.isDestroyed) return
                // Use the first choice's message content, falling back to the raw response
                val root = JSONObject(aiText)
                // Example: {"choices":[{"message":{"content":"Hi"}}]} gives "Hi". A missing path
                // or empty content keeps the raw body.
                aiText = root.optJSONArray("choices")
                    ?.optJSONObject(0)
                    ?.optJSONObject("message")
                    ?.optString("content")
                    .orEmpty()
                    .ifEmpty { aiText }
                // The reply bubble is added even when the text is blank.
                activity.runOnUiThread(UiUpdateTask(0, activity, ChatBean(isMe = false, content = aiText)))

                if (aiText.isBlank()) {
                    activity.showStatus("AI 回复为空", autoReady = false)
                } else if (!activity.voiceReplyEnabled) {
                    activity.showStatus("按住开始语音聊天", autoReady = false)
                } else {
                    val appContext = activity.applicationContext
                    activity.showStatus("语音合成中...", autoReady = true)
                    // Synthesis with the role's voice runs on the executor (AiVoiceChatRunnable
                    // mode 1), so the caller is not blocked; it plays only while this turn's
                    // request is still the one to play.
                    activity.playRequestId = requestId
                    activity.executor.execute(AiVoiceChatRunnable(activity, appContext, aiText, requestId))
                }
            }
            else -> {
                val err = item as Throwable
                if (requestId != activity.currentTurnId || activity.isFinishing || activity.isDestroyed) return
                Log.e("AiVoiceChatActivity", "ai chat failed", err)
                // Shows "未知错误" when the error has no message.
                activity.runOnUiThread(UiUpdateTask(0, activity, ChatBean(false, "请求失败：${err.message ?: "未知错误"}")))
                activity.showStatus("AI 请求失败", autoReady = false)
            }
        }
    }
}
