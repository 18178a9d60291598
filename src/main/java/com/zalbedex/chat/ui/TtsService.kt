package com.zalbedex.chat.ui

import android.content.Context
import com.zalbedex.chat.baidu.TtsMain
import java.io.File

/**
 * 语音合成：经 baidu.TtsMain（百度短文本合成 REST）把文本合成为缓存目录里的 MP3 文件。synthesize 会阻塞，须在后台线程调用。
 * Written from its one caller (AiChatResponseHandler), which passes only a Context, so the voice is
 * Baidu's default, per 0.
 */
class TtsService(private val context: Context) {

    fun synthesize(text: String): File = TtsMain(0).synthesize(context, text)
}
