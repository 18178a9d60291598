/*
 * Sends a view click to one of three static ConnectUsActivity handlers, chosen by the action code
 * fixed at construction and passed the stored activity and the clicked view.
 */
package com.fentetix.common.ui.mine;

import android.view.View;

public final class ConnectUsClickListener implements View.OnClickListener {
    public final int action;
    public final ConnectUsActivity activity;

    public ConnectUsClickListener(ConnectUsActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ConnectUsActivity.onHelpStep2Click(this.activity, view);
                break;
            case 1:
                ConnectUsActivity.onHelpClick(this.activity, view);
                break;
            // Actions other than 0 and 1 all fall to onFeedbackClick.
            default:
                ConnectUsActivity.onFeedbackClick(this.activity, view);
                break;
        }
    }
}
