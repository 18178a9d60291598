/*
 * Defers a call on an OfficeViewer with two strings: kind 0 runs OfficeViewer.runFileTask and any
 * other value runs runFileCallback, both receiving the viewer and the strings in constructor
 * order.
 */
package com.zalbedex.chat.views;

public final class OfficeActionRunnable implements Runnable {
    public final int kind;
    public final OfficeViewer viewer;
    public final String firstArg;
    public final String secondArg;

    /**
     * All four values are fixed here; run reads them as stored and never changes them.
     */
    public OfficeActionRunnable(OfficeViewer viewer, String str, String str2, int i) {
        this.kind = i;
        this.viewer = viewer;
        this.firstArg = str;
        this.secondArg = str2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String str = this.firstArg;
                String str2 = this.secondArg;
                OfficeViewer.runFileTask(this.viewer, str, str2);
                return;
            default:
                String str3 = this.firstArg;
                String str4 = this.secondArg;
                OfficeViewer.runFileCallback(this.viewer, str3, str4);
                return;
        }
    }
}
