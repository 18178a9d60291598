/*
 * Handles clicks on the file conversion result screen. Actions 0 and 1 both close it. Any other
 * action sets the activity's saved flag and shows a file-saved toast.
 */
package com.zalbedex.chat.ui;

public final class FileConvertClickListener implements android.view.View.OnClickListener {

    public final int action;

    public final FileConvertResultActivity activity;

    public FileConvertClickListener(FileConvertResultActivity fileConvertResultActivity, int i) {
        this.action = i;
        this.activity = fileConvertResultActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        int action = this.action;
        FileConvertResultActivity activity = this.activity;
        switch (action) {
            case 0:
                int flags = FileConvertResultActivity.defaultFlags;
                activity.finish();
                return;
            case 1:
                int defaultFlags = FileConvertResultActivity.defaultFlags;
                activity.finish();
                return;
            default:
                // The saved flag is the only state changed here, and the activity stays open.
                activity.saved = true;
                com.fentetix.common.ext.ExtKt.showToast("文件已保存");
                return;
        }
    }
}
