/*
 * Routes a view click to one of two static AboutUsActivity handlers, chosen by the action code
 * fixed at construction.
 */
package com.fentetix.common.ui.mine;

import android.view.View;

public final class AboutUsClickListener implements View.OnClickListener {
    public final int action;
    public final AboutUsActivity activity;

    public AboutUsClickListener(AboutUsActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AboutUsActivity.onAppInfoClick(this.activity, view);
                break;
            // Any action other than 0 lands here, so an unexpected code runs onMenuClick and is
            // not ignored.
            default:
                AboutUsActivity.onMenuClick(this.activity, view);
                break;
        }
    }
}
