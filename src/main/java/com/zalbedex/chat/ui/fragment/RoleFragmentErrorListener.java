/*
 * Handles a playback error in the role fragment's player by logging the what and extra codes and
 * stopping the GIF animation.
 */
package com.zalbedex.chat.ui.fragment;

import android.media.MediaPlayer;
import android.util.Log;

public final class RoleFragmentErrorListener implements MediaPlayer.OnErrorListener {
    public final RoleFragment fragment;

    public RoleFragmentErrorListener(RoleFragment roleFragment) {
        this.fragment = roleFragment;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        RoleFragment fragment = this.fragment;
        Log.e("RoleFragment", "音乐播放错误: what=" + what + ", extra=" + extra);
        fragment.stopGif();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
