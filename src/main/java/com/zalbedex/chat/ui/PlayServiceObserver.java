/*
 * Observes three LiveData streams from the playback service with one class, told apart by
 * clickType: playback state, current track and position. Every state change refreshes the
 * play/pause icon, and for state 3 it copies the player's duration into the seek bar maximum, the
 * total-time text and the current MusicBean. Position updates move the seek bar and the
 * current-time text. Each path reads the player through activity.playbackService and stops when
 * the service or its player is null.
 */
package com.zalbedex.chat.ui;

import androidx.lifecycle.Observer;

import com.zalbedex.chat.bean.MusicBean;
import com.zalbedex.chat.service.MusicPlaybackService;
import com.google.android.exoplayer2.Player;

/**
 * PlayActivity 对 MusicPlaybackService 各 LiveData 的 Observer
 * - PLAYBACK_STATE: 播放状态变化（播放/暂停/缓冲等）
 * - CURRENT_MUSIC: 当前音乐变化（切歌时更新 UI）
 * - CURRENT_POSITION: 播放进度变化（更新 seekbar 与时间文本）
 */
public final class PlayServiceObserver implements Observer {

    static final int PLAYBACK_STATE = 0;
    static final int CURRENT_MUSIC = 1;
    static final int CURRENT_POSITION = 2;

    public final int clickType;
    public final PlayActivity activity;

    public PlayServiceObserver(PlayActivity activity, int clickType) {
        this.activity = activity;
        this.clickType = clickType;
    }

    @Override
    public final void onChanged(Object value) {
        switch (clickType) {
            case PLAYBACK_STATE: {
                int state = ((Integer) value).intValue();
                PlayActivity activity = this.activity;
                activity.updatePlayPauseIcon();
                if (state == 3) {
                    MusicPlaybackService service = activity.playbackService;
                    if (service != null) {
                        Player player = service.player;
                        if (player != null) {
                            long dur = player.getDuration();
                            // The duration is used only when it is positive and differs from
                            // Long.MIN_VALUE + 1. The int cast assumes the millisecond value fits
                            // in an int.
                            if (dur != -9223372036854775807L && dur > 0) {
                                activity.binding.seekBar.setMax((int) dur);
                                activity.binding.tvTotalTime.setText(PlayActivity.formatTime(dur));
                                MusicBean cur = (MusicBean) activity.playbackService.currentMusic.getValue();
                                if (cur != null) {
                                    // The MusicBean held by the service's currentMusic LiveData is
                                    // changed in place, and no new value is posted.
                                    cur.setDuration(dur);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case CURRENT_MUSIC: {
                MusicBean music = (MusicBean) value;
                this.activity.updatePlayerUi();
                break;
            }
            default: { // CURRENT_POSITION
                long pos = ((Long) value).longValue();
                PlayActivity activity = this.activity;
                MusicPlaybackService service = activity.playbackService;
                if (service != null) {
                    Player player = service.player;
                    if (player != null) {
                        long dur = player.getDuration();
                        // A position at or beyond the duration is ignored; for example, pos 5000
                        // with dur 5000 leaves the bar as it was. The same happens when the
                        // duration equals the excluded value.
                        if (dur != -9223372036854775807L && pos < dur) {
                            activity.binding.seekBar.setProgress((int) pos);
                            activity.binding.tvCurrentTime.setText(PlayActivity.formatTime(pos));
                        }
                    }
                }
                break;
            }
        }
    }
}
