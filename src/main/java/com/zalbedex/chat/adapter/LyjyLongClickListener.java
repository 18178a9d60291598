/*
 * Long-press handler for a recording row that passes the recording to the adapter's secondary
 * listener, but only while the adapter is not in selection mode.
 */
package com.zalbedex.chat.adapter;

import android.view.View;

import com.zalbedex.chat.room.Recording;
import com.zalbedex.chat.ui.LyjyRecordingHandler;

public final class LyjyLongClickListener implements View.OnLongClickListener {
    public final LyjyAdapter adapter;
    public final Recording recording;

    public LyjyLongClickListener(LyjyAdapter adapter, Recording recording) {
        this.adapter = adapter;
        this.recording = recording;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press; in selection mode or with no listener set it
        // returns false, leaving the press unhandled.
        if (!adapter.getSelectionMode()) {
            LyjyRecordingHandler listener = adapter.getSecondaryListener();
            if (listener != null) {
                listener.invoke(recording);
                return true;
            }
        }
        return false;
    }
}
