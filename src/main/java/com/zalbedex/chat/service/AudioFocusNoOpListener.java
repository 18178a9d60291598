/*
 * Audio focus listener whose callback ignores every focus change it receives.
 */
package com.zalbedex.chat.service;

import android.media.AudioManager;

/**
 * 无操作的 AudioFocus 监听器
 */
public final class AudioFocusNoOpListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}
