package com.zalbedex.chat.baidu

import android.content.Context
import com.fentetix.common.utils.MmkvUtils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Baidu short-text speech synthesis (REST text2audio): speaks a text with voice [per] into an MP3
 * file in the cache directory.
 */
class TtsMain(private val per: Int) {

    /**
     * Blocks for the token and the synthesis; throws BdAIException when the reply is not audio.
     */
    fun synthesize(context: Context, text: String): File {
        val tokenHolder = TokenHolder("audio_tts_post")
        tokenHolder.refresh()
        // tex is URL-encoded twice, so characters such as '+' survive the form decoding.
        val params = "tex=" + URLEncoder.encode(URLEncoder.encode(text, "UTF-8"), "UTF-8") +
            "&tok=" + tokenHolder.token + "&cuid=1234567JAVA&ctp=1&lan=zh&per=" + per + "&aue=3"
        val connection = URL(MmkvUtils.getString("ttsUrl", TTS_URL)).openConnection() as HttpURLConnection
        connection.connectTimeout = 5000
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(params.toByteArray()) }
        val contentType = connection.contentType.orEmpty()
        val body = ConnUtil.getResponseBytes(connection)
        // An error comes back as JSON instead of audio.
        if (!contentType.contains("audio/")) {
            throw BdAIException("tts failed: " + String(body))
        }
        val file = File(context.cacheDir, "tts_" + System.currentTimeMillis() + ".mp3")
        file.writeBytes(body)
        return file
    }

    companion object {
        const val TTS_URL = "https://tsn.baidu.com/text2audio"
    }
}
