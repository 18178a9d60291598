/*
 * Appends a recognized fragment to the activity's resultText on the UI thread, separated from
 * earlier text by one space, and shows the whole transcript. Kind 0 also shows the copy button
 * once the text is non-blank; any other kind leaves the button as it is.
 */
package com.zalbedex.chat.ui

import android.view.View

class TranscriptionUpdateTask(private val activity: AudioRecordActivity, private val text: String, private val kind:Int = 0) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (activity.isFinishing || activity.isDestroyed) return
                if (activity.resultText.isNotEmpty()) activity.resultText.append(" ")
                activity.resultText.append(text)
                activity.binding.tvTranscription.text = activity.resultText.toString()
                activity.binding.btnCopy.visibility = if (activity.resultText.isNotBlank()) View.VISIBLE else View.GONE
            }
            else -> {
                if (activity.isFinishing || activity.isDestroyed) return
                if (activity.resultText.isNotEmpty()) activity.resultText.append(" ")
                activity.resultText.append(text)
                activity.binding.tvTranscription.text = activity.resultText.toString()
            }
        }
    }
}
