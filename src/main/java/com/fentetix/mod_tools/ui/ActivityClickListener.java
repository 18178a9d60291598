/*
 * Routes a click to a static handler in one of three activities. kind, fixed at construction,
 * chooses the handler and the type that activity is cast to.
 */
package com.fentetix.mod_tools.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityClickListener implements View.OnClickListener {

    public final int kind;
    public final AppCompatActivity activity;

    public ActivityClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    // kind tells which activity type is held and which handler is called.
    @Override
    public final void onClick(View view) {
        // Kind 0 needs a GenWebQRActivity and kind 1 an OcrTextActivity. Any other value,
        // including negative ones, goes to TxtOcrActivity. A mismatched activity throws
        // ClassCastException on click.
        switch (kind) {
            case 0:
                GenWebQRActivity.onViewClick((GenWebQRActivity) activity, view);
                break;
            case 1:
                OcrTextActivity.ActivityClickListener.onCopyButtonClick((OcrTextActivity) activity, view);
                break;
            default:
                TxtOcrActivity.onClickCheckAd((TxtOcrActivity) activity, view);
                break;
        }
    }
}
