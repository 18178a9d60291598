/*
 * Passes a dialog button press to one of two static AhfwSettingActivity cancel handlers; no
 * activity is held, so only the dialog and button index are forwarded.
 */
package com.fentetix.common.ui.setting;

import android.content.DialogInterface;

public final class AhfwSettingDialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;

    public AhfwSettingDialogButtonListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                AhfwSettingActivity.onInputFuncDialogCancel(dialogInterface, i);
                break;
            // Any action except 0 runs the input-dialog cancel.
            default:
                AhfwSettingActivity.onInputDialogCancel(dialogInterface, i);
                break;
        }
    }
}
