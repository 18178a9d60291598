/*
 * Click handler for the office file viewer: action 0 closes the screen, action 1 opens a rename
 * dialog whose confirm button is handled by DialogConfirmListener mode 0, and any other action
 * opens a delete confirmation.
 */
package com.zalbedex.chat.ui

import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

class OfficeFileActionListener(
    val activity: OfficeViewActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.finish()
            1 -> {
                val currentName = activity.fileName
                // The last dot splits off the extension: "a.b.pdf" gives "a.b", and a name without
                // a dot is kept whole.
                val nameWithoutExt =
                    currentName.substringBeforeLast('.', currentName)
                val etRename = EditText(activity)
                etRename.setText(nameWithoutExt)
                // The cursor is placed at the end of the prefilled name.
                etRename.setSelection(nameWithoutExt.length)
                etRename.inputType = InputType.TYPE_CLASS_TEXT
                etRename.hint = "请输入文件名"

                val renameDialog = AlertDialog.Builder(activity)
                    .setTitle("重命名文件")
                    .setView(etRename)
                    .setPositiveButton("确定", DialogConfirmListener(etRename, activity, 0))
                    .setNegativeButton("取消", null)
                    .create()
                renameDialog.show()
            }

            else -> {
                val deleteDialog = AlertDialog.Builder(activity)
                    .setTitle("删除文件")
                    .setMessage("确定要删除该文件吗？此操作不可恢复。")
                    .setPositiveButton("删除", ActionDialogClickListener(activity, 0))
                    .setNegativeButton("取消", null)
                    .create()
                deleteDialog.show()
            }
        }
    }
}
