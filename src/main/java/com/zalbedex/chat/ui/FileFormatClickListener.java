package com.zalbedex.chat.ui;

import android.view.View;

/**
 * Maps each button's action code to a conversion type string, and code 0 closes the screen.
 */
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
                fileFormatChangeActivity.startConversion("docx");
                return;
            case 2:
                fileFormatChangeActivity.startConversion("xlsx");
                return;
            case 3:
                fileFormatChangeActivity.startConversion("pptx");
                return;
            case 4:
                fileFormatChangeActivity.startConversion("word2pdf");
                return;
            case 5:
                fileFormatChangeActivity.startConversion("excel2pdf");
                return;
            case 6:
                fileFormatChangeActivity.startConversion("ppt2pdf");
                return;
            // Every code above 6, not just 7, lands here. A new button needs its own case above
            // this default.
            default:
                fileFormatChangeActivity.startConversion("txt2pdf");
                return;
        }
    }
}
