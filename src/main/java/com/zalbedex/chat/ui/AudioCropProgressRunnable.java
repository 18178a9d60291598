/*
 * Ticks every 100 ms on the activity's handler while playback runs. Each tick moves the seek bar
 * to the player's position and jumps back to the selection start once the selection end is
 * reached. It stops reposting itself when isPlaying clears or the player is null.
 */
package com.zalbedex.chat.ui;

class AudioCropProgressRunnable implements Runnable {
    public final AudioCropActivity activity;

    public AudioCropProgressRunnable(AudioCropActivity audioCropActivity) {
        this.activity = audioCropActivity;
    }

    @Override
    public final void run() {
        AudioCropActivity cropActivity = this.activity;
        if (cropActivity.mediaPlayer != null && cropActivity.isPlaying) {
            int currentPosition = cropActivity.mediaPlayer.getCurrentPosition();
            cropActivity.seekBar.setProgress(currentPosition);
            // Loop back to the selection start once playback passes the selection end
            if (((long) currentPosition) >= ((long) (cropActivity.selectionEnd * cropActivity.duration))) {
                cropActivity.mediaPlayer.seekTo((int) (cropActivity.selectionStart * cropActivity.duration));
            }
            cropActivity.handler.postDelayed(this, 100);
        }
    }
}
