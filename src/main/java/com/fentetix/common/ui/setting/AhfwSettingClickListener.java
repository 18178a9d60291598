/*
 * Sends a view click to one of three static AhfwSettingActivity handlers, chosen by the action
 * code set at construction.
 */
package com.fentetix.common.ui.setting;

import android.view.View;

public final class AhfwSettingClickListener implements View.OnClickListener {
    public final int action;
    public final AhfwSettingActivity activity;

    public AhfwSettingClickListener(AhfwSettingActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AhfwSettingActivity.onCopyUrlClick(this.activity, view);
                break;
            case 1:
                AhfwSettingActivity.onShowInputDialogClick(this.activity, view);
                break;
            // Every action other than 0 and 1 shows the input-function dialog.
            default:
                AhfwSettingActivity.onShowInputFuncDialogClick(this.activity, view);
                break;
        }
    }
}
