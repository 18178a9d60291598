/*
 * Positive-button handler whose target and data are read differently per mode. Modes 0 and 1 take
 * the EditText of a rename dialog and rename an office file or a picture in the owning activity's
 * lifecycleScope. Modes 2 and above request permissions for AudioRecordActivity or
 * TranscriptionActivity, passing the permission list with an explanation text, a denial text and
 * three lambdas.
 */
package com.zalbedex.chat.ui

import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.fentetix.common.ext.showToast
import com.fentetix.permission.AhfwPermission
import com.fentetix.permission.PermissionValueSupplier
import kotlinx.coroutines.launch

class DialogConfirmListener(
    val target: KeyEvent.Callback,
    val data: Any,
    val mode: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, pos: Int) {
        when (mode) {
            0 -> {
                val etRename = target as EditText
                val oActivity = data as OfficeViewActivity
                var newName = etRename.text.toString().trim()
                // A blank name only shows a toast; the AlertDialog still closes on the button
                // press, so the user has to reopen it.
                if (newName.isBlank()) {
                    "文件名不能为空".showToast()
                } else {
                    // Names without any dot get the current extension, e.g. "report" with
                    // extension "docx" becomes "report.docx"; a name such as "v1.2" keeps its dot
                    // and gets no extension.
                    if (!newName.contains('.')) {
                        newName = "$newName.${oActivity.fileExtension}"
                    }
                    // The comparison is made after the extension is added, so confirming the
                    // unchanged name triggers no rename.
                    if (newName != oActivity.fileName) {
                        oActivity.lifecycleScope.launch {
                            oActivity.performRename(newName)
                        }
                    }
                }
            }

            1 -> {
                val etName = target as EditText
                val pActivity = data as PictureViewerActivity
                val newName = etName.text.toString().trim()
                if (newName.isEmpty()) {
                    Toast.makeText(pActivity, "文件名不能为空", Toast.LENGTH_SHORT).show()
                } else {
                    // Unlike mode 0, no extension is appended; the trimmed text is compared with
                    // the activity's title as typed.
                    if (newName != pActivity.title) {
                        pActivity.lifecycleScope.launch {
                            pActivity.renameFile(newName)
                        }
                    }
                }
            }

            2 -> {
                val activity = target as AudioRecordActivity
                val array = data as ArrayList<String>
                // Each lambda creates its callback or PermissionValueSupplier only when it is
                // invoked, not when the dialog button is pressed.
                with(AhfwPermission) { activity.requestPermissionsWithDescription(
                    array,
                    "录音权限使用说明：\n用于录制音频并保存到设备存储",
                    "未获取到必要权限，无法使用录音功能",
                    { AudioRecordCallback(activity, 0).invoke() },
                    { PermissionValueSupplier(8).invoke() as Boolean },
                    { AudioRecordCallback(activity, 1).invoke() }
                ) }
            }

            else -> {
                // Same flow as mode 2, but with storage texts and TranscriptionCallback
                // modes 0 and 1.
                val activity = target as TranscriptionActivity
                val array = data as ArrayList<String>
                with(AhfwPermission) { activity.requestPermissionsWithDescription(
                    array,
                    "存储权限使用说明：\n用于保存转录文本到设备存储",
                    "未获取到必要权限，无法使用保存功能",
                    { TranscriptionCallback(activity, 0).invoke() },
                    { PermissionValueSupplier(9).invoke() as Boolean },
                    { TranscriptionCallback(activity, 1).invoke() }
                ) }
            }
        }
    }
}
