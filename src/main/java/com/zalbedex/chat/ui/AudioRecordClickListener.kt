/*
 * One click listener for the recording screen, with the behaviour chosen by the action code. Code
 * 0 either starts recording or explains and requests the missing permissions, 1 toggles pause, 2
 * finishes, and any other code copies the transcript to the clipboard. Pause time is kept on the
 * activity in paused, pausedAt and pausedTotal.
 */
package com.zalbedex.chat.ui

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

class AudioRecordClickListener(private val activity: AudioRecordActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Collects only permissions that are not yet granted; storage is asked for only
                // below API level Q.
                val permissions = buildList {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) add(Manifest.permission.RECORD_AUDIO)
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ) add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                // With everything granted, recording starts at once. Otherwise a dialog lists a
                // reason for each missing permission, and confirming hands that list to
                // DialogConfirmListener with code 2.
                if (permissions.isEmpty()) {
                    activity.startRecording()
                } else {
                    val desc = buildList {
                        if (permissions.contains(Manifest.permission.RECORD_AUDIO)) add("• 麦克风权限：用于录制音频内容")
                        if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) add("• 存储权限：用于保存录音文件到下载目录")
                    }
                    AlertDialog.Builder(activity)
                        .setTitle("需要以下权限")
                        .setMessage(desc.joinToString("\n\n"))
                        .setPositiveButton("确认", DialogConfirmListener(activity, ArrayList(permissions), 2))
                        .setNegativeButton("取消", ActionDialogClickListener(activity, 2))
                        .setCancelable(true)
                        .show()
                }
            }
            1 -> {
                if (activity.recording) {
                    if (activity.paused) {
                        activity.paused = false
                        // Resuming adds the length of the pause to pausedTotal; for example,
                        // pausing at 10000 ms and resuming at 13500 ms adds 3500. Setting pausedAt
                        // back to 0 marks that no pause start is recorded.
                        if (activity.pausedAt > 0) {
                            activity.pausedTotal += System.currentTimeMillis() - activity.pausedAt
                            activity.pausedAt = 0L
                        }
                        activity.updateControls(recording = true)
                    } else {
                        // Pausing only records the start time; the elapsed pause is added on
                        // resume.
                        activity.paused = true
                        activity.pausedAt = System.currentTimeMillis()
                        activity.updateControls(recording = true)
                    }
                }
            }
            2 -> activity.finishRecording()
            else -> {
                val text = activity.resultText.toString()
                // A blank transcript, including one that is whitespace only, shows a toast instead
                // of copying.
                if (text.isBlank()) {
                    Toast.makeText(activity, "暂无转录内容", Toast.LENGTH_SHORT).show()
                } else {
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("录音转录", text))
                    Toast.makeText(activity, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
