/*
 * Implements the function type (Recording) -> Unit, so an instance can be passed directly as an
 * item click callback. Each branch checks the adapter's selection flag when the click happens, not
 * when the handler is built.
 */
package com.zalbedex.chat.ui

import android.content.Intent
import com.zalbedex.chat.room.Recording

/**
 * LyjyActivity 录音 item 的回调：mode 为 0 时打开转写页，其他情况进入编辑模式。
 * 处于选择模式时不做任何处理。
 */
class LyjyRecordingHandler(
    private val activity: LyjyActivity,
    private val mode: Int
) : (Recording) -> Unit {

    override fun invoke(recording: Recording) {
        when (mode) {
            0 -> {
                if (!activity.lyjyAdapter.selectionMode) {
                    Intent(activity, TranscriptionActivity::class.java).also {
                        // The transcription screen receives only the recording id, under the key
                        // extra_recording_id, not the Recording object.
                        it.putExtra("extra_recording_id", recording.id)
                        activity.startActivity(it)
                    }
                }
            }
            else -> {
                if (!activity.lyjyAdapter.selectionMode) {
                    activity.enterEditMode()
                }
            }
        }
    }
}
