/*
 * Handles playback completion for two screens. Action 0 releases the voice chat player and
 * restores the hold-to-talk prompt. Any other action makes the audio extract screen's play button
 * visible again.
 */
package com.zalbedex.chat.ui;

public final class PlaybackCompletionListener implements android.media.MediaPlayer.OnCompletionListener {

    public final int action;

    /**
     * Typed loosely as AppCompatActivity. The action must match the real class, or the cast in
     * onCompletion throws ClassCastException.
     */
    public final androidx.appcompat.app.AppCompatActivity activity;

    public PlaybackCompletionListener(androidx.appcompat.app.AppCompatActivity appCompatActivity, int i) {
        this.action = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onCompletion(android.media.MediaPlayer mediaPlayer) {
        switch (this.action) {
            case 0:
                AiVoiceChatActivity voiceChatActivity = (AiVoiceChatActivity) this.activity;
                int defaultValue = AiVoiceChatActivity.DEFAULT_VALUE;
                voiceChatActivity.releasePlayer();
                // The status returns to the hold-to-talk prompt with the indicator unselected,
                // ready for the next press.
                voiceChatActivity.updateStatus("按住开始语音聊天", false);
                break;
            default:
                AudioExtractActivity audioExtractActivity = (AudioExtractActivity) this.activity;
                audioExtractActivity.playButton.setVisibility(android.view.View.VISIBLE);
                break;
        }
    }
}
