/*
 * Shows a message dialog built from DialogMessageBinding whose close icon dismisses it and then
 * runs the caller's callback. showDialogMessage creates the dialog and turns off both cancel
 * paths. setupMessageDialog fills the bound layout and wires the icon. onCloseClicked performs the
 * same dismiss-then-callback order as the icon's listener.
 */
package com.fentetix.mod_tools.utils

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.fentetix.common.dialog.BindDialog
import com.fentetix.mod_tools.databinding.DialogMessageBinding

object DialogUtils {
    /**
     * 统一的消息对话框配置函数
     */
    fun setupMessageDialog(
        message: String,
        callBack: () -> Unit,
        binding: DialogMessageBinding,
        dialog: AlertDialog
    ) {
        // 设置透明背景
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        
        // 设置消息内容
        binding.tvMessage.text = message
        
        // 关闭按钮点击事件
        binding.ivClose.setOnClickListener {
            // Dismiss comes first and callBack second, the same order onCloseClicked uses.
            dialog.dismiss()
            callBack()
        }
    }

    /** Click on ivClose: closes [dialog], then runs [callBack]. */
    fun onCloseClicked(dialog: AlertDialog, callBack: () -> Unit, view: View) {
        dialog.dismiss()
        callBack()
    }

    fun showDialogMessage(context: AppCompatActivity, message: String
                          , callBack: () -> Unit
    ){
        BindDialog(DialogMessageBinding::class.java)
            .apply {
                // With outside-tap and back-press cancelling off, callBack is tied to the close
                // icon rather than to those gestures.
                setCanceledOnTouchOutside(false)
                setCanceledOnBackPressed(false)
                // The action receives the binding and dialog, and all content and listener setup
                // is delegated to setupMessageDialog.
                setAction { binding, dialog ->
                    setupMessageDialog(message, callBack, binding, dialog)
                }
            }
            .show(context)
    }
}
