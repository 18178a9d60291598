/*
 * Runs one of three chat-screen actions by mode: 0 clears the history in a coroutine on the
 * activity's lifecycleScope, 1 saves and exits, and any other mode shows a ChatTipDialog.
 */
package com.zalbedex.chat.ui

import androidx.lifecycle.lifecycleScope
import com.zalbedex.chat.ui.dialog.ChatTipDialog
import kotlinx.coroutines.launch

class AiTextChatAction(val mode: Int, val activity: AiTextChatActivity) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                with(activity)
                {
                    lifecycleScope.launch {
                        clearChatHistory()
                    }
                }
            }
            1 -> {
                with(activity) {
                    saveAndExit()
                }
            }
            else -> {
                with(activity) {
                    val dialog = ChatTipDialog()
                    // The dialog gets a mode 0 action, so whenever it invokes its callback the
                    // history is cleared.
                    dialog.callback = AiTextChatAction(0, activity)
                    dialog.show(supportFragmentManager, "tip_dialog")
                }
            }
        }
    }
}
