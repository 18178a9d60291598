/*
 * Sends a click on the policy prompt to the agree handler for action 0 or to the disagree handler
 * for any other action, passing the stored splash activity.
 */
package com.fentetix.common.ui.splash;

import android.view.View;

public final class AhfwSplashClickListener implements View.OnClickListener {
    public final int action;
    public final AhfwSplashActivity activity;

    /**
     * The action comes first here, unlike the listeners that take the activity first.
     */
    public AhfwSplashClickListener(int i, AhfwSplashActivity activity) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AhfwSplashActivity.onPolicyAgreeClick(this.activity, view);
                break;
            default:
                AhfwSplashActivity.onPolicyDisagreeClick(this.activity, view);
                break;
        }
    }
}
