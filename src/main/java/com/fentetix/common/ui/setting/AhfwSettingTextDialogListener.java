/*
 * Passes a dialog button press to one of two static AhfwSettingActivity confirm handlers, together
 * with the stored EditText and activity.
 */
package com.fentetix.common.ui.setting;

import android.content.DialogInterface;
import android.widget.EditText;

public final class AhfwSettingTextDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    /**
     * Passed unchanged to whichever confirm handler runs, so the handler works on the same field
     * the dialog showed.
     */
    public final EditText editText;
    public final AhfwSettingActivity activity;

    public AhfwSettingTextDialogListener(EditText editText, AhfwSettingActivity activity, int i) {
        this.action = i;
        this.editText = editText;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                AhfwSettingActivity.onInputFuncDialogConfirm(this.editText, this.activity, dialogInterface, i);
                break;
            // Any action other than 0 goes to the plain input-dialog confirm.
            default:
                AhfwSettingActivity.onInputDialogConfirm(this.editText, this.activity, dialogInterface, i);
                break;
        }
    }
}
