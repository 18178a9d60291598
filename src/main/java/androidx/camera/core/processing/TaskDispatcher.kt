/*
 * Runs one of several deferred jobs chosen by an integer kind, with three untyped arguments whose
 * meaning depends on that kind. Kinds 10, 12, 14, 16 and 17 do a long step and then pass the
 * outcome back through a handler, runOnUiThread or runOnMain. On failure, kinds 10, 12 and 14 post
 * a new TaskDispatcher of kind 11, 13 or 15 that carries the same activity and dialog plus the
 * exception. Kinds 9, 18 and 20 only wire their arguments into view, viewer or DRM listener calls.
 */
package androidx.camera.core.processing

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.zalbedex.chat.adapter.MusicListAdapter
import com.zalbedex.chat.adapter.PopupDismissListener
import com.zalbedex.chat.bean.Message
import com.zalbedex.chat.bean.MusicBean
import com.zalbedex.chat.room.RecordingDao
import com.zalbedex.chat.ui.SendMessageDisposable
import com.zalbedex.chat.ui.AudioCropActivity
import com.zalbedex.chat.ui.AudioExtractActivity
import com.zalbedex.chat.ui.AudioMergeActivity
import com.zalbedex.chat.ui.PlayActivity
import com.zalbedex.chat.ui.SaveMusicTask
import com.zalbedex.chat.ui.UiUpdateTask2
import com.zalbedex.chat.util.AudioCropUtil
import com.zalbedex.chat.util.BdAIStreamChat
import com.zalbedex.chat.util.ChatActionRunner
import com.zalbedex.chat.util.StreamUpdateAction
import com.zalbedex.chat.views.OfficeViewer
import com.google.android.exoplayer2.drm.DrmSessionEventListener

import java.io.File

/**
 * Runs one of several deferred tasks, chosen by [kind], with up to three arguments.
 */
class TaskDispatcher(val kind: Int, val arg1: Any?,
        val arg2: Any?, val arg3: Any?
) : Runnable {
    /**
     * Each branch casts arg1 to arg3 to the types it expects, so a task built with a kind that
     * does not match its arguments fails with ClassCastException when it runs, not when it is
     * created. Kinds other than 9 to 18 and 20 do nothing.
     */
    override fun run() {
        when (kind) {
            // Kind 9 puts a full-size tinted view over overlayContainer while a popup is shown.
            // overlayContainer is typed as View but must really be a ViewGroup, or the cast when
            // adding the overlay throws.
            9 -> {
                val adapter = arg1 as MusicListAdapter
                val overlayContainer = arg2 as View
                val popupWindow = arg3 as PopupWindow

                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                val dimOverlay = View(adapter.activity)
                dimOverlay.layoutParams = layoutParams
                // An alpha of 128 out of 255 gives about a half-strength black tint. The view's
                // own alpha starts at 0 so the 300 ms animation fades that tint in from invisible.
                dimOverlay.setBackgroundColor(Color.argb(128, 0, 0, 0))
                dimOverlay.alpha = 0f
                (overlayContainer as ViewGroup).addView(dimOverlay)

                dimOverlay.animate()
                        .alpha(1f)
                        .setDuration(300)
                        .start()

                // The dismiss listener is given both the overlay and its container, so the popup's
                // close path can reach the exact view added here.
                popupWindow.setOnDismissListener(
                        PopupDismissListener(dimOverlay, overlayContainer)
                )
            }
            // Kind 10 crops audio. On success it posts SaveMusicTask with mode 0. On failure it
            // posts kind 11 on the same handler with the same dialog, so the error path can close
            // it.
            10 -> {
                val _this = arg1 as AudioCropActivity
                val outputDir = arg2 as String
                val loadingDialog = arg3 as AlertDialog

                val handler = _this.handler
                try {
                    val music = _this.music
                    // Only a selected local file can be cropped
                    var sourcePath = if (music != null && music.isLocal() && music.getPath() != null && !music.getPath().isEmpty()) {
                        music.getPath()
                    } else {
                        throw java.io.IOException("no local audio file")
                    }

                    // The output path is built from outputDir and the chosen source.
                    val outputPath = AudioCropUtil.buildOutputPath(outputDir, sourcePath)

                    val durationMs = _this.duration
                    // The selection bounds are scaled by the duration and truncated to
                    // milliseconds. For example, with a duration of 200000, a start of 0.25 and an
                    // end of 0.5, the crop runs from 50000 to 100000.
                    val startMs = (_this.selectionStart * durationMs).toLong()
                    val endMs = (_this.selectionEnd * durationMs).toLong()

                    // The path returned by cropAudio, not outputPath, is the one handed on to be
                    // saved.
                    val finalPath = AudioCropUtil.cropAudio(startMs, endMs, sourcePath, outputPath)

                    handler.post(SaveMusicTask(_this, loadingDialog, finalPath, outputDir, 0))
                } catch (e: Exception) {
                    e.printStackTrace()

                    handler.post(TaskDispatcher(11, _this, loadingDialog, e))
                }
            }
            // Kind 11 closes the loading dialog and shows a long toast made of a fixed prefix and
            // the exception message. A null message shows up as the text null.
            11 -> {
                val _this = arg1 as AudioCropActivity
                val dialog = arg2 as AlertDialog
                val e = arg3 as Exception
                val TAG = AudioCropActivity.TAG
                dialog.dismiss()

                Toast.makeText(
                        _this,
                        "导出失败: " + e.message,
                        Toast.LENGTH_LONG
                ).show()
            }
            // Kind 12 follows the same pattern as kind 10, using extractAudio and save mode 1, and
            // falls back to kind 13 on failure.
            12 -> {
                val _this = arg1 as AudioExtractActivity
                val outputDir = arg2 as String
                val loadingDialog = arg3 as AlertDialog

                val handler = _this.handler
                try {
                    val outputPath = _this.extractAudio(outputDir)
                    handler.post(SaveMusicTask(_this, loadingDialog, outputPath, outputDir, 1))
                } catch (e: Exception) {
                    e.printStackTrace()
                    handler.post(TaskDispatcher(13, _this, loadingDialog, e))
                }
            }
            // Kind 13 handles extraction failures in the same way that kind 11 handles crop
            // failures.
            13 -> {
                val _this = arg1 as AudioExtractActivity
                val dialog = arg2 as AlertDialog
                val e = arg3 as Exception
                val TAG = AudioExtractActivity.TAG
                dialog.dismiss()

                Toast.makeText(
                        _this,
                        "提取失败: " + e.message,
                        Toast.LENGTH_LONG
                ).show()
            }
            // Kind 14 follows the same pattern using the activity's mainHandler, mergeAudioFiles
            // and save mode 2, and falls back to kind 15 on failure.
            14 -> {
                val _this = arg1 as AudioMergeActivity
                val outputDir = arg2 as String
                val loadingDialog = arg3 as AlertDialog

                val handler = _this.mainHandler
                try {
                    val outputPath = _this.mergeAudioFiles(outputDir)
                    handler.post(SaveMusicTask(_this, loadingDialog, outputPath, outputDir, 2))
                } catch (e: Exception) {
                    e.printStackTrace()
                    handler.post(TaskDispatcher(15, _this, loadingDialog, e))
                }
            }
            // Kind 15 handles merge failures in the same way that kind 11 handles crop failures.
            15 -> {
                val _this = arg1 as AudioMergeActivity
                val dialog = arg2 as AlertDialog
                val e = arg3 as Exception
                val TAG = AudioMergeActivity.TAG
                dialog.dismiss()

                Toast.makeText(
                        _this,
                        "拼接失败: " + e.message,
                        Toast.LENGTH_LONG
                ).show()
            }
            // Kind 16 turns recording ids into MusicBeans in id order and posts the list together
            // with a flag that is true if any id was stale. For example, with ids 1, 2 and 3,
            // where 2 has no row and 3's file is gone, row 3 is deleted, the list holds only 1,
            // and the flag is true.
            16 -> {
                val _this = arg1 as PlayActivity
                // Only the ArrayList type is checked by this cast. The element type is erased, so
                // a non-Long element fails only when it is read in the loop.
                val recordingIds = arg2 as ArrayList<Long>
                val recordingDao = arg3 as RecordingDao

                val TAG = PlayActivity.TAG
                val tempList = ArrayList<MusicBean>()
                val staleIds = mutableListOf<Long>()

                // Recordings whose row or file is gone are collected as stale
                for (id in recordingIds) {
                    val recording = recordingDao.getRecordingById(id)
                    // A missing row is only flagged. Deletion happens only when the row exists but
                    // its file does not.
                    if (recording == null) {
                        staleIds.add(id)
                    } else {
                        val file = File(recording.filePath)
                        if (!file.exists()) {
                            recordingDao.deleteRecordingById(id)
                            staleIds.add(id)
                        } else {
                            tempList.add(PlayActivity.recordingToMusicBean(recording))
                        }
                    }
                }

                val hasStaleIds = staleIds.isNotEmpty()

                _this.runOnUiThread(
                        UiUpdateTask2(_this, hasStaleIds, tempList)
                )
            }
            // Kind 17 adds the user turn to the shared history, streams the reply through
            // callback, and stores the reply only if it is not blank. A blank reply is still
            // passed to StreamUpdateAction.
            17 -> {
                val _this = arg1 as BdAIStreamChat
                val userInput = arg2 as String
                val callback = arg3 as SendMessageDisposable
                try {
                    _this.ensureSystemMessage()

                    val messages = _this.messages
                    messages.add(Message("user", userInput))

                    val finalText = _this.streamChat(false, callback)

                    if (!finalText.isBlank()) {
                        messages.add(Message("assistant", finalText))
                    }

                    _this.runOnMain(StreamUpdateAction(callback, finalText, 0))

                } catch (e: Throwable) {
                    // Drop the user message that was just added so it can be resent
                    val messages = _this.messages
                    // The last message is removed only while it is still this exact user turn. If
                    // the failure happens after the assistant reply was appended, for example
                    // inside runOnMain, the history keeps both messages.
                    if (messages.lastOrNull()?.role == "user" && messages.lastOrNull()?.content == userInput) {
                        messages.removeAt(messages.size - 1)
                    }

                    _this.runOnMain(ChatActionRunner(0, callback, e))
                }
            }
            // Kind 18 passes its three arguments straight to OfficeViewer.encodeAndPostFile in the
            // same order.
            18 -> {
                val file      = arg1 as File
                val webView   = arg2 as OfficeViewer
                val encodedJs = arg3 as String
                OfficeViewer.encodeAndPostFile(file, webView, encodedJs)
            }
            // Kind 20 reports a DRM session manager error to listener, using the window index and
            // media period id held by the dispatcher.
            20 -> {
                val _this = arg1 as DrmSessionEventListener.EventDispatcher
                val listener = arg2 as DrmSessionEventListener
                val exception = arg3 as Exception
                listener.onDrmSessionManagerError(_this.windowIndex, _this.mediaPeriodId, exception)
            }
        }
    }
}
