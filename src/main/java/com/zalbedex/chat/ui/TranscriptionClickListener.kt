/*
 * Handles two buttons of the transcription screen, chosen by action: 0 copies the transcription to
 * the clipboard, and any other value saves it to a local file. Saving calls saveToLocal directly
 * when no permission is missing. Otherwise a dialog explains what is missing and passes the list
 * to DialogConfirmListener on confirm, or calls ActionDialogClickListener on cancel, both with
 * action 3.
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

class TranscriptionClickListener(val activity:TranscriptionActivity, val action:Int):View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            0->{
                // A blank transcription, including one made only of spaces, shows a hint and
                // leaves the clipboard unchanged.
                if (activity!!.transcription.isBlank()) {
                    Toast.makeText(activity, "暂无转录内容", Toast.LENGTH_SHORT).show()
                } else {
                    val clipboard = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("录音转录", activity!!.transcription)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(activity, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
                }
            }
            else->{
                // The storage permission is needed only below Android 10 (API 29). On newer
                // systems this list stays empty and saving starts at once.
                val permissionsToRequest = mutableListOf<String>()

                // Android 9及以下需要检查存储权限
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (ContextCompat.checkSelfPermission(
                            activity!!,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }

                if (permissionsToRequest.isEmpty()) {
                    // 权限已授予，直接保存
                    activity!!.saveToLocal()
                } else {
                    // 构建权限说明
                    val message = buildString {
                        // The message has one line per missing permission, joined by blank lines.
                        // Since storage is the only permission checked, it holds at most that one
                        // line.
                        val permissionDescriptions = mutableListOf<String>()

                        if (permissionsToRequest.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            permissionDescriptions.add("• 存储权限：用于保存转录文本到下载目录")
                        }
                        append(permissionDescriptions.joinToString("\n\n"))
                    }

                    // 显示权限说明对话框
                    AlertDialog.Builder(activity)
                        .setTitle("需要以下权限")
                        .setMessage(message)
                        .setPositiveButton("确认", DialogConfirmListener(activity,permissionsToRequest,3))
                        .setNegativeButton("取消", ActionDialogClickListener(activity,3))
                        .setCancelable(true)
                        .show()
                }
            }
        }
    }
}
