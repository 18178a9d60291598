/*
 * Handles a MediaPlayer playback error on the voice chat screen by logging the what and extra
 * codes, releasing the activity's player and showing a playback-failed status with the indicator
 * unselected.
 */
package com.zalbedex.chat.ui;

public final class AiVoicePlaybackErrorListener implements android.media.MediaPlayer.OnErrorListener {

    public final AiVoiceChatActivity activity;

    public AiVoicePlaybackErrorListener(AiVoiceChatActivity aiVoiceChatActivity) {
        this.activity = aiVoiceChatActivity;
    }

    @Override
    public final boolean onError(android.media.MediaPlayer mediaPlayer, int what, int extra) {
        int defaultValue = AiVoiceChatActivity.DEFAULT_VALUE;
        android.util.Log.e("AiVoiceChatActivity", "play failed, what=" + what + ", extra=" + extra);
        AiVoiceChatActivity activity = this.activity;
        activity.releasePlayer();
        activity.updateStatus("播放失败", false);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
