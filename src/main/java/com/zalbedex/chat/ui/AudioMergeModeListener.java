/*
 * Holds the merge screen, two buttons and a status text, all supplied once at construction, so a
 * mode-change callback from the music list adapter can reach and update them.
 */
package com.zalbedex.chat.ui;

import android.widget.Button;
import android.widget.TextView;

public final class AudioMergeModeListener implements AudioMergeActivity.MusicListAdapter.OnModeChangeListener {
    public final AudioMergeActivity activity;
    public final Button firstButton;
    public final Button secondButton;
    public final TextView statusText;

    public AudioMergeModeListener(AudioMergeActivity activity, Button firstButton, Button secondButton, TextView statusText) {
        this.activity = activity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.statusText = statusText;
    }
}
