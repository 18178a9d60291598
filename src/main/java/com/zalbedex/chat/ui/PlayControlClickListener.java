/*
 * Handles PlayActivity's playback controls by clickType: showing and hiding the playlist panel,
 * cycling the play mode, finishing the screen, previous, next, and play or pause. Most actions go
 * through the bound MusicPlaybackService and act only while serviceBound is true and
 * playbackService is non-null. After a track change or a play or pause, they call
 * updatePlayPauseIcon so the button follows the player. Both playlist branches change
 * play_list_layout's visibility and the playListVisible flag together, so the two stay in step.
 */
package com.zalbedex.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalbedex.chat.R;
import com.zalbedex.chat.service.MusicPlaybackService;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;

/**
 * PlayActivity 播放控制相关点击监听器
 * - TOGGLE_PLAYLIST: 点击“播放列表”按钮，显示或隐藏播放列表
 * - CLOSE_PLAYLIST: 点击播放列表的关闭区域
 * - CHANGE_PLAY_MODE: 点击播放顺序按钮，循环切换播放模式
 * - BACK: 点击返回按钮
 * - PLAY_PREVIOUS: 点击上一首
 * - TOGGLE_PLAY_PAUSE: 点击播放/暂停按钮
 * - PLAY_NEXT: 点击下一首
 */
public final class PlayControlClickListener implements View.OnClickListener {

    /**
     * TOGGLE_PLAYLIST is 6 but is handled by the default branch, so any unknown code also toggles
     * the playlist.
     */
    static final int CLOSE_PLAYLIST = 0;
    static final int BACK = 1;
    static final int CHANGE_PLAY_MODE = 2;
    static final int PLAY_PREVIOUS = 3;
    static final int TOGGLE_PLAY_PAUSE = 4;
    static final int PLAY_NEXT = 5;
    static final int TOGGLE_PLAYLIST = 6;

    public final int clickType;
    public final PlayActivity activity;

    public PlayControlClickListener(PlayActivity activity, int clickType) {
        this.activity = activity;
        this.clickType = clickType;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            // The default label is written first, but it still runs only when no case matches.
            default: // TOGGLE_PLAYLIST
                if (activity.playListVisible) {
                    PlayActivity activity = this.activity;
                    activity.findViewById(R.id.play_list_layout).setVisibility(View.GONE);
                    activity.playListVisible = false;
                } else {
                    this.activity.showPlayList();
                }
                break;
            case CLOSE_PLAYLIST: {
                PlayActivity activity = this.activity;
                activity.findViewById(R.id.play_list_layout).setVisibility(View.GONE);
                activity.playListVisible = false;
                break;
            }
            case CHANGE_PLAY_MODE:
                PlayActivity activity = this.activity;
                // Cycles through 0, 1, 2 and back to 0; for example, mode 2 plus one is 3, and 3 %
                // 3 gives 0.
                activity.playMode = (activity.playMode + 1) % 3;

                // The new mode is always kept on the activity but reaches the service and player
                // only while bound. The icon and toast below update either way.
                if (activity.serviceBound && activity.playbackService != null) {
                    MusicPlaybackService service = activity.playbackService;
                    int mode = activity.playMode;
                    // The service gets the raw mode, while the player gets only a repeat mode: 1
                    // for mode 1, and 0 for modes 0 and 2.
                    service.playMode = mode;

                    Player player = service.player;
                    if (player != null) {
                        if (mode == 0) {
                            player.setRepeatMode(0);
                        } else if (mode == 1) {
                            player.setRepeatMode(1);
                        } else if (mode == 2) {
                            player.setRepeatMode(0);
                        }
                    }
                    activity.updatePlayPauseIcon();
                }

                // The icon and toast are picked from the mode value: the loop drawable for 0,
                // repeat-one for 1, and shuffle for 2.
                switch (activity.playMode) {
                    case 0:
                        activity.binding.ivPlayOrder.setImageResource(R.drawable.square_loop);
                        Toast.makeText(activity, "顺序播放", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        activity.binding.ivPlayOrder.setImageResource(R.drawable.square_repeat_one);
                        Toast.makeText(activity, "单曲循环", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        activity.binding.ivPlayOrder.setImageResource(R.drawable.square_tuffle);
                        Toast.makeText(activity, "随机播放", Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case BACK:
                this.activity.finish();
                break;
            case PLAY_PREVIOUS:
                // When unbound or when the playlist is empty, the click is ignored without a
                // toast; PLAY_NEXT below follows the same rule.
                if (this.activity.serviceBound && this.activity.playbackService != null && !this.activity.playlist.isEmpty()) {
                    this.activity.playbackService.playPrevious();
                    this.activity.updatePlayPauseIcon();
                }
                break;
            case TOGGLE_PLAY_PAUSE:
                if (this.activity.serviceBound && this.activity.playbackService != null) {
                    try {
                        // The player is cast to BasePlayer to call isPlaying. Any exception from
                        // the cast, a null player or the service calls is caught and shown in a
                        // toast with its message.
                        if (((BasePlayer) this.activity.playbackService.player).isPlaying()) {
                            this.activity.playbackService.pause();
                        } else {
                            this.activity.playbackService.play();
                        }
                        this.activity.updatePlayPauseIcon();
                        break;
                    } catch (Exception e) {
                        Toast.makeText(this.activity, "播放失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                // Reached only when the service is unbound or null. After the toast, if unbound,
                // the service is started in the foreground and then bound through the activity's
                // serviceConnection.
                Toast.makeText(this.activity, "播放服务未绑定", Toast.LENGTH_SHORT).show();
                if (!this.activity.serviceBound) {
                    this.activity.startForegroundService(new Intent(this.activity, MusicPlaybackService.class));
                    this.activity.bindService(new Intent(this.activity, MusicPlaybackService.class), this.activity.serviceConnection, Context.BIND_AUTO_CREATE);
                    break;
                }
                break;
            case PLAY_NEXT:
                if (this.activity.serviceBound && this.activity.playbackService != null && !this.activity.playlist.isEmpty()) {
                    this.activity.playbackService.playNext();
                    this.activity.updatePlayPauseIcon();
                }
                break;
        }
    }
}
