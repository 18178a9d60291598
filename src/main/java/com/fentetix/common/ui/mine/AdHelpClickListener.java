/*
 * Routes a view click to one of two static AdHelpActivity handlers, chosen by the action code
 * given to the constructor.
 */
package com.fentetix.common.ui.mine;

import android.view.View;

public final class AdHelpClickListener implements View.OnClickListener {
    public final int action;
    public final AdHelpActivity activity;

    public AdHelpClickListener(AdHelpActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AdHelpActivity.openFeedback(this.activity, view);
                break;
            // Every action except 0 runs openStepGuide, including codes that were never meant to
            // be used.
            default:
                AdHelpActivity.openStepGuide(this.activity, view);
                break;
        }
    }
}
