/*
 * Handles clicks on the chat tip dialog's views. Each view gets its own instance, and the action
 * code passed to the constructor picks the branch; every branch ends by dismissing the dialog.
 */
package com.zalbedex.chat.ui.dialog;

import android.view.View;

import com.zalbedex.chat.ui.AiTextChatAction;

public final class ChatTipDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ChatTipDialog dialog;

    public ChatTipDialogClickListener(ChatTipDialog chatTipDialog, int action) {
        this.action = action;
        this.dialog = chatTipDialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ChatTipDialog dialog = this.dialog;
        // Action 0 runs the callback before closing; any other action only closes the dialog.
        switch (action) {
            case 0:
                // The callback may be unset, and then the click only dismisses. When it is set, it
                // runs before dismiss is called.
                AiTextChatAction aiTextChatAction = dialog.getCallback();
                if (aiTextChatAction != null) {
                    aiTextChatAction.invoke();
                }
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
