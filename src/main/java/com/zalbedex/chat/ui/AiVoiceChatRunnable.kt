/*
 * Runs one voice chat step off the UI thread, and the constructor picks the mode: a PCM file gives
 * mode 0, speech recognition, and a text gives mode 1, speech synthesis. Recognized text is
 * checked against the current turn and a daily limit, then shown and passed to requestReply on the
 * UI thread. Synthesized audio is handed back through a task posted to the UI thread. turnId ties
 * each result to the turn that started it.
 */
package com.zalbedex.chat.ui

import android.content.Context
import android.util.Log
import com.zalbedex.chat.baidu.AsrMain
import com.zalbedex.chat.baidu.TtsMain
import com.zalbedex.chat.bean.ChatBean
import com.zalbedex.chat.util.ExpiringCacheUtil
import java.io.File

class AiVoiceChatRunnable private constructor(
    val mode: Int,
    val activity: AiVoiceChatActivity,
    val context: Context,
    val turnId: Int,
    val payload: Any
) : java.lang.Runnable {

    constructor(
        context: Context,
        pcmFile: File,
        turnId: Int,
        activity: AiVoiceChatActivity
    ) : this(0, activity, context, turnId, pcmFile)

    constructor(
        activity: AiVoiceChatActivity,
        context: Context,
        text: String,
        turnId: Int
    ) : this(1, activity, context, turnId, text)

    override fun run() {
        val unknownError = "未知错误"
        when (mode) {
            0 -> {
                val pcmFile = payload as File
                try {
                    val transcription = AsrMain(context).recognize(pcmFile).trim()
                    // 只处理当前轮次且页面仍存活时的结果
                    if (turnId != activity.currentTurnId || activity.isFinishing || activity.isDestroyed) {
                        return
                    }
                    // Blank text ends the turn without counting against the limit, because the
                    // counter is only read and raised below.
                    if (transcription.isBlank()) {
                        activity.showStatus("没有识别到有效内容", false)
                        return
                    }
                    // At most 100 accepted recognitions are allowed per day, and the counter
                    // expires at the next midnight. With a count of 99, this one passes and raises
                    // the count to 100, and the next one is refused.
                    if (
                        ExpiringCacheUtil.getCount("voice_daily_limit_count") >= 100
                    ) {
                        activity.showStatus("已达到当日对话上限", false)
                        return
                    }
                    ExpiringCacheUtil.incrementCount(
                        ExpiringCacheUtil.getTomorrowMidnightMillis(),
                        "voice_daily_limit_count"
                    )
                    val chatBean = ChatBean(true, transcription)
                    // The user's bubble and requestReply are posted to the UI thread, which alone
                    // touches the chat context.
                    activity.runOnUiThread(
                        UiUpdateTask(0, activity, chatBean)
                    )
                    activity.runOnUiThread { activity.requestReply(turnId, transcription, activity.chatContext) }
                } catch (exception: Exception) {
                    // An error from a stale or closed turn is dropped silently, just as a result
                    // would be.
                    if (turnId != activity.currentTurnId || activity.isFinishing || activity.isDestroyed) {
                        return
                    }
                    Log.e("AiVoiceChatActivity", "recognize pcm failed: " + pcmFile.absolutePath, exception)
                    activity.showStatus("识别失败: " + (exception.message ?: unknownError), false)
                } finally {
                    // The PCM file is deleted on every path, including the early returns above.
                    pcmFile.delete()
                }
            }
            else -> {
                val responseText = payload as String
                try {
                    val audioFile = TtsMain(activity.ttsVoice).synthesize(context, responseText)
                    activity.runOnUiThread(
                        androidx.activity.CallbackTask(turnId, activity, audioFile)
                    )
                } catch (exception: Exception) {
                    Log.e("AiVoiceChatActivity", "tts failed", exception)
                    // The failure is logged for any turn but only shown if this turn is still
                    // current.
                    if (turnId == activity.currentTurnId) {
                        activity.showStatus("语音生成失败: " + (exception.message ?: unknownError), false)
                    }
                }
            }
        }
    }
}
