package com.lorlevex.znaixzzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalbedex.chat.R;
import com.zalbedex.chat.bean.MusicBean;
import com.zalbedex.chat.room.ChatDatabase;
import com.zalbedex.chat.room.Recording;
import com.zalbedex.chat.service.MusicPlaybackService;
import com.zalbedex.chat.ui.AudioExtractActivity;
import com.zalbedex.chat.ui.AudioMergeActivity;
import com.zalbedex.chat.ui.LocalMusicActivity;
import com.zalbedex.chat.ui.LyjyActivity;
import com.zalbedex.chat.ui.PlayActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Audio tools: recording with transcript, transcript as text, crop, extract and merge ending in the player. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    /**
     * JUnit gives each test a fresh folder for the ffmpeg outputs and deletes it afterwards, so
     * the fixed names reused across tests never clash.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    /**
     * Kept so endsInPlayer can read the player and the current song after PlayActivity has bound
     * to this same instance.
     */
    private MusicPlaybackService service;

    @Before
    public void setUp() throws Exception {
        AppRun.servers();
        app = RuntimeEnvironment.getApplication();
        // The device's codecs: a pass-through AAC encoder for the recorder, MP3/AAC decoders for ExoPlayer.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(16384, 16384, (in, out) -> out.put(in)));
        // MPEG and AAC decoders are both needed because the tests play .mp3 and .m4a outputs; each
        // decoder is named "dec." plus its mime.
        for (String mime : new String[] {MediaFormat.MIMETYPE_AUDIO_MPEG, MediaFormat.MIMETYPE_AUDIO_AAC}) {
            MediaFormat format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, mime);
            // The list entry makes a lookup by mime find this decoder by name; addDecoder below
            // must use the same name, or the lookup would find a codec with no behaviour.
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("dec." + mime).setIsEncoder(false)
                    .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build()).build());
            // Each decoder copies its input buffer to its output unchanged, with 65536-byte
            // buffers.
            ShadowMediaCodec.addDecoder("dec." + mime, new ShadowMediaCodec.CodecConfig(65536, 65536, (in, out) -> out.put(in)));
        }
        // Android binds PlayActivity to the playback service.
        service = Robolectric.buildService(MusicPlaybackService.class).create().get();
        // Any bindService call for this component gets this instance's binder, so the test's
        // service is the one the player screen drives.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlaybackService.class), service.onBind(new Intent()));
        // The Room database is a process-wide singleton: start each test with no recordings.
        Thread clear = new Thread(() -> ChatDatabase.getDatabase(app).clearAllTables());
        // Room rejects database calls on the main thread by default, so the clear runs on its own
        // thread.
        clear.start();
        // Joining makes the test wait until the tables are empty before it begins.
        clear.join();
    }

    @Test
    public void recordingEndsInTheListWithItsTranscript() throws Exception {
        // Each read sleeps 50 ms so recording runs at about real speed. It then fills
        // little-endian 16-bit samples of a 440 Hz sine sampled at 16 kHz. For example, n = 10
        // gives sin(1.728) × 8000 ≈ 7901.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Sample counter kept across reads, so the sine continues smoothly from one buffer to
            // the next.
            int n;
            @Override public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try { Thread.sleep(50); } catch (InterruptedException e) { return 0; }
                for (int i = 0; i + 1 < size; i += 2, n++) {
                    short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * n / 16000.0));
                    data[offset + i] = (byte) s;
                    data[offset + i + 1] = (byte) (s >> 8);
                }
                // Every read reports a full buffer, so the recorder never sees the end of the
                // input.
                return size;
            }
        });
        // With the permission already granted, the recorder can start without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<LyjyActivity> list = Robolectric.buildActivity(LyjyActivity.class).setup();
        // The tap only starts the recorder screen; AppRun.next then creates and resumes it.
        list.get().findViewById(R.id.iv_ksly).performClick();
        Activity recorder = AppRun.next(list.get());
        // Taken just before the start tap; the saved length is compared with this wall-clock span
        // within 500 ms.
        long started = System.currentTimeMillis();
        AppRun.tap(recorder, recorder.findViewById(R.id.btnStart));
        TextView text = recorder.findViewById(R.id.tvTranscription);
        assertTrue(AppRun.idleUntil(() -> text.getText().toString().contains("语音"), 30_000));
        // Paused for 2 s before finishing: the pause is not counted in the saved length.
        AppRun.tap(recorder, recorder.findViewById(R.id.btnPause));
        // Measured at the pause, before the 2 s sleep. If the pause were counted, the saved length
        // would be about 2000 ms over and would fail the check.
        long recorded = System.currentTimeMillis() - started;
        // A real sleep, not a looper idle, because the recorder's clock is the wall clock.
        Thread.sleep(2_000);
        AppRun.tap(recorder, recorder.findViewById(R.id.btnFinish));
        // The start button showing again is what this test takes as the sign that finishing and
        // saving are done.
        assertTrue(AppRun.idleUntil(() -> recorder.findViewById(R.id.btnStart).getVisibility() == View.VISIBLE, 30_000));
        recorder.finish();
        // The pause and resume cycle lets the list screen react to coming back from the recorder;
        // the wait below expects the new row only after it.
        list.pause().resume();
        assertTrue(AppRun.idleUntil(() -> list.get().getLyjyAdapter().getItems().size() == 1, 10_000));
        Recording row = list.get().getLyjyAdapter().getItems().get(0);
        assertTrue(row.getFileName().startsWith("recording_") && row.getFileName().endsWith(".m4a"));
        assertEquals(text.getText().toString(), row.getTranscription());
        // A 500 ms tolerance absorbs the tap and looper steps around the measured span.
        assertEquals(recorded, row.getDurationMs(), 500);
    }

    /** Two picked recordings that share a name are both kept, each in its own file. */
    @Test
    public void importingTwoRecordingsWithOneNameKeepsBoth() throws Exception {
        // Robolectric.buildActivity(...).setup() runs create, start and resume, so the list has
        // loaded once before the count is taken.
        LyjyActivity lyjy = Robolectric.buildActivity(LyjyActivity.class).setup().get();
        int before = lyjy.getLyjyAdapter().getItemCount();
        for (int i = 1; i <= 2; i++) {
            // Round i makes an AAC file i seconds long, so the two imports differ in content.
            File m4a = ffmpeg("talk" + i + ".m4a", "-f", "lavfi", "-i", "sine=frequency=300:duration=" + i, "-c:a", "aac");
            Uri picked = Uri.parse("content://picker/talk" + i);
            RoboCursor name = new RoboCursor();
            name.setColumnNames(Arrays.asList(OpenableColumns.DISPLAY_NAME));
            // Both picked URIs report the same display name, which is the clash this test checks.
            name.setResults(new Object[][] {{"talk.m4a"}});
            shadowOf(lyjy.getContentResolver()).setCursor(picked, name);
            shadowOf(lyjy.getContentResolver()).registerInputStream(picked, new FileInputStream(m4a));
            lyjy.findViewById(R.id.iv_dryp).performClick();
            // Taking the picker intent from the queue and returning the picked URI to it acts as
            // the user's pick.
            shadowOf(lyjy).receiveResult(shadowOf(lyjy).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
            // Copied into a local so the lambda can capture a value that does not change.
            int count = before + i;
            assertTrue(AppRun.idleUntil(() -> lyjy.getLyjyAdapter().getItemCount() == count, 10_000));
        }
        Set<String> files = new HashSet<>();
        for (Recording row : lyjy.getLyjyAdapter().getItems()) {
            // Rows are collected by their shared display name; distinct paths in the set show that
            // neither file replaced the other.
            if (row.getFileName().equals("talk.m4a")) files.add(row.getFilePath());
        }
        // Two paths prove each import got its own file; the length check below proves neither is
        // empty.
        assertEquals(2, files.size());
        for (String path : files) assertTrue(new File(path).length() > 0);
    }

    @Test
    public void importedRecordingTranscriptCopiesAndSavesAsText() throws Exception {
        File m4a = ffmpeg("talk.m4a", "-f", "lavfi", "-i", "sine=frequency=300:duration=3", "-c:a", "aac");
        ActivityController<LyjyActivity> list = Robolectric.buildActivity(LyjyActivity.class).setup();
        LyjyActivity lyjy = list.get();
        lyjy.findViewById(R.id.iv_dryp).performClick();
        Uri picked = Uri.parse("content://picker/talk");
        // No name cursor is registered here, so the import runs with only the stream behind the
        // URI.
        shadowOf(lyjy.getContentResolver()).registerInputStream(picked, new FileInputStream(m4a));
        shadowOf(lyjy).receiveResult(shadowOf(lyjy).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(AppRun.idleUntil(() -> lyjy.getLyjyAdapter().getItemCount() == 1, 10_000));
        // row lays the list out first, so the first row is bound and can be clicked.
        row(lyjy.findViewById(R.id.rv_luyin), 0).performClick();
        Activity transcript = AppRun.next(lyjy);
        TextView text = transcript.findViewById(R.id.tv_transcription);
        assertTrue(AppRun.idleUntil(() -> text.getText().toString().contains("语音"), 30_000));
        String said = text.getText().toString();

        AppRun.tap(transcript, transcript.findViewById(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(said, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The test expects the save to insert into Downloads and receive id 1 from the shadow
        // resolver, so the written text lands in saved.
        shadowOf(transcript.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "1"), saved);
        AppRun.tap(transcript, transcript.findViewById(R.id.btn_save));
        // String.valueOf turns "no toast yet" into "null", so the wait keeps polling instead of
        // failing on a null.
        assertTrue(AppRun.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已保存到："), 10_000));
        assertEquals(said, saved.toString(StandardCharsets.UTF_8.name()));
        // The first recorded insert carries the display name the screen gave the saved file.
        String name = shadowOf(transcript.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        assertTrue(name.endsWith(".txt"));
    }

    @Test
    public void cropWritesTheSelectedRangeAndPlaysIt() throws Exception {
        File song = ffmpeg("song.mp3", "-f", "lavfi", "-i", "sine=frequency=440:duration=10", "-q:a", "2");
        // The shadow player reports a 10 000 ms length with no preparation delay for this path, as
        // MediaPlayer would for the real file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(10_000, 0));
        // The song is seeded into the cached local list before the list screen is built.
        cache(new MusicBean(1, "song", "me", "", 10_000, song.getAbsolutePath()));
        Activity local = AppRun.start(LocalMusicActivity.class, new Intent());
        row(local.findViewById(R.id.my_recyclerview), 0).performClick();
        Activity crop = AppRun.next(local);
        // The default selection is 15 % to 65 %: 5 s of the 10 s song.
        AppRun.tap(crop, crop.findViewById(R.id.btnPreview));
        // Confirming the dialog starts the crop. With the default 15 % to 65 % range the output
        // should be 5000 ms long, checked within 250 ms.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        endsInPlayer(crop, 5_000);
    }

    @Test
    public void extractWritesTheVideosAudioAsMp3AndPlaysIt() throws Exception {
        // A 4 s test pattern plus a 4 s tone; -shortest keeps both streams the same length.
        File video = ffmpeg("clip.mp4", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=4",
                "-f", "lavfi", "-i", "sine=frequency=500:duration=4", "-c:v", "mpeg4", "-c:a", "aac", "-shortest");
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VIDEO");
        Activity extract = AppRun.start(AudioExtractActivity.class, new Intent());
        // Tapping the play area starts the video picker, whose result is returned below.
        AppRun.tap(extract, extract.findViewById(R.id.ivPlay));
        Uri picked = Uri.parse("content://gallery/video/7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList("_data"));
        // The "_data" column gives the screen the video's file path for the picked URI.
        cursor.setResults(new Object[][] {{video.getAbsolutePath()}});
        shadowOf(extract.getContentResolver()).setCursor(picked, cursor);
        shadowOf(extract).receiveResult(shadowOf(extract).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Takes one more started intent off the queue, so the later peek in endsInPlayer sees only
        // the player's intent.
        shadowOf(extract).getNextStartedActivity();
        AppRun.tap(extract, extract.findViewById(R.id.btnSubmit));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        String out = endsInPlayer(extract, 4_000);
        assertTrue(out.endsWith(".mp3"));
    }

    /** Two mp3s are stream-copied into an mp3; an mp3 and an m4a are re-encoded into an m4a; both hold the two songs. */
    @Test
    public void mergeJoinsTheSelectedSongsAndPlaysThem() throws Exception {
        // Each case gives the second file's name, an ffmpeg codec flag and its value, and the
        // expected output extension. For example, {"b.m4a", "-c:a", "aac", ".m4a"}. The 2 s and 3
        // s songs give 5000 ms either way.
        String[][] cases = {{"b.mp3", "-q:a", "2", ".mp3"}, {"b.m4a", "-c:a", "aac", ".m4a"}};
        for (String[] c : cases) {
            // ffmpeg's -y flag overwrites the first round's a.mp3, and cache replaces the stored
            // list, so each round starts from its own two songs.
            File a = ffmpeg("a.mp3", "-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-q:a", "2");
            File b = ffmpeg(c[0], "-f", "lavfi", "-i", "sine=frequency=660:duration=3", c[1], c[2]);
            cache(new MusicBean(1, "a", "me", "", 2_000, a.getAbsolutePath()), new MusicBean(2, "b", "me", "", 3_000, b.getAbsolutePath()));
            Activity merge = AppRun.start(AudioMergeActivity.class, new Intent());
            row(merge.findViewById(R.id.rv_music_list), 0).performClick();
            AppRun.tap(merge, merge.findViewById(R.id.btn_reverse_select));
            // With only one song chosen, the merge button must refuse with this toast instead of
            // merging.
            assertEquals("请至少选择两首歌曲进行拼接", ShadowToast.getTextOfLatestToast());
            row(merge.findViewById(R.id.rv_music_list), 1).performClick();
            AppRun.tap(merge, merge.findViewById(R.id.btn_reverse_select));
            // Confirming the dialog starts the merge of the two selected songs.
            ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
            assertTrue(endsInPlayer(merge, 5_000).endsWith(c[3]));
        }
    }

    @Test
    public void extractWithoutAVideoSaysSo() {
        Activity extract = AppRun.start(AudioExtractActivity.class, new Intent());
        AppRun.tap(extract, extract.findViewById(R.id.btnSubmit));
        // Without a picked video, submitting stops at this toast.
        assertEquals("请先选择视频", ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the tool to open the player on its output; checks the file's length and that ExoPlayer plays it. */
    private String endsInPlayer(Activity tool, long expectedMs) throws Exception {
        // peek leaves the intent queued so AppRun.next can still start the player from it.
        assertTrue(AppRun.idleUntil(() -> shadowOf(tool).peekNextStartedActivity() != null, 30_000));
        MusicBean out = (MusicBean) shadowOf(tool).peekNextStartedActivity().getSerializableExtra("extra_music_bean");
        // ffprobe's length of the written file must match within 250 ms, so a wrong range or
        // dropped song fails here and not only during playback.
        assertEquals(expectedMs, probeMs(new File(out.getPath())), 250);
        Activity player = AppRun.next(tool);
        assertTrue(player instanceof PlayActivity);
        // Polls the shared service's player until playback has really begun, allowing up to 20 s.
        assertTrue(AppRun.idleUntil(() -> service.player.isPlaying(), 20_000));
        assertEquals(expectedMs, service.player.getDuration(), 250);
        // Checks that the player loaded the tool's output and not another song.
        assertEquals(out.getPath(), service.currentMusic.getValue().getPath());
        return out.getPath();
    }

    private void cache(MusicBean... songs) {
        // Each song is marked local before being written as a JSON list.
        for (MusicBean song : songs) song.setLocal(true);
        // commit writes synchronously, so the list is stored before the next screen is built.
        app.getSharedPreferences("local_music_cache", Context.MODE_PRIVATE).edit()
                .putString("key_local_music_list", new Gson().toJson(Arrays.asList(songs))).commit();
    }

    private static View row(RecyclerView list, int position) {
        // Laying the list out at 1080x1920 binds the rows that fit; a row that is not bound gives
        // a null view holder and a NullPointerException.
        AppRun.layOut(list, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private File ffmpeg(String name, String... args) throws Exception {
        File out = new File(tmp.getRoot(), name);
        // Five fixed tokens surround the arguments. With six arguments, for example, cmd has 11
        // slots: arguments at 3 to 8, "-y" at 9 and the output path at 10.
        String[] cmd = new String[args.length + 5];
        cmd[0] = "ffmpeg"; cmd[1] = "-v"; cmd[2] = "error";
        System.arraycopy(args, 0, cmd, 3, args.length);
        cmd[args.length + 3] = "-y";
        cmd[args.length + 4] = out.getAbsolutePath();
        // inheritIO sends ffmpeg's error output to the test log; any non-zero exit fails the test
        // here.
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        return out;
    }

    private static long probeMs(File file) throws Exception {
        // ffprobe prints only the container duration in seconds, such as "5.016000", which becomes
        // 5016 ms.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.getAbsolutePath()).start();
        // The output is read completely before waitFor, so the child never blocks on a full pipe.
        // Empty output makes parseDouble throw.
        String s = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        p.waitFor();
        return Math.round(Double.parseDouble(s) * 1000);
    }
}
