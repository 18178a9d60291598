/*
 * Handles clicks on the audio crop screen, with the action code choosing the behavior. Code 0
 * plays from the start of the selection, 1 closes the activity, 2 pauses, and any other code opens
 * a dialog for naming the exported file. The listener reads and writes the activity's playback
 * state directly: the player, the isPlaying flag, the play and pause buttons, the progress
 * runnable and the handler.
 */
package com.zalbedex.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fentetix.common.ui.mine.ActionClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AudioCropActionListener implements View.OnClickListener {
    public final int action;
    public final AudioCropActivity activity;

    public AudioCropActionListener(AudioCropActivity audioCropActivity, int action) {
        this.action = action;
        this.activity = audioCropActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AudioCropActivity audioCropActivity = this.activity;
        switch (this.action) {
            case 0:
                // Play does nothing while audio is already playing or before a player exists, so
                // repeated taps neither restart playback nor post a second progress runnable.
                if (audioCropActivity.mediaPlayer != null && !audioCropActivity.isPlaying) {
                    try {
                        // selectionStart is a fraction of the track, so the seek target is that
                        // fraction times duration. For example, 0.25 with a duration of 200000
                        // seeks to 50000, and the cast truncates any fraction left over.
                        audioCropActivity.mediaPlayer.seekTo((int) (long) (audioCropActivity.selectionStart * audioCropActivity.duration));
                        audioCropActivity.mediaPlayer.start();
                        audioCropActivity.isPlaying = true;
                        audioCropActivity.playButton.setVisibility(View.GONE);
                        audioCropActivity.pauseButton.setVisibility(View.VISIBLE);
                        // A fresh runnable bound to this activity replaces the stored one and is
                        // posted to the activity's handler on every start.
                        audioCropActivity.progressRunnable = new AudioCropProgressRunnable(audioCropActivity);
                        audioCropActivity.handler.post(audioCropActivity.progressRunnable);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 1:
                audioCropActivity.finish();
                return;
            case 2:
                audioCropActivity.pausePlayback();
                return;
            default:
                // The name field is prefilled with a prefix plus the local time in yyyyMMdd_HHmmss
                // form, then fully selected so that typing replaces it.
                View dialogView = LayoutInflater.from(audioCropActivity).inflate(2131558555, null);
                EditText nameInput = (EditText) dialogView.findViewById(2131362161);
                nameInput.setText("裁剪音频_"
                        + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()));
                nameInput.selectAll();
                AlertDialog dialog = new AlertDialog.Builder(audioCropActivity, 2131951925).setView(dialogView).create();
                // One button dismisses the dialog through DialogDismissListener code 0. The other
                // hands the activity, name field and dialog to ActionClickListener with code 2.
                dialogView.findViewById(2131361990).setOnClickListener(new DialogDismissListener(dialog, 0));
                dialogView.findViewById(2131362017)
                        .setOnClickListener(new ActionClickListener(2, audioCropActivity, nameInput, dialog));
                dialog.show();
                return;
        }
    }
}
