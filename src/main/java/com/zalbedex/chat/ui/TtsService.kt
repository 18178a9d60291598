package com.zalbedex.chat.ui

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * 语音合成：用系统 TextToSpeech 把文本合成为缓存目录里的音频文件。synthesize 会阻塞，须在后台线程调用。
 */
class TtsService(private val context: Context) {

    fun synthesize(text: String): File {
        val file = File(context.cacheDir, "tts_${System.currentTimeMillis()}.wav")
        val initDone = CountDownLatch(1)
        var initStatus = TextToSpeech.ERROR
        val tts = TextToSpeech(context) { status ->
            initStatus = status
            initDone.countDown()
        }
        try {
            if (!initDone.await(10, TimeUnit.SECONDS) || initStatus != TextToSpeech.SUCCESS) {
                throw IOException("TextToSpeech init failed")
            }
            val synthDone = CountDownLatch(1)
            var succeeded = false
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {}

                override fun onDone(utteranceId: String?) {
                    succeeded = true
                    synthDone.countDown()
                }

                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) {
                    synthDone.countDown()
                }
            })
            if (tts.synthesizeToFile(text, null, file, file.name) != TextToSpeech.SUCCESS ||
                !synthDone.await(60, TimeUnit.SECONDS) || !succeeded
            ) {
                throw IOException("TextToSpeech synthesize failed")
            }
            return file
        } finally {
            tts.shutdown()
        }
    }
}
