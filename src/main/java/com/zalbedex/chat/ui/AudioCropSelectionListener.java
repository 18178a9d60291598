/*
 * Receives selection changes from the waveform view, copies the new start and end fractions into
 * the crop activity and refreshes its labels. If audio is playing, playback jumps to the new start
 * so it follows the moved selection. The constructor accepts any AppCompatActivity, but the
 * callback casts it to AudioCropActivity.
 */
package com.zalbedex.chat.ui;

import android.media.MediaPlayer;

import androidx.appcompat.app.AppCompatActivity;

import com.zalbedex.chat.adapter.ScanResultAdapter;
import com.zalbedex.chat.util.AudioWaveformView;

public final class AudioCropSelectionListener implements AudioWaveformView.OnSelectionChangeListener, ScanResultAdapter.OnItemSelectedListener {
    public final AppCompatActivity activity;

    public AudioCropSelectionListener(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override // com.zalbedex.chat.util.AudioWaveformView.OnSelectionChangeListener
    public void onSelectionChanged(float startFraction, float endFraction) {
        AudioCropActivity audioCropActivity = (AudioCropActivity) this.activity;
        audioCropActivity.selectionStart = startFraction;
        audioCropActivity.selectionEnd = endFraction;
        audioCropActivity.updateSelectionLabels();
        MediaPlayer mediaPlayer = audioCropActivity.mediaPlayer;
        // While paused, no seek is made here, because the play action seeks to selectionStart
        // itself when playback starts.
        if (mediaPlayer != null && audioCropActivity.isPlaying) {
            mediaPlayer.seekTo((int) (long) (audioCropActivity.selectionStart * audioCropActivity.duration));
        }
    }
}
