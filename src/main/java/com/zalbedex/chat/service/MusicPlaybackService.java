/*
 * Runs a bound foreground service that plays a list of MusicBean tracks one at a time through
 * ExoPlayer. It mirrors the result into a MediaSessionCompat, an ongoing media notification and
 * three LiveData fields that bound clients reach through MusicBinder. Commands arrive from the
 * public methods, from session callbacks, and from notification buttons whose broadcasts come back
 * to mediaButtonReceiver and are forwarded to the session. Most command paths end with
 * updatePlaybackState, updateNotification and updatePlaybackLiveData so the three views stay in
 * step. playlist and currentIndex are the shared queue state, advanced by playNext and
 * playPrevious. onCreate must run first because it builds the player, session and notification
 * channel, and it starts a main-thread handler that polls the position every 500 ms.
 */
package com.zalbedex.chat.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.media.session.MediaButtonReceiver;

import com.zalbedex.chat.R;
import com.zalbedex.chat.bean.MusicBean;
import com.zalbedex.chat.ui.PlayActivity;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

import java.util.ArrayList;
import java.util.Random;

public class MusicPlaybackService extends Service {
    public static final int RESERVED_FLAG = 0;

    // 播放模式常量
    public static class PlayMode {
        /**
         * Compared against playMode when a track ends and in playNext and playPrevious:
         * LOOP_SINGLE rewinds the same track, SHUFFLE draws a random index, and any other value
         * steps through the list with wrap-around.
         */
        public static final int PLAY_SEQUENTIALLY = 0;   // 顺序播放
        public static final int LOOP_SINGLE = 1;         // 单曲循环
        public static final int SHUFFLE = 2;             // 随机播放
    }

    /**
     * Returned from onBind; getService hands clients the service itself, so they use its public
     * fields and methods directly.
     */
    private final IBinder binder = new MusicBinder();
    private NotificationManager notificationManager;
    private MediaSessionCompat mediaSession;
    /**
     * Set to null in onDestroy, which is why most methods check it before use.
     */
    public ExoPlayer player;

    /**
     * Final and refilled in place by setPlaylist, so its entries change but the list object a
     * client holds stays the same.
     */
    public final ArrayList<MusicBean> playlist = new ArrayList<>();
    /**
     * Index into playlist of the selected track; -1 means none. setPlaylist stores startIndex
     * unchecked, so readers such as currentSong and playCurrent re-check the range.
     */
    private int currentIndex = 0;
    /**
     * Read at call time, so a change takes effect at the next track end or skip.
     */
    public int playMode = PlayMode.PLAY_SEQUENTIALLY;
    private Handler handler;
    /**
     * The same instance has to be passed to requestAudioFocus and abandonAudioFocus, because
     * AudioManager identifies the request by its listener.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusNoOpListener();

    /**
     * Local binder; a client that binds receives it and calls getService.
     */
    public class MusicBinder extends Binder {
        public MusicPlaybackService getService() {
            return MusicPlaybackService.this;
        }
    }

    // LiveData 定义
    public final MutableLiveData<Integer> playbackState = new MutableLiveData<>();
    /**
     * Like playbackState, these are written with postValue so any thread can update them;
     * playbackState carries ExoPlayer Player.STATE_* codes, not PlaybackStateCompat states, and
     * currentMusic becomes null when no track is selected.
     */
    public final MutableLiveData<MusicBean> currentMusic = new MutableLiveData<>();
    public final MutableLiveData<Long> playbackPosition = new MutableLiveData<>();

    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化通知管理器
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26; the id must match the one given to
        // NotificationCompat.Builder in buildNotification, or the foreground notification has no
        // channel to post on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知通道配置
            NotificationChannel channel = new NotificationChannel(
                    "MUSIC_PLAYER_MEDIA",
                    "媒体播放控制",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            channel.setDescription("音乐播放控制通道");
            channel.setShowBadge(false);
            channel.enableVibration(false);
            channel.enableLights(false);
            // The channel is silenced because the notification is re-posted every 500 ms while
            // playing and on every state change.
            channel.setSound(null, null);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                channel.setAllowBubbles(false);
            }
            notificationManager.createNotificationChannel(channel);
        }

        // 初始化 MediaSession
        mediaSession = new MediaSessionCompat(this, "MUSIC_MEDIA_SESSION");
        // Lets the session receive media button and transport control commands, which are routed
        // to the callback set below.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setRatingType(RatingCompat.RATING_HEART);

        // 请求音频焦点 - 使用自定义的无操作监听器
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The listener ignores focus changes, so nothing in this method reacts to losing focus;
        // ExoPlayer is configured below to handle focus on its own as well.
        audioManager.requestAudioFocus(
                audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        // 设置回调
        mediaSession.setActive(true);
        // Play and pause only act when the state would change, so a repeated command does nothing;
        // skips and seeks always act.
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                if (player != null && !player.isPlaying()) {
                    player.setPlayWhenReady(true);
                    updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
                    updateNotification();
                    updatePlaybackLiveData();
                }
            }

            @Override
            public void onPause() {
                // Checks getPlayWhenReady rather than isPlaying so a pause also works while the
                // track is still buffering and not yet playing.
                if (player != null && player.getPlayWhenReady()) {
                    player.setPlayWhenReady(false);
                    updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
                    updateNotification();
                    updatePlaybackLiveData();
                }
            }

            @Override
            public void onSkipToNext() {
                playNext();
                // PLAYING is reported before the new track is ready; onIsPlayingChanged and the
                // READY handler correct the session once ExoPlayer reports the real state.
                updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
                updateNotification();
                updatePlaybackLiveData();
            }

            @Override
            public void onSkipToPrevious() {
                playPrevious();
                updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
                updateNotification();
                updatePlaybackLiveData();
            }

            @Override
            public void onSeekTo(long pos) {
                seekTo(pos);
                updateNotification();
                updatePlaybackLiveData();
            }
        });

        // 初始化播放状态
        updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);

        // 注册媒体按钮接收器
        try {
            // The PendingIntents built in createMediaButtonIntent send this action to this
            // package, and this filter is what lets them reach mediaButtonReceiver.
            IntentFilter mediaButtonFilter = new IntentFilter(Intent.ACTION_MEDIA_BUTTON);
            mediaButtonFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From API 31 the receiver is registered as not exported, so only broadcasts
                // addressed to this package, like those from the notification buttons, reach it.
                registerReceiver(mediaButtonReceiver, mediaButtonFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mediaButtonReceiver, mediaButtonFilter);
            }
        } catch (Exception e) {
            // A failed registration is only logged; the unregister in onDestroy is also wrapped in
            // a try, since unregistering a receiver that was never registered throws.
            e.printStackTrace();
        }

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .build();
        // handleAudioFocus true makes ExoPlayer request focus and pause or duck on its own, and
        // WAKE_MODE_LOCAL holds a CPU wake lock while playing so playback continues with the
        // screen off.
        player = new ExoPlayer.Builder(this)
                .setAudioAttributes(audioAttributes, /* handleAudioFocus= */ true)
                .setWakeMode(C.WAKE_MODE_LOCAL)
                .build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException error) {
                // Load and decode failures surface here asynchronously, not as exceptions from
                // playCurrent.
                showToast("播放错误：" + error.getMessage());
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // This is where the session state catches up with the player, for example after
                // buffering finishes following the early PLAYING set by playCurrent.
                updatePlaybackState(isPlaying ?
                        PlaybackStateCompat.STATE_PLAYING :
                        PlaybackStateCompat.STATE_PAUSED);
                updateNotification();
                updatePlaybackLiveData();
            }
            @Override
            public void onPlaybackStateChanged(int state) {
                // 更新播放状态LiveData
                playbackState.postValue(state);
                // At the end of a track LOOP_SINGLE rewinds and replays; other modes go through
                // playNext, which in sequential mode wraps from the last index to 0, so the list
                // repeats endlessly.
                if (state == Player.STATE_ENDED) {
                    if (playMode == PlayMode.LOOP_SINGLE) {
                        player.seekTo(0L);
                        player.setPlayWhenReady(true);
                    } else {
                        playNext();
                    }
                }
                // Once READY the duration is known, so this refresh replaces TIME_UNSET in the
                // session metadata and turns the indeterminate notification progress bar into a
                // real one.
                if (state == Player.STATE_READY) {

                        updatePlaybackState(player.isPlaying() ?
                                PlaybackStateCompat.STATE_PLAYING :
                                PlaybackStateCompat.STATE_PAUSED);
                        updateNotification();
                        updatePlaybackLiveData();

                }
            }
        });

        // 初始化播放状态
        playbackState.postValue(Player.STATE_IDLE);

        // 初始化进度更新Handler
        handler = new Handler(Looper.getMainLooper());
        // Polls every 500 ms on the main thread: it posts the position for observers and rebuilds
        // the notification only while playing, which keeps the progress bar moving without extra
        // work when paused. It reschedules itself until onDestroy clears handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // onDestroy nulls both handler and player, so this check ends the loop if a run
                // was already dispatched.
                if (player != null && handler != null) {
                    long currentPosition = player.getCurrentPosition();
                    playbackPosition.postValue(currentPosition);

                    // 仅在播放状态时更新通知
                    if (player.isPlaying()) {
                        updateNotification();
                    }

                    handler.postDelayed(this, 500); // 每500ms更新一次进度
                }
            }
        }, 500);

        // 启动前台服务
        startForeground(1001, buildNotification());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every binding gets the same binder instance.
        return binder;
    }

    @Override
    public void onDestroy() {
        // The poll is stopped before the player is released so no pending run touches a released
        // player.
        super.onDestroy();

        // 停止进度更新Handler
        if (handler != null) {
            // A null token removes every pending callback and message, including the
            // self-rescheduling poll.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // 注销媒体按钮广播接收器
        try {
            unregisterReceiver(mediaButtonReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 清理MediaSession
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
        }

        // 释放播放器
        if (player != null) {
            // Nulling the field makes later calls, such as session callbacks still arriving, fall
            // through their null checks.
            player.stop();
            player.release();
            player = null;
        }

        // 释放音频焦点
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Uses the same listener instance as the request in onCreate.
        audioManager.abandonAudioFocus(audioFocusListener);

        // 停止前台服务
        stopForeground(Service.STOP_FOREGROUND_REMOVE);

        // 清理通知
        if (notificationManager != null) {
            // 1001 is the id used by startForeground and by updateNotification, so this removes
            // that one notification.
            notificationManager.cancel(1001);
        }
    }

    /**
     * Builds the whole notification from current state each time: the current song's title and
     * artist, or fallback text when none is selected, a play or pause button chosen by
     * player.isPlaying, and a progress bar. It dereferences mediaSession, so it must not run
     * before onCreate creates it.
     */
    private Notification buildNotification() {
        Intent notificationIntent = new Intent(this, PlayActivity.class);
        int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        // Android 12 and later require each PendingIntent to declare its mutability;
        // FLAG_UPDATE_CURRENT with request code 0 reuses the same PendingIntent on every rebuild.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, flags);

        // 获取当前歌曲信息
        MusicBean currentSong = currentSong();
        String title = currentSong != null ? currentSong.getTitle() : "暂无播放";
        String artist = currentSong != null ? currentSong.getArtist() : "未知歌手";

        // 获取播放状态相关参数
        boolean isPlaying = player != null && player.isPlaying();
        int playPauseIcon = isPlaying ? R.drawable.ic_notification_pause : R.drawable.ic_notification_queue_music;
        String playPauseText = isPlaying ? "暂停" : "播放";

        // 创建操作意图
        PendingIntent prevIntent = createMediaButtonIntent(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS);
        PendingIntent playPauseIntent = createMediaButtonIntent(PlaybackStateCompat.ACTION_PLAY_PAUSE);
        PendingIntent nextIntent = createMediaButtonIntent(PlaybackStateCompat.ACTION_SKIP_TO_NEXT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "MUSIC_PLAYER_MEDIA")
                .setSmallIcon(R.mipmap.ic_launcher_new)
                .setContentTitle(title)
                .setContentText(artist)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setAutoCancel(false)
                .setDefaults(0)
                .setSound(null)
                .setVibrate(null)
                .setLights(0, 0, 0)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(mediaSession.getSessionToken())
                        .setShowActionsInCompactView(0, 1, 2)
                        .setShowCancelButton(false))
                .addAction(R.mipmap.ic_notification_skip_previous, "上一曲", prevIntent)
                .addAction(playPauseIcon, playPauseText, playPauseIntent)
                .addAction(R.mipmap.ic_notification_skip_next, "下一曲", nextIntent);

        // 添加进度条（如果有播放器）
        if (player != null) {
            // Before the track is prepared getDuration returns TIME_UNSET, giving an indeterminate
            // bar. Otherwise milliseconds are used directly as max and progress: a 210000 ms track
            // at 63000 ms shows 30 percent.
            long duration = player.getDuration();
            long position = player.getCurrentPosition();
            if (duration != C.TIME_UNSET) {
                builder.setProgress((int) duration, (int) position, false);
            } else {
                builder.setProgress(100, 0, true);
            }
        }

        return builder.build();
    }

    /**
     * Maps a session action to its media key and a request code; any action other than previous or
     * next yields play-pause. The request codes must differ because PendingIntent identity ignores
     * extras, so three intents differing only in their key event would otherwise collapse into
     * one, with FLAG_UPDATE_CURRENT overwriting the key event.
     */
    private PendingIntent createMediaButtonIntent(long action) {
        int keyCode;
        int requestCode;

        if (action == PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) {
            keyCode = KeyEvent.KEYCODE_MEDIA_PREVIOUS;
            requestCode = 104;
        } else if (action == PlaybackStateCompat.ACTION_SKIP_TO_NEXT) {
            keyCode = KeyEvent.KEYCODE_MEDIA_NEXT;
            requestCode = 105;
        } else { // ACTION_PLAY_PAUSE
            keyCode = KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
            requestCode = 103;
        }

        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        // An explicit package target lets the broadcast reach the not-exported receiver registered
        // in onCreate.
        intent.setPackage(getPackageName()); // 限制为应用包名
        // Only a key-down event is sent, and mediaButtonReceiver accepts only key-down, so each
        // tap is handled once.
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));

        int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;

        return PendingIntent.getBroadcast(this, requestCode, intent, flags);
    }

    // 媒体按钮广播接收器
    private final BroadcastReceiver mediaButtonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
                KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                // handleIntent hands the key event to the session, which calls the matching
                // callback above; key-up events and other actions are ignored.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 直接处理媒体按钮事件
                    MediaButtonReceiver.handleIntent(mediaSession, intent);

                    // 更新通知和状态
                    updateNotification();
                    updatePlaybackLiveData();
                }
            }
        }
    };

    // 播放控制方法
    public void setPlaylist(ArrayList<MusicBean> musicList, int startIndex) {
        // 保存当前播放的歌曲
        long currentSongId = -1;
        // Remembers the id of the track selected before the list is replaced, or -1 when nothing
        // was selected.
        if (!playlist.isEmpty() && currentIndex >= 0 && currentIndex < playlist.size()) {
            currentSongId = playlist.get(currentIndex).getId();
        }

        // 更新播放列表
        playlist.clear();
        // A null or empty list leaves no selection (-1); otherwise startIndex is stored as given,
        // without a range check.
        if (musicList != null && !musicList.isEmpty()) {
            playlist.addAll(musicList);
            currentIndex = startIndex;
        } else {
            currentIndex = -1;
        }

        // 查找原歌曲在新列表中的位置
        boolean songStillExists = false;
        // Looks for the previous track's id in the new list; the result only matters on the path
        // below that does not start playback.
        if (!playlist.isEmpty()) {
            for (int i = 0; i < playlist.size(); i++) {
                if (playlist.get(i).getId() == currentSongId) {
                    songStillExists = true;
                    break;
                }
            }
        }

        // 始终开始播放指定歌曲
        if (!playlist.isEmpty() && currentIndex >= 0 && currentIndex < playlist.size()) {
            // Any valid startIndex restarts playback at that track and returns, even when it is
            // the same track as before, so the code after this runs only for an empty list or an
            // out-of-range startIndex.
            playCurrent();
            return;
        }

        // 更新当前音乐LiveData（如果不播放）
        if (!playlist.isEmpty() && currentIndex >= 0 && currentIndex < playlist.size()) {
            currentMusic.postValue(playlist.get(currentIndex));
            updateNotification();
            updatePlaybackLiveData();
        } else {
            // Example: replacing a list whose current track has id 7 with an empty list gives
            // currentSongId 7, currentIndex -1 and songStillExists false, so observers get null
            // here and a playing player is stopped below.
            currentMusic.postValue(null);
            updateNotification();
            updatePlaybackLiveData();
        }

        // 如果没有找到原歌曲，停止播放
        if (!songStillExists) {
            // 如果正在播放，停止
            if (player != null && player.isPlaying()) {
                // stop moves the player to IDLE, so play alone does not resume; a track has to be
                // loaded again by playCurrent.
                player.stop();
                updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
                updateNotification();
                updatePlaybackLiveData();
            }
        }
    }

    /**
     * Posts to the main looper so callers on any thread can show a toast.
     */
    private void showToast(String message) {
        // 切换到主线程显示 Toast
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            Toast.makeText(MusicPlaybackService.this, message, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Returns null for -1 or any index outside the current list.
     */
    private MusicBean currentSong() {
        if (currentIndex >= 0 && currentIndex < playlist.size()) {
            return playlist.get(currentIndex);
        }
        return null;
    }

    public void playCurrent() {
        if (playlist.isEmpty() || currentIndex < 0 || currentIndex >= playlist.size()) {
            showToast("播放列表为空或位置无效");
            return;
        }
        if (player == null) {
            showToast("播放器未初始化");
            return;
        }

        MusicBean music = playlist.get(currentIndex);
        // 1. 更新当前音乐LiveData，触发UI更新
        currentMusic.postValue(music);

        // 2. 构建播放路径
        String songPath;
        if (music.isLocal()) {
            // 本地歌曲：使用path
            songPath = music.getPath();
        } else {
            // 在线歌曲：使用url
            songPath = music.getUrl();
        }

        // 3. 拦截空路径
        if (songPath == null || songPath.isEmpty()) {
            showToast("录音文件路径为空，无法播放");
            return;
        }

        // 4. 本地歌曲路径处理
        if (music.isLocal()) {
            if (songPath.startsWith("content://")) {
                // 已为标准MediaStore URI，仅做格式清理
                if (songPath.contains("/external/audio/media/a/")) {
                    songPath = songPath.replace("/external/audio/media/a/", "/external/audio/media/");
                }
            } else if (songPath.startsWith("file://")) {
                // 已为标准文件URI，直接使用
            } else {
                // 裸路径转换
                if (songPath.startsWith("/external/audio/media/")) {
                    // 转換为标准音频URI（清理多余的/a/）
                    if (songPath.contains("/a/")) {
                        songPath = songPath.replace("/a/", "/");
                    }
                    songPath = "content://media" + songPath;
                } else {
                    // 普通文件路径，转换为file://
                    songPath = "file://" + songPath;
                }
            }
        }

        try {
            // 6. 构建MediaItem并加载到播放器
            MediaItem mediaItem;
            MediaItem.Builder itemBuilder1 = new MediaItem.Builder();
            Uri uri = null;
            if (songPath != null) {
                uri = Uri.parse(songPath);
            }
            itemBuilder1.setUri(uri);

            mediaItem = itemBuilder1.build();
            // setMediaSource replaces whatever was loaded, so ExoPlayer only ever holds one track
            // and the queue lives in playlist and currentIndex. DefaultDataSource reads file,
            // content and http(s) URIs.
            player.setMediaSource(new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(this), new DefaultExtractorsFactory())
                    .createMediaSource(mediaItem));
            // prepare starts loading and setPlayWhenReady(true) lets playback begin once enough is
            // buffered; PLAYING is reported optimistically until onIsPlayingChanged confirms it.
            player.prepare();



            // 7. 开始播放并更新状态
            player.setPlayWhenReady(true);
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
            updateNotification();
            mediaSession.setActive(true);
            updatePlaybackLiveData();

        } catch (Exception e) {
            // Only exceptions thrown while setting up the source land here; errors while loading
            // arrive later through onPlayerError.
            e.printStackTrace();
            // 8. 播放异常提示
            showToast("播放失败：" + e.getMessage());
        }
    }

    /**
     * Same logic as the session's onPlay; resumes the loaded track without reloading it.
     */
    public void play() {
        if (player != null && !player.isPlaying()) {
            player.setPlayWhenReady(true);
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
            updateNotification();
            updatePlaybackLiveData();
        }
    }

    /**
     * Mirrors the session's onPause, including the check on getPlayWhenReady.
     */
    public void pause() {
        if (player != null && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
            updateNotification();
            updatePlaybackLiveData();
        }
    }

    /**
     * LOOP_SINGLE restarts the current track instead of moving. Sequential mode wraps: with 5
     * tracks, index 4 goes to 0. SHUFFLE draws any index from a new Random, which can repeat the
     * current track.
     */
    public void playNext() {
        if (playlist.isEmpty()) return;

        if (playMode == PlayMode.LOOP_SINGLE) {
            player.seekTo(0L);
            player.setPlayWhenReady(true);
        } else if (playMode == PlayMode.SHUFFLE) {
            currentIndex = new Random().nextInt(playlist.size());
            playCurrent();
        } else {
            currentIndex = (currentIndex + 1) % playlist.size();
            playCurrent();
        }
    }

    /**
     * Adding the size before taking the remainder keeps the result non-negative, since Java's %
     * keeps the sign of the dividend: with 5 tracks, index 0 goes to (0 - 1 + 5) % 5 = 4.
     */
    public void playPrevious() {
        if (playlist.isEmpty()) return;

        if (playMode == PlayMode.LOOP_SINGLE) {
            player.seekTo(0L);
            player.setPlayWhenReady(true);
        } else if (playMode == PlayMode.SHUFFLE) {
            currentIndex = new Random().nextInt(playlist.size());
            playCurrent();
        } else {
            currentIndex = (currentIndex - 1 + playlist.size()) % playlist.size();
            playCurrent();
        }
    }

    /**
     * Ignores negative positions and clamps to the duration once it is known: with a 200000 ms
     * track, a request for 250000 seeks to 200000. While the duration is TIME_UNSET the position
     * is passed on unclamped.
     */
    public void seekTo(long position) {
        if (player == null) {
            return;
        }

        // 确保位置有效
        if (position < 0) return;

        // 获取当前播放的总时长
        long duration = player.getDuration();
        if (duration != C.TIME_UNSET) {
            // 确保位置不超过总时长
            if (position > duration) position = duration;
        }

        player.seekTo(position);
        updatePlaybackState(player.isPlaying() ?
                PlaybackStateCompat.STATE_PLAYING :
                PlaybackStateCompat.STATE_PAUSED);
        updateNotification();
        updatePlaybackLiveData();
    }

        /**
         * Publishes the session's playback state and metadata and does nothing while player is
         * null. Speed is 1 only while actually playing, so controllers extrapolate the position
         * only then. Advertising ACTION_SEEK_TO is what lets controllers send onSeekTo. The
         * metadata duration stays TIME_UNSET until the READY handler refreshes it.
         */
        private void updatePlaybackState(int state) {
            if (player != null) {
                long position = player.getCurrentPosition();
                float speed = player.isPlaying() ? 1.0f : 0.0f;

                PlaybackStateCompat.Builder playbackStateBuilder = new PlaybackStateCompat.Builder()
                        .setActions(
                                PlaybackStateCompat.ACTION_PLAY_PAUSE |
                                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                                        PlaybackStateCompat.ACTION_SEEK_TO)
                        .setState(state, position, speed)
                        .setActiveQueueItemId(currentIndex);

                mediaSession.setPlaybackState(playbackStateBuilder.build());

                // 更新媒体元数据
                MusicBean song = currentSong();
                if (song != null) {
                    MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.getTitle())
                            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.getArtist())
                            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.getDuration())
                            .build();
                    mediaSession.setMetadata(metadata);
                }
            }
        }

        /**
         * Posting with 1001, the foreground id, replaces the foreground notification in place;
         * build or post failures are logged so the caller's state change still completes.
         */
        private void updateNotification() {
            if (notificationManager == null) return;

            try {
                Notification notification = buildNotification();
                notificationManager.notify(1001, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Posts the raw ExoPlayer state and position; LiveData keeps only the last posted value if
         * several posts arrive before the main thread runs.
         */
        private void updatePlaybackLiveData() {
            if (player != null) {
                playbackState.postValue(player.getPlaybackState());
                playbackPosition.postValue(player.getCurrentPosition());
            }
        }
}
