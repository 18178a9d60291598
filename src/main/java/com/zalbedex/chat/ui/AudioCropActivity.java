/*
 * Lets the user pick a time range of one track on a waveform and loop-preview that range with
 * MediaPlayer. onCreate reads a MusicBean from the intent extra "music" and takes its duration. It
 * then prepares a MediaPlayer from the bean's local path and replaces the duration with the
 * player's own value in milliseconds. Selection bounds are stored as fractions of the duration and
 * turned into milliseconds whenever labels are drawn or the player seeks. The waveform listener,
 * the seek bar listener and pausePlayback share isPlaying, the player and the main-thread handler,
 * which AudioCropProgressRunnable also reads.
 */
package com.zalbedex.chat.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fentetix.common.ad.common.ShowAdCommon;
import com.zalbedex.chat.R;
import com.zalbedex.chat.bean.MusicBean;
import com.zalbedex.chat.util.AudioCropUtil;
import com.zalbedex.chat.util.AudioWaveformView;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioCropActivity extends AppCompatActivity {
    public static final String TAG = "AudioCropActivity";

    public AudioWaveformView waveformView;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView nameText;
    public TextView selectedDurationText;
    public TextView currentTimeText;
    public SeekBar seekBar;
    public ImageView previewButton;
    public ImageView playButton;
    public ImageView pauseButton;
    public MediaPlayer mediaPlayer;
    /**
     * Bound to the main looper so posted runnables can update views; removeCallbacks on it ends
     * the progress loop.
     */
    public final Handler handler;
    public ExecutorService executor;
    public MusicBean music;
    /**
     * Track length in milliseconds; every selection fraction is multiplied by it to get a time.
     */
    public float duration;
    /**
     * Selection start and end as fractions of duration, 0.15 and 0.65 until the waveform reports a
     * change.
     */
    public float selectionStart;
    public float selectionEnd;
    /**
     * pausePlayback and the progress runnable act only while this is set, and
     * updateSelectionLabels leaves the seek bar alone while it is.
     */
    public boolean isPlaying;
    public Runnable progressRunnable;

    public static final int NO_SEEK = 0;

    public AudioCropActivity() {
        this.handler = new Handler(Looper.getMainLooper());
        this.duration = NO_SEEK;
        this.selectionStart = 0.15f;
        this.selectionEnd = 0.65f;
        this.isPlaying = false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_audio_crop);
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(false);
        bar.init();
        this.executor = Executors.newSingleThreadExecutor();
        ShowAdCommon.INSTANCE.showInteractionAd(this, "detailOpenInsert");
        this.startTimeText = (TextView) findViewById(R.id.textTotalTime);
        this.selectedDurationText = (TextView) findViewById(R.id.textselectedTime);
        this.endTimeText = (TextView) findViewById(R.id.textTime2);
        this.nameText = (TextView) findViewById(R.id.textName);
        this.currentTimeText = (TextView) findViewById(R.id.textTime1);
        this.seekBar = (SeekBar) findViewById(R.id.seekBar);
        this.waveformView = (AudioWaveformView) findViewById(R.id.audioWaveformView);
        this.previewButton = (ImageView) findViewById(R.id.btnPreview);
        this.playButton = (ImageView) findViewById(R.id.btnPlay);
        this.pauseButton = (ImageView) findViewById(R.id.btnSave);
        findViewById(R.id.icBack).setOnClickListener(new AudioCropActionListener(this, 1));
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("music")) {
            this.music = (MusicBean) intent.getSerializableExtra("music");
            MusicBean musicBean = this.music;
            if (musicBean != null) {
                // The displayed name is the title with the extension taken from the file path
                // appended.
                String extension = AudioCropUtil.getAudioExtension(musicBean.getPath());
                this.nameText.setText(this.music.getTitle() + extension);
                this.duration = this.music.getDuration();
                this.endTimeText.setText(formatTime((long) this.duration));
            }
        }
        // With no extra, a null bean or a zero duration, fall back to 195000 ms;
        // formatTime(195000) gives 195 s, that is 3 min 15 s, matching the hard-coded 03:15.
        if (this.duration == 0.0f) {
            this.duration = 195000.0f;
            this.endTimeText.setText("03:15");
        }
        this.startTimeText.setText("00:00");
        // Draws the default selection: with 195000 ms the 0.15 and 0.65 fractions come to about
        // 29250 and 126750 ms, shown as 00:29 to 02:06 with 01:37 selected, and endTimeText is
        // overwritten with the selection end.
        updateSelectionLabels();
        this.mediaPlayer = new MediaPlayer();
        try {
            // Local files play from their path; without one there is nothing to load
            if (this.music != null && this.music.isLocal() && this.music.getPath() != null && !this.music.getPath().isEmpty()) {
                this.mediaPlayer.setDataSource(this.music.getPath());
            } else {
                throw new IOException("no local audio file");
            }
            // prepare() is synchronous, so onCreate waits here until the source is ready.
            this.mediaPlayer.prepare();
            // The prepared player's duration replaces the bean or fallback value, and the seek bar
            // range becomes 0 to that many milliseconds so its progress equals the playback
            // position.
            this.duration = (float) this.mediaPlayer.getDuration();
            this.endTimeText.setText(formatTime((long) this.duration));
            this.seekBar.setMax((int) this.duration);
            updateSelectionLabels();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        this.previewButton.setOnClickListener(new AudioCropActionListener(this, 3));
        this.playButton.setOnClickListener(new AudioCropActionListener(this, 0));
        this.pauseButton.setOnClickListener(new AudioCropActionListener(this, 2));
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // Runs for user drags and for setProgress calls from code alike, since the
                // fromUser flag is ignored.
                AudioCropActivity.this.currentTimeText.setText(formatTime((long) i));
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing stops the progress runnable from moving the thumb while the user drags.
                AudioCropActivity.this.pausePlayback();
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
                if (AudioCropActivity.this.mediaPlayer != null) {
                    // Progress is in milliseconds because the max was set to the duration, so it
                    // goes to seekTo as is.
                    AudioCropActivity.this.mediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
        this.waveformView.setOnSelectionChangeListener(new AudioWaveformView.OnSelectionChangeListener() {
            @Override
            public final void onSelectionChanged(float f, float f2) {
                // The waveform reports new bounds as fractions, and the labels are redrawn from
                // them at once.
                AudioCropActivity.this.selectionStart = f;
                AudioCropActivity.this.selectionEnd = f2;
                AudioCropActivity.this.updateSelectionLabels();
            }

            public void onScrollStarted() {
                AudioCropActivity.this.pausePlayback();
                if (AudioCropActivity.this.mediaPlayer != null) {
                    // Scrolling the waveform pauses and parks the player at the selection start,
                    // selectionStart times duration in milliseconds.
                    AudioCropActivity.this.mediaPlayer.seekTo((int) (AudioCropActivity.this.selectionStart * AudioCropActivity.this.duration));
                }
            }

            public final void onTimeCursorChanged(float f) {
            }
        });
    }

    /**
     * Converts both fractions to milliseconds, truncating, and shows start, end and their
     * difference; the seek bar moves to the start only when not playing, because during playback
     * the progress runnable sets it.
     */
    public final void updateSelectionLabels() {
        long j2 = (long) (this.selectionStart * this.duration);
        long j3 = (long) (this.selectionEnd * this.duration);
        this.startTimeText.setText(formatTime(j2));
        this.selectedDurationText.setText(formatTime(j3 - j2));
        this.endTimeText.setText(formatTime(j3));
        if (!this.isPlaying) {
            this.seekBar.setProgress((int) j2);
        }
    }

    public final void pausePlayback() {
        // Does nothing unless playing; otherwise pauses, swaps the buttons back to the play state
        // and cancels the pending progress tick so the 100 ms loop ends.
        if (this.mediaPlayer != null && this.isPlaying) {
            this.mediaPlayer.pause();
            this.isPlaying = false;
            this.playButton.setVisibility(View.VISIBLE);
            this.pauseButton.setVisibility(View.GONE);
            if (this.progressRunnable != null) {
                this.handler.removeCallbacks(this.progressRunnable);
            }
        }
    }

    /**
     * Formats milliseconds as minutes and seconds: 65000 gives 65 s, shown as 01:05. Minutes are
     * not capped at 59, so 3600000 gives 60:00.
     */
    public static String formatTime(long j2) {
        long j3 = j2 / 1000;
        long j4 = j3 / 60;
        return String.format(Locale.getDefault(), "%02d:%02d", new Object[]{Long.valueOf(j4), Long.valueOf(j3 % 60)});
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The progress tick is cancelled before the player is released, and the field is then
        // nulled so every null check on mediaPlayer skips later calls.
        if (this.progressRunnable != null) {
            this.handler.removeCallbacks(this.progressRunnable);
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        if (this.executor != null) {
            this.executor.shutdown();
        }
    }
}
