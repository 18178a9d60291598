/*
 * Adapts four click handlers of Img2PdfActivity to View.OnClickListener. One class serves the
 * back, camera, secondary and error-dismiss buttons, depending on kind.
 */
package com.fentetix.mod_tools.ui;

import android.view.View;

public final class Img2PdfClickListener implements View.OnClickListener {

    public final int kind;
    public final Img2PdfActivity activity;

    public Img2PdfClickListener(Img2PdfActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    // kind selects which click handler of the activity is called.
    @Override
    public final void onClick(View view) {
        // Kinds 0 to 2 map one to one. Kind 3 and any other value run runErrorDismiss. The clicked
        // view is passed through each time.
        switch (kind) {
            case 0:
                Img2PdfActivity.runBackPressed(activity, view);
                break;
            case 1:
                Img2PdfActivity.onCameraButtonClick(activity, view);
                break;
            case 2:
                Img2PdfActivity.onSecondaryButtonClick(activity, view);
                break;
            default:
                Img2PdfActivity.runErrorDismiss(activity, view);
                break;
        }
    }
}
