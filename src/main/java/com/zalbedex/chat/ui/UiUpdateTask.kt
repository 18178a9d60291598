/*
 * A Runnable that carries one of several UI or data actions picked by type, with target and
 * payload cast to what that action needs. Type 0 appends a chat message, 1 shows a toast, 2
 * replaces the playlist with one track and plays it, 3 deletes recordings by id, 4 shows a
 * finished transcription, and any other type shows a transcription error. A target or payload of
 * the wrong type throws ClassCastException.
 */
package com.zalbedex.chat.ui

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.zalbedex.chat.bean.ChatBean
import com.zalbedex.chat.bean.MusicBean
import com.zalbedex.chat.room.RecordingDao

class UiUpdateTask(private val type: Int, private val target: Any, private val payload: Any) : Runnable {
    override fun run() {

        when(type) {
            0 -> {
                val act = target as AiVoiceChatActivity
                val item = payload as ChatBean
                // Skipped once the activity is finishing or destroyed. Otherwise the item is
                // added, the adapter is told about the single new last row, and the list scrolls
                // to it.
                if (!act.isFinishing && !act.isDestroyed) {
                    act.messages.add(item)
                    act.chatAdapter.notifyItemInserted(act.messages.size - 1)
                    act.mBinding.rv.scrollToPosition(act.messages.size - 1)
                }
            }
            1 -> {
                val ctx = target as Activity
                val msg = payload as String
                if (!ctx.isFinishing && !ctx.isDestroyed) {
                    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                val act = target as PlayActivity
                val item = payload as MusicBean
                act.playlist.clear()
                act.playlist.add(item)

                // Index 0 is the single track just added.
                act.currentIndex = 0
                act.startPlayback()
            }
            3 -> {
                val removeList = target as ArrayList<Long>
                val recordingDao = payload as RecordingDao
                // Deletes one id at a time through the DAO, in list order; an empty list does
                // nothing.
                removeList.forEach {
                    recordingDao.deleteRecordingById(it)
                }
            }
            4 -> {
                val act = target as TranscriptionActivity
                val text = payload as String
                act.binding.llLoading.visibility = View.GONE
                act.binding.svTranscription.visibility = View.VISIBLE
                act.binding.tvTranscription.text = text
                act.binding.btnCopy.visibility = View.VISIBLE
                act.binding.btnSave.visibility = View.VISIBLE
            }
            else -> {
                val act = target as TranscriptionActivity
                val e = payload as Exception
                act.binding.llLoading.visibility = View.GONE

                act.binding.svTranscription.visibility = View.VISIBLE
                val errorMsg = "转换失败：${e.message}"
                act.binding.tvTranscription.text = errorMsg
                Toast.makeText(act, errorMsg, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
