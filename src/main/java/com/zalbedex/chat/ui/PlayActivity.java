/*
 * Plays a queue of audio items through a bound MusicPlaybackService and mirrors its state on
 * screen. onCreate wires the controls and builds the queue from the launching Intent: recording
 * ids go to a task on the single-thread database executor, while a MusicBean or a MusicBean list
 * fills playlist and calls startPlayback. startPlayback shows the current title and artist, then
 * starts and binds the service. onServiceConnected registers LiveData observers, drops local items
 * whose file is gone, and hands the rest to the service. The playlist adapter displays this same
 * playlist instance.
 */
package com.zalbedex.chat.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalbedex.chat.R;
import com.zalbedex.chat.adapter.PlayListAdapter;
import com.zalbedex.chat.bean.MusicBean;
import com.zalbedex.chat.databinding.ActivityPlay2Binding;
import com.zalbedex.chat.room.ChatDatabase;
import com.zalbedex.chat.room.Recording;
import com.zalbedex.chat.room.RecordingDao;
import com.zalbedex.chat.service.MusicPlaybackService;
import com.google.android.exoplayer2.C;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 音乐/录音播放页面（ExoPlayer 版本）。
 */
public class PlayActivity extends AppCompatActivity {
    public static final String TAG = "PlayActivity";

    // 视图绑定对象，通过 ActivityPlay2Binding.inflate(...) 获取。
    public ActivityPlay2Binding binding;
    /**
     * Set only in onServiceConnected and cleared on disconnect and in onDestroy, so code outside
     * those points must tolerate null.
     */
    public MusicPlaybackService playbackService;  // ExoPlayer 播放服务引用，通过 ServiceConnection 绑定后获得
    /**
     * True from onServiceConnected until onServiceDisconnected or onDestroy; startPlayback returns
     * before binding again while it is true.
     */
    public boolean serviceBound = false;

    // 用于从 Room 数据库查询（IO）录音的单线程池
    public final ExecutorService dbExecutor =
        Executors.newSingleThreadExecutor();
    public int playMode = 0;  // 当前播放模式

    // 播放列表适配器，绑定到播放列表 RecyclerView，
    // 用于展示播放队列中的歌曲列表。
    public PlayListAdapter adapter;
    // 播放队列数据源。每次从 Intent 读取的音乐列表都会填充到此列表。
    public final ArrayList<MusicBean> playlist = new ArrayList<>();
    // 当前正在播放的歌曲在 playlist 中的索引
    public int currentIndex = 0;
    // 是否已经开始过播放流程
    public boolean started = false;
    // 播放列表弹窗当前是否可见（显示由 showPlayList() 控制）
    public boolean playListVisible = false;

    public static class PlayMode {}

    /**
     * 格式化时间显示，将毫秒转换为 "分:秒" 格式。
     * 处理异常输入，如负数或 ExoPlayer 的 TIME_UNSET 常量。
     *
     * @param milliseconds 时间毫秒数
     * @return 格式化后的时间字符串，例如 "03:25"
     */
    public static String formatTime(long milliseconds) {
        if (milliseconds < 0 || milliseconds == C.TIME_UNSET) { // C.TIME_UNSET 表示时间无效
            return "00:00"; // 无效时间返回 "00:00"
        }
        // Integer division truncates: 205,999 ms gives 205 s, so 3 min 25 s and "03:25". Minutes
        // are not wrapped into hours, so 3,725,000 ms gives "62:05".
        long totalSeconds = milliseconds / 1000; // 转换为总秒数
        long minutes = totalSeconds / 60; // 计算分钟数
        long seconds = totalSeconds % 60; // 计算秒数
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds); // 格式化为 "分:秒"
    }

    /** 将数据库实体转为 {@link MusicBean}，供播放服务使用。 */
    public static MusicBean recordingToMusicBean(Recording r) {
        // The constructor's last two arguments are empty strings. Path, duration and the local
        // flag are set afterwards, so the file-existence check in onServiceConnected covers
        // recordings.
        MusicBean m = new MusicBean(r.getId(), r.getFileName(), "", "");
        m.setPath(r.getFilePath());
        m.setDuration(r.getDurationMs());
        m.setLocal(true);
        // The artist field carries the transcription when it is non-empty and a fixed label
        // otherwise, and tvAuthor displays it.
        m.setArtist(r.getTranscription() != null && !r.getTranscription().isEmpty()
                ? r.getTranscription() : "录音文件");
        return m;
    }

    /**
     * A null bean shows a toast and starts nothing. Otherwise the bean travels under the same key
     * that onCreate reads in its single-item branch.
     */
    public static void launch(Context context, MusicBean music) {
        if (music == null) {
            Toast.makeText(context, "录音数据为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("extra_music_bean", music);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // ---------- 初始化 ViewBinding ----------
        binding = ActivityPlay2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        // ---------- 沉浸式状态栏 ----------
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(false);
        bar.init();

        // ---------- 返回按钮 ----------
        binding.imageBack.setOnClickListener(new PlayControlClickListener(this, 1));

        // ---------- 播放模式切换 ----------
        binding.ivPlayOrder.setOnClickListener(new PlayControlClickListener(this, 2));

        // ---------- 上一首按钮 ----------
        binding.btnPrev.setOnClickListener(new PlayControlClickListener(this, 3));

        // ---------- 播放/暂停按钮 ----------
        binding.btnPlayPause.setOnClickListener(new PlayControlClickListener(this, 4));

        // ---------- 下一首按钮 ----------
        binding.btnNext.setOnClickListener(new PlayControlClickListener(this, 5));
        
        // ---------- 播放列表按钮 ----------
        binding.ivPlayList.setOnClickListener(new PlayControlClickListener(this, 6));

        // ---------- 进度条拖拽监听 ----------
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 仅响应用户拖拽（fromUser=true），避免程序自动设置进度时触发循环
                if (fromUser && serviceBound && playbackService != null && playbackService.player != null) {
                    long duration = playbackService.player.getDuration();
                    // 拖拽位置不超过总时长
                    int targetProgress = duration != C.TIME_UNSET && progress > duration
                            ? (int) duration : progress;
                    // Progress is clamped to a known duration: with a 180,000 ms track, a progress
                    // of 185,000 seeks to 180,000. While the duration is TIME_UNSET, the raw
                    // progress is used.
                    playbackService.seekTo(targetProgress); // 将进度条位置同步到播放器
                    binding.tvCurrentTime.setText(formatTime(targetProgress)); // 更新当前时间文本显示
                    updatePlayPauseIcon(); // 同步播放/暂停图标
                }
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // ---------- 底部播放列表初始化 ----------
        // RecyclerView 是播放列表的 UI 容器，LinearLayoutManager 使列表垂直排列。
        recyclerView = findViewById(R.id.rvPlayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 创建适配器，传入当前播放列表数据源。
        adapter = new PlayListAdapter();
        adapter.activity = this;
        // The adapter holds the very same ArrayList as playlist, so clearing and refilling
        // playlist in place changes what it shows once it is notified.
        adapter.playList = playlist;
        recyclerView.setAdapter(adapter);
        
        // 设置播放列表项点击监听器。
        // 用户点击某首歌时，通过 playbackService.setPlaylist() 替换当前播放队列并开始播放。
        adapter.itemClickListener = new PlayListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps are ignored until the service is bound. The position indexes playlist,
                // which showPlayList refills from the service queue before the panel opens.
                if (serviceBound && playbackService != null) {
                    playbackService.setPlaylist(playlist, position);
                    playbackService.play();
                    // 同时隐藏播放列表弹窗
                    findViewById(R.id.play_list).setVisibility(View.GONE);
                    playListVisible = false;
                }
            }

            // Hands the queue over the same way as a row tap, but leaves the panel open and
            // playListVisible unchanged.
            @Override
            public void onItemAction(int position) {
                if (serviceBound && playbackService != null) {
                    playbackService.setPlaylist(playlist, position);
                    playbackService.play();
                }
            }
        };
        
        // 底部播放列表关闭按钮
        findViewById(R.id.imagePlayListClose).setOnClickListener(new PlayControlClickListener(this, 0));

        // ---------- 音乐数据输入 ----------
        Intent intent = getIntent();
        // Extras are tried in a fixed order: a single recording id, then an id list, then one
        // MusicBean, then a MusicBean list. The first one present wins.
        if (intent != null) {
            // -1 is the missing-extra default, and only ids above 0 take this branch; 0 or
            // negative ids fall through to the list extras.
            long recordingId = intent.getLongExtra("extra_recording_id", -1);
            if (recordingId > 0) {
                // 单条录音加载（IO 线程）
                RecordingDao dao = ChatDatabase.getDatabase(this).recordingDao();
                // The single id is wrapped in a one-element list so it goes through the same task
                // type and code 16 as the batch branch, on the executor thread rather than the
                // main thread.
                dbExecutor.execute(new androidx.camera.core.processing.TaskDispatcher(16, this, new ArrayList<>(java.util.Collections.singletonList(recordingId)), dao));
            } else {
                @SuppressWarnings("unchecked")
                ArrayList<Long> ids = (ArrayList<Long>) intent.getSerializableExtra("extra_recording_ids");
                if (ids != null && !ids.isEmpty()) {
                    // 批量加载（IO 线程）
                    RecordingDao dao = ChatDatabase.getDatabase(this).recordingDao();
                    dbExecutor.execute(new androidx.camera.core.processing.TaskDispatcher(16, this, ids, dao));
                } else {
                    // 单首音乐
                    MusicBean singleMusic = (MusicBean) intent.getSerializableExtra("extra_music_bean");
                    if (singleMusic != null) {
                        playlist.clear();
                        playlist.add(singleMusic);
                        currentIndex = 0;
                        startPlayback();
                    } else {
                        // 音乐列表
                        @SuppressWarnings("unchecked")
                        ArrayList<MusicBean> musicList = (ArrayList<MusicBean>) intent.getSerializableExtra("extra_music_list");
                        if (musicList != null && !musicList.isEmpty()) {
                            playlist.clear();
                            playlist.addAll(musicList);
                            currentIndex = intent.getIntExtra("extra_play_index", 0);
                            // An index outside the list resets to the first item: with 3 items, an
                            // extra of 5 or -1 plays index 0.
                            if (currentIndex < 0 || currentIndex >= playlist.size()) currentIndex = 0;
                            startPlayback();
                        } else if (playlist.isEmpty()) {
                            Toast.makeText(this, "暂无录音数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    // ---------- 停止播放 ----------
    // 在 Activity 销毁时先暂停播放服务，再解绑服务。
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Playback is paused before unbinding because the service was started with
        // startForegroundService, and a started service keeps running after its clients unbind.
        if (playbackService != null) {
            playbackService.pause(); // 暂停防止后台播放
        }
        binding = null; // 释放 ViewBinding
        // started means bindService was already called even if onServiceConnected has not run, so
        // the binding is released then too. Exceptions from unbinding are printed and ignored.
        if (serviceBound || started) {
            try {
                unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared here because unbindService does not trigger onServiceDisconnected.
            // dbExecutor.shutdown below lets queued database tasks finish but rejects new ones.
            serviceBound = false;
            playbackService = null;
        }
        // 关闭单线程池
        dbExecutor.shutdown();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reopening the panel also re-copies the service queue into playlist and refreshes the
        // adapter.
        if (playListVisible) {
            showPlayList();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pausing here stops playback from continuing while the Activity is stopped.
        if (playbackService != null) {
            playbackService.pause(); // 暂停以防止后台播放
        }
    }

    /**
     * The radius is 16 dp converted to pixels and rounded: at density 3.0 this is 48.5, truncated
     * to 48 px. The image is always R.mipmap.user.
     */
    public final void loadCover() {
        // 16dp 圆角半径转换为像素值
        int roundRadius = (int) (16 * getResources().getDisplayMetrics().density + 0.5f); // 转换为 px

        RequestManager manager = Glide.with(this);
        RequestBuilder builder = manager.as(Drawable.class);
        builder.load(R.mipmap.user)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(roundRadius)))
                .into(binding.ivCover);
    }

    /**
     * 显示当前歌曲信息，并启动、绑定 MusicPlaybackService。
     * 播放列表的设置和开始播放在服务绑定成功后（onServiceConnected）进行。
     */
    public final void startPlayback() {
        // Set first: onServiceConnected only sets up the queue when started is true, and onDestroy
        // uses it to unbind a connection still pending.
        started = true;
        
        // 直接更新UI信息，不等待服务绑定
        if (!playlist.isEmpty() && currentIndex >= 0 && currentIndex < playlist.size()) {
            // The guard skips the labels for an empty queue or an out-of-range index; the service
            // is still started and bound below.
            MusicBean meta = playlist.get(currentIndex);
            binding.tvName.setText(meta.getTitle());
            binding.tvAuthor.setText(meta.getArtist());
            meta.getImgUrl();
            // 加载圆角封面图片
            loadCover();
        }

        // Once bound, only the labels above are refreshed; the queue is not re-sent from here,
        // since onServiceConnected does not run again.
        if (serviceBound) {
            return;
        }
        Intent serviceIntent = new Intent(this, MusicPlaybackService.class);
        // Starting the service as well as binding keeps it alive independently of this binding.
        startForegroundService(serviceIntent);
        bindService(new Intent(this, MusicPlaybackService.class), serviceConnection, Context.BIND_AUTO_CREATE); // 绑定服务，确保可以控制播放
    }

    /**
     * ServiceConnection 实现，处理服务绑定和解绑事件。
     * 
     * 核心功能：
     * 1. 绑定时设置实例变量 playbackService
     * 2. 注册 LiveData 观察者以响应 Service 状态变化
     * 3. 维护 serviceBound 标志，防止未绑定时访问 Service 方法
     * 4. 服务就绪后设置播放列表并开始播放
     * 
     * @see MusicPlaybackService
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // 保存 Service 实例到实例变量 playbackService，标记已绑定
            playbackService = ((MusicPlaybackService.MusicBinder) service).getService(); // 获取服务实例  
            serviceBound = true; // 标记服务已绑定

            // 绑定完成后立即注册 LiveData 观察者
            playbackService.playbackState.observe(PlayActivity.this, new PlayServiceObserver(PlayActivity.this, 0));
            // Each LiveData gets a lifecycle-bound PlayServiceObserver, told apart by code 0, 1 or
            // 2.
            playbackService.currentMusic.observe(PlayActivity.this, new PlayServiceObserver(PlayActivity.this, 1));
            playbackService.playbackPosition.observe(PlayActivity.this, new PlayServiceObserver(PlayActivity.this, 2));

            // ---------- 服务就绪后再设置播放列表和开始播放 ----------
            // 先过滤掉文件不存在的本地录音文件。
            // 校验时如有删除/损坏的文件，同步清理 Room 数据库并提示用户。
            if (serviceBound && playbackService != null && started && !playlist.isEmpty()) {
                try {
                    ArrayList<MusicBean> validList = new ArrayList<>();
                    ArrayList<Long> deletedIds = new ArrayList<>();
                    int pos = 0, newIndex = 0;
                    for (MusicBean bean : playlist) {
                        // newIndex counts the surviving items before the current one. For [A, B,
                        // C] with A missing and currentIndex 2, newIndex is 1 and C stays current.
                        // If B at index 1 is missing, newIndex is 1 and the next item, C, becomes
                        // current.
                        if (pos++ == currentIndex) newIndex = validList.size();
                        // Items not marked local, or without a path, are kept without any disk
                        // check.
                        if (bean.isLocal() && bean.getPath() != null) {
                            if (new File(bean.getPath()).exists()) {
                                validList.add(bean);
                            } else {
                                deletedIds.add(bean.getId());
                            }
                        } else {
                            validList.add(bean);
                        }
                    }

                    // 清理 Room 数据库中文件不存在的记录（IO 线程）
                    if (!deletedIds.isEmpty()) {
                        RecordingDao recDao = ChatDatabase.getDatabase(PlayActivity.this).recordingDao();
                        // Cleanup runs on the database thread through UiUpdateTask with code 3,
                        // while the toast shows at once on the main thread.
                        dbExecutor.execute(new UiUpdateTask(3, deletedIds, recDao));
                        Toast.makeText(PlayActivity.this, deletedIds.size() + "个录音文件已删除或损坏", Toast.LENGTH_SHORT).show();
                    }

                    if (!validList.isEmpty()) {
                        // Replaced in place so the adapter, which shares this list, sees the
                        // filtered queue.
                        playlist.clear();
                        playlist.addAll(validList);
                        // If the current item was last and missing, newIndex equals the size: [A,
                        // B] with B missing and currentIndex 1 starts at 0.
                        currentIndex = newIndex < validList.size() ? newIndex : 0;
                        playbackService.setPlaylist(playlist, currentIndex); // 设置播放列表并开始播放
                        playbackService.play();
                        updatePlayerUi(); // 初始化时立即更新一次 UI
                    } else {
                        Toast.makeText(PlayActivity.this, "录音文件已删除或损坏", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    Toast.makeText(PlayActivity.this, "播放失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }

        /**
         * 服务断开连接时：
         * - 清除 serviceBound 标志
         * - 清空 playbackService 实例变量
         */
        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Android calls this when the service's process dies, not on unbindService; clearing
            // the flags makes the UI calls skip the service.
            serviceBound = false;
            playbackService = null;
        }
    };

    // --- UI Update Methods ---
    /**
     * 根据 ExoPlayer 播放状态更新 UI 界面。
     * 
     * UI 更新内容：
     * - 歌曲名称、歌手与封面
     * - SeekBar 进度和最大值
     * - 当前播放时间和总时长显示
     * - 播放/暂停按钮图标状态
     */
    public final void updatePlayerUi() {
        // Returns without touching the views while the service or player is missing, so the labels
        // keep what startPlayback set.
        if (!serviceBound || playbackService == null || playbackService.player == null) {
            // Service not bound or player not ready, cannot update UI
            return;
        }
        // 获取当前播放歌曲的 MusicBean 数据模型
        MusicBean currentMusic = playbackService.currentMusic.getValue();
        if (currentMusic != null) { // 如果当前音乐不为 null
            binding.tvName.setText(currentMusic.getTitle()); // 设置歌曲名称
            binding.tvAuthor.setText(currentMusic.getArtist()); // 设置歌手名称
            currentMusic.getImgUrl();
            
            loadCover(); // 加载封面图片
        }

        // getDuration() 返回总时长（毫秒），C.TIME_UNSET 表示未知
        long duration = playbackService.player.getDuration();
        // getCurrentPosition() 返回当前的播放位置（毫秒）
        long currentPosition = playbackService.player.getCurrentPosition();

        // While the duration is TIME_UNSET, the bar's maximum and total time keep their previous
        // values. The int casts cap positions at about 24.8 days.
        if (duration != C.TIME_UNSET) {
            // 只在时间有效时更新 SeekBar 的最大值和总时长显示
            binding.seekBar.setMax((int) duration);
            binding.tvTotalTime.setText(PlayActivity.formatTime(duration));
        }
        // 更新 SeekBar 进度滑块的位置（与当前播放位置同步）
        binding.seekBar.setProgress((int) currentPosition);
        // 更新当前播放时间文本显示（如 "01:20"）
        binding.tvCurrentTime.setText(PlayActivity.formatTime(currentPosition));

        updatePlayPauseIcon(); // 同步播放/暂停图标状态
    }

    public final void updatePlayPauseIcon() {
        // playbackService 与 player 都有效时按播放状态显示图标
        if (playbackService != null && playbackService.player != null) {
            boolean isPlaying = playbackService.player.isPlaying();
            binding.btnPlayPause.setImageResource(isPlaying ? R.mipmap.ic_pause : R.mipmap.ic_play); // 播放中显示暂停图标
        } else {
            binding.btnPlayPause.setImageResource(R.mipmap.ic_pause); // 服务未绑定或 player 无效时的图标
        }
    }
    
    public RecyclerView recyclerView;
    
    // 显示播放列表弹窗
    public final void showPlayList() {
        if (adapter != null) {
            // 服务已绑定时从服务同步播放列表数据
            if (serviceBound && playbackService != null) {
                // The service queue is copied first, so clearing playlist cannot empty it if the
                // service kept the same list instance it received through setPlaylist.
                ArrayList<MusicBean> newPlaylist = new ArrayList<>(playbackService.playlist);
                playlist.clear();                              // 清空本地播放列表
                playlist.addAll(newPlaylist);                 // 填充为最新服务列表
                adapter.playList = playlist;
                adapter.notifyDataSetChanged();               // 通知 adapter 数据已更新（刷新视图）
            } else {
                // 服务未绑定时显示本地播放列表
                adapter.playList = playlist;
                adapter.notifyDataSetChanged();
            }
        }
        findViewById(R.id.play_list).setVisibility(View.VISIBLE);  // 显示播放列表主容器
        playListVisible = true;                                        // 标记当前状态为"可见"
    }
}
