/*
 * Runnable posted to update a screen, with its action chosen by which constructor was used. The
 * voice chat form sets the status text and the icon's selected state, skipping the update if the
 * activity is finishing or destroyed. The playback form loads a file list into PlayActivity and
 * starts playing from the first file, or closes the screen when the list is empty.
 */
package com.zalbedex.chat.ui;

import java.util.ArrayList;

public final class UiUpdateTask2 implements Runnable {

    public final int action;

    /**
     * Holds a String for the voice chat action or an ArrayList of files for the playback action.
     * run casts it according to the action.
     */
    public final java.io.Serializable data;

    /**
     * For voice chat it is the icon's selected state. For playback it means some files were
     * missing.
     */
    public final boolean flag;

    public final androidx.appcompat.app.AppCompatActivity activity;

    public UiUpdateTask2(AiVoiceChatActivity aiVoiceChatActivity, String text, boolean selected) {
        this.action = 0;
        this.activity = aiVoiceChatActivity;
        this.data = text;
        this.flag = selected;
    }

    @Override
    public final void run() {
        int action = this.action;
        java.io.Serializable serializable = this.data;
        boolean flag = this.flag;
        androidx.appcompat.app.AppCompatActivity activity = this.activity;
        switch (action) {
            case 0:
                AiVoiceChatActivity voiceChatActivity = (AiVoiceChatActivity) activity;
                String str = (String) serializable;
                int defaultValue = AiVoiceChatActivity.DEFAULT_VALUE;
                // The task may run after it was posted, so views are not touched once the activity
                // is finishing or destroyed.
                if (voiceChatActivity.isFinishing() || voiceChatActivity.isDestroyed()) {
                    return;
                }
                voiceChatActivity.getMBinding().tvType.setText(str);
                voiceChatActivity.getMBinding().ivType.setSelected(flag);
                return;
            default:
                PlayActivity playActivity = (PlayActivity) activity;
                ArrayList files = (ArrayList) serializable;
                ArrayList playlist = playActivity.playlist;
                // The warning about partly missing files does not stop playback of the remaining
                // files.
                if (flag) {
                    android.widget.Toast.makeText(playActivity, "部分录音文件已删除或损坏", android.widget.Toast.LENGTH_SHORT).show();
                }
                // An empty list closes the screen. Otherwise the playlist is replaced rather than
                // appended to, and playback restarts at index 0.
                if (files.isEmpty()) {
                    android.widget.Toast.makeText(playActivity, "录音文件已删除或损坏", android.widget.Toast.LENGTH_SHORT).show();
                    playActivity.finish();
                    return;
                } else {
                    playlist.clear();
                    playlist.addAll(files);
                    playActivity.currentIndex = 0;
                    playActivity.startPlayback();
                    return;
                }
        }
    }

    public UiUpdateTask2(PlayActivity playActivity, boolean hasMissing, ArrayList files) {
        this.action = 1;
        this.activity = playActivity;
        this.flag = hasMissing;
        this.data = files;
    }
}
