/*
 * Handles clicks on a common dialog's views. There is one listener per view, the constructor's
 * action code picks the branch, and every branch ends by dismissing the dialog.
 */
package com.zalbedex.chat.ui.dialog;

import android.view.View;

import com.zalbedex.chat.ui.ActivityActionFunction;

public final class CommonDialogClickListener implements View.OnClickListener {
    public final int action;
    public final CommonDialog dialog;

    public CommonDialogClickListener(CommonDialog commonDialog, int action) {
        this.action = action;
        this.dialog = commonDialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        CommonDialog dialog = this.dialog;
        // Action 0 only closes the dialog; any other action runs the listener before closing.
        switch (action) {
            case 0:
                int DEFAULT_STYLE = CommonDialog.DEFAULT_STYLE;
                dialog.getClass();
                dialog.dismiss();
                return;
            default:
                // The listener is optional. When it is null this branch behaves exactly like
                // action 0; when it is set, it is invoked before the dialog is dismissed.
                ActivityActionFunction activityActionFunction = dialog.getListener();
                if (activityActionFunction != null) {
                    activityActionFunction.invoke();
                }
                dialog.dismiss();
                return;
        }
    }
}
