/*
 * Acts as the click handler for several LyjyActivity controls, with type choosing the action:
 * launch the recorder screen, open the content picker for any audio MIME type, toggle edit mode,
 * toggle select-all, or confirm deletion of the selected records.
 */
package com.zalbedex.chat.ui

import android.content.Intent
import android.view.View
import android.widget.Toast

import com.zalbedex.chat.ui.dialog.CommonDialog

/**
 * 1. 录音导读页点击事件
 *
 * @param type 0 : 录音按钮 1 : 导入音频 2 : 编辑按钮 3 : 全选按钮 其他 : 删除按钮
 *
 */
class LyjyClickListener(private val activity: LyjyActivity, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> activity.startActivityLauncher.launch(Intent(activity, AudioRecordActivity::class.java))

            1 -> activity.getContentLauncher.launch("audio/*")

            2 -> {
                val adapter = activity.lyjyAdapter
                // selectionMode decides the direction, so the same button both enters and leaves
                // edit mode.
                if (adapter.selectionMode) {
                    activity.exitEditMode()
                } else {
                    activity.enterEditMode()
                }
            }

            3 -> {
                val adapter = activity.lyjyAdapter
                val selectedIds = adapter.selectedIds
                val allRecords = adapter.items
                val allIds = allRecords.map { it.id }

                // Select-all is judged by count: with 5 items and 5 selected ids the selection is
                // cleared, and with 3 selected all 5 ids are added. With no items and no selection
                // the sizes match, so nothing changes.
                if (selectedIds.size == allIds.size) {
                    // 如果已全选，则取消全选
                    selectedIds.clear()
                } else {
                    // 否则，全选
                    selectedIds.addAll(allIds)
                }

                adapter.notifyDataSetChanged()
                activity.updateSelectAllText()
            }

            else -> {
                val adapter = activity.lyjyAdapter
                // A snapshot copy, so the count in the message and the ids given to
                // ActivityActionFunction stay fixed even if the adapter's selection changes while
                // the dialog is open.
                val selectedIds = adapter.selectedIds.toSet()

                if (selectedIds.isEmpty()) {
                    Toast.makeText(activity, "请先选择要删除的记录", Toast.LENGTH_SHORT).show()
                    return
                }

                val listenerDismiss = CommonDialog(
                    activity,
                    android.R.style.Theme_Material_Light_Dialog_NoActionBar
                ).apply {
                    title = "温馨提示"
                    message = "确定要删除 ${selectedIds.size} 条记录吗？"
                    cancelText = "取消"
                    confirmText = "确定"
                    this.listener = ActivityActionFunction(activity, selectedIds, 0)
                }

                listenerDismiss.show()
            }
        }

    }
}
