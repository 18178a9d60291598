/*
 * Hides the extract screen's play button once the video reports that rendering has started. It
 * returns false in every case, so the info event is reported as not handled.
 */
package com.zalbedex.chat.ui;

import android.media.MediaPlayer;
import android.view.View;

public final class MediaInfoListener implements MediaPlayer.OnInfoListener {
    public final AudioExtractActivity activity;

    public MediaInfoListener(AudioExtractActivity audioExtractActivity) {
        this.activity = audioExtractActivity;
    }

    @Override // android.media.MediaPlayer.OnInfoListener
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        AudioExtractActivity audioExtractActivity = this.activity;
        // 3 is MEDIA_INFO_VIDEO_RENDERING_START
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            audioExtractActivity.playButton.setVisibility(View.GONE);
            return false;
        }
        return false;
    }
}
