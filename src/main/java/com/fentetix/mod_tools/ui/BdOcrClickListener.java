/*
 * Forwards a click on a view to one of three static handlers of BdOcrDemoActivity. The stored
 * activity is passed along because the handlers are static.
 */
package com.fentetix.mod_tools.ui;

import android.view.View;

public final class BdOcrClickListener implements View.OnClickListener {

    public final int kind;
    public final BdOcrDemoActivity activity;

    public BdOcrClickListener(BdOcrDemoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    // kind selects which click handler of the activity is called.
    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are matched exactly, so every other kind value reaches onThirdViewClick.
        switch (kind) {
            case 0:
                BdOcrDemoActivity.onFirstViewClick(activity, view);
                break;
            case 1:
                BdOcrDemoActivity.onSecondViewClick(activity, view);
                break;
            default:
                BdOcrDemoActivity.onThirdViewClick(activity, view);
                break;
        }
    }
}
