/*
 * Runs one incremental recognition pass: it copies byteCount bytes of the recording, starting at
 * the activity's asrOffset, into outputFile, then sends them to AsrMain. Any non-blank text is
 * posted to the UI thread via TranscriptionUpdateTask, and outputFile is deleted on every path.
 */
package com.zalbedex.chat.ui

import android.util.Log
import com.zalbedex.chat.baidu.AsrMain
import java.io.File

class AsrTranscribeTask(private val inputFile: File, private val activity: AudioRecordActivity, private val outputFile: File, private val newOffset: Long, private val byteCount: Long) : Runnable {
    override fun run() {
        try {
            // Copy the part of the recording that has not been recognized yet into a temporary file
            inputFile.inputStream().use { input ->
                input.skip(activity.asrOffset)

                outputFile.outputStream().use { output ->
                    val buf = ByteArray(8192)
                    var remaining = byteCount
                    while (remaining > 0) {
                        // Reads in chunks of at most 8192 bytes; a read of 0 or less ends the copy
                        // early, so a short file yields a shorter slice.
                        val toRead = minOf(8192L, remaining).toInt()
                        val n = input.read(buf, 0, toRead)
                        if (n <= 0) break
                        output.write(buf, 0, n)
                        remaining -= n
                    }
                }
            }

            val text = AsrMain(activity.applicationContext).recognize(outputFile)
            // The offset moves only after recognize returns, so a failed pass leaves asrOffset
            // unchanged.
            activity.asrOffset = newOffset

            if (text.isNotBlank()) {
                activity.runOnUiThread(TranscriptionUpdateTask(activity, text))
            }
        } catch (e: Exception) {
            Log.e("AudioRecordActivity", "ASR recognition failed", e)
        } finally {
            outputFile.delete()
        }
    }
}
