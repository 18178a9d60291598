/*
 * Cleans up when the role fragment's music finishes: it logs, stops the GIF animation that ran
 * during playback, and releases the player.
 */
package com.zalbedex.chat.ui.fragment;

import android.media.MediaPlayer;
import android.util.Log;

public final class RoleFragmentCompletionListener implements MediaPlayer.OnCompletionListener {
    public final RoleFragment fragment;

    public RoleFragmentCompletionListener(RoleFragment roleFragment) {
        this.fragment = roleFragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        RoleFragment fragment = this.fragment;
        Log.d("RoleFragment", "音乐播放完成，停止GIF动画");
        fragment.stopGif();
        mediaPlayer.release();
        // The field is cleared after release so the fragment does not reuse a released player.
        fragment.mediaPlayer = null;
    }
}
