/*
 * Handles clicks on the music scan screen: type 0 cancels a running scan and closes the screen,
 * and any other type just closes it.
 */
package com.zalbedex.chat.ui;

import android.view.View;

/**
 * ScanMusicActivity 点击监听器
 * - CANCEL_SCAN: 取消正在进行的扫描
 * - CLOSE_ACTIVITY: 关闭当前 Activity
 */
public final class ScanMusicClickListener implements View.OnClickListener {

    static final int CANCEL_SCAN = 0;
    static final int CLOSE_ACTIVITY = 1;

    public final int clickType;
    public final ScanMusicActivity activity;

    public ScanMusicClickListener(ScanMusicActivity activity, int clickType) {
        this.activity = activity;
        this.clickType = clickType;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case CANCEL_SCAN:
                // 取消扫描按钮点击
                ScanMusicActivity activity = this.activity;
                // Cancelling acts only while scanning is true and a task exists; otherwise the
                // click does nothing and the screen stays open. The flag is cleared before
                // cancel(true), which allows a running task to be interrupted.
                if (activity.scanning && activity.scanTask != null) {
                    activity.scanning = false;
                    activity.scanTask.cancel(true);
                    activity.finish();
                }
                break;
            default: // CLOSE_ACTIVITY
                // 关闭按钮点击
                ((ScanMusicActivity) this.activity).finish();
                break;
        }
    }
}
