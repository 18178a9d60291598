/*
 * Handles clicks on the format conversion screen. Code 0 closes the activity, and each other code
 * calls pickFileForFormat with a fixed conversion key, so one class serves every button. The keys
 * are docx, xlsx, pptx, word2pdf, excel2pdf, ppt2pdf and txt2pdf, and they are passed unchanged to
 * the activity.
 */
package com.zalbedex.chat.ui;

import android.view.View;

public final class FileFormatClickListener implements View.OnClickListener {
    public final int action;
    public final FileFormatChangeActivity activity;

    public FileFormatClickListener(FileFormatChangeActivity fileFormatChangeActivity, int action) {
        this.action = action;
        this.activity = fileFormatChangeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FileFormatChangeActivity fileFormatChangeActivity = this.activity;
        switch (this.action) {
            case 0:
                fileFormatChangeActivity.finish();
                return;
            case 1:
                fileFormatChangeActivity.pickFileForFormat("docx");
                return;
            case 2:
                fileFormatChangeActivity.pickFileForFormat("xlsx");
                return;
            case 3:
                fileFormatChangeActivity.pickFileForFormat("pptx");
                return;
            case 4:
                fileFormatChangeActivity.pickFileForFormat("word2pdf");
                return;
            case 5:
                fileFormatChangeActivity.pickFileForFormat("excel2pdf");
                return;
            case 6:
                fileFormatChangeActivity.pickFileForFormat("ppt2pdf");
                return;
            // Every code above 6, and any negative code, lands here and picks the txt2pdf
            // conversion.
            default:
                fileFormatChangeActivity.pickFileForFormat("txt2pdf");
                return;
        }
    }
}
