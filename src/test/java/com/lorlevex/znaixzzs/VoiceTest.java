/*
 * Tests the role voice chat reached from the main screen's second bottom tab. roleTab builds
 * MainActivity and waits for RoleFragment's list to fill. open selects a role, taps 聊天 and waits
 * for the opening exchange. hold and touch press flPressArea through the window while mic feeds
 * AudioRecord a sine tone whose amplitude decides between sound and silence. Results are checked
 * on the activity's messages, on the tvType status, on the MediaPlayer and its data source, and on
 * the requests seen by servers.asr, servers.tts and servers.qianfan. roleTab sets main, which open
 * uses, so roleTab must run first.
 */
package com.lorlevex.znaixzzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentetix.common.utils.MmkvUtils;
import com.lorlevex.znaixzzs.ui.main.MainActivity;
import com.zalbedex.chat.bean.ChatBean;
import com.zalbedex.chat.room.ChatDatabase;
import com.zalbedex.chat.ui.AiVoiceChatActivity;
import com.zalbedex.chat.ui.fragment.RoleFragment;
import com.zalbedex.chat.util.ExpiringCacheUtil;
import com.zalbedex.combase.utils.MMKVUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StandIns;

/** 语音对话 tab: a role's voice chat, hold to talk, recognition, reply, spoken answer, history. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

    private StandIns servers;
    private MainActivity main;
    /**
     * Filled by open; JUnit creates one instance per test, so the list holds only the chats of the
     * current test.
     */
    private final List<AiVoiceChatActivity> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        servers = AppRun.servers();
        MmkvUtils.INSTANCE.putString("isPrivacyPolicyAccepted", "1");
        MmkvUtils.INSTANCE.setLogin(true);
        // Granting RECORD_AUDIO on the shadow application lets the app's permission check pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Playback under Robolectric: any file "plays" for a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The Room database is a process-wide singleton: start each test without chat history.
        Thread clear = new Thread(() -> ChatDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables());
        // clearAllTables runs on its own thread and is joined, because Room rejects that call on
        // the main thread and the test body runs there.
        clear.start();
        clear.join();
    }

    /** Replies still under way then land on finishing screens, not in a later test. */
    @After
    public void closeChats() {
        for (AiVoiceChatActivity chat : opened) chat.finish();
    }

    /** Main screen, 语音对话 tab. */
    private RoleFragment roleTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getChildAt(1) is the second entry of bottomTab; its page fragment carries
        // FragmentStateAdapter's tag "f1".
        main.getMBinding().bottomTab.getChildAt(1).performClick();
        RoleFragment roles = (RoleFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        // The list fills asynchronously, so the test waits for its first child before any role is
        // picked.
        assertTrue(AppRun.idleUntil(() -> roles.getMBinding().rv.getChildCount() > 0, 5_000));
        AppRun.idleUntil(() -> false, 500); // the pager's scroll to the tab ends
        return roles;
    }

    /** Taps role index, then 聊天; waits for the opening reply when the role has no history. */
    private AiVoiceChatActivity open(RoleFragment roles, int index) throws Exception {
        RecyclerView rv = roles.getMBinding().rv;
        rv.scrollToPosition(index); // the list is wider than the screen
        // scrollToPosition only asks for a scroll; the view holder exists after a layout pass, so
        // it is polled for up to 2000 ms.
        assertTrue(AppRun.idleUntil(() -> rv.findViewHolderForAdapterPosition(index) != null, 2_000));
        rv.findViewHolderForAdapterPosition(index).itemView.performClick();
        AppRun.tap(main, roles.getMBinding().tvChat);
        assertTrue(AppRun.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 10_000));
        AiVoiceChatActivity chat = (AiVoiceChatActivity) AppRun.next(main);
        opened.add(chat);
        // Two messages are the opening pair of a role with no history (the greeting and its reply,
        // as in the first test); a reopened role with history already meets the condition.
        assertTrue(AppRun.idleUntil(() -> chat.getMessages().size() >= 2, 20_000));
        return chat;
    }

    /** The microphone: a tone of the amplitude (0 = silence), delivered in real time. */
    private static void mic(int amplitude) {
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Each sample is amplitude * sin(0.3 i), with i restarting at 0 on every read; an
                // amplitude of 0 gives all-zero samples, which the tests use as silence.
                for (int i = 0; i < size; i++) data[offset + i] = (short) (amplitude * Math.sin(i * 0.3));
                try {
                    // The sleep uses integer division: for example, a size of 1600 sleeps 100 ms,
                    // and sizes under 16 sleep 0 ms.
                    Thread.sleep(size / 16); // 16 samples per ms
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so that the thread reading the microphone can
                    // still see it.
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    /** Holds the talk area for millis while the microphone gives a tone of the amplitude. */
    private static void hold(AiVoiceChatActivity chat, int amplitude, long millis) throws Exception {
        mic(amplitude);
        touch(chat, MotionEvent.ACTION_DOWN, 5);
        // Real time passes while the reader thread records; for example, 1200 ms at 16 samples per
        // ms is about 19200 samples of tone.
        Thread.sleep(millis);
        touch(chat, MotionEvent.ACTION_UP, 5);
    }

    /** A touch through the window: on the talk area where it shows, or at (at, at) when at is negative. */
    private static void touch(AiVoiceChatActivity chat, int action, float at) {
        float[] centre = AppRun.onScreen(chat, chat.getMBinding().flPressArea);
        // A negative at, such as -2000, puts the touch at (-2000, -2000), far from the talk area,
        // which is how the slide-out test leaves it; any other value uses the area's centre, so
        // the 5 passed elsewhere only means "on the area".
        AppRun.touch(chat, action, at < 0 ? new float[] {at, at} : centre);
    }

    /** The voices (per) the speech synthesis was asked for, in order. */
    private List<String> voices() {
        List<String> out = new ArrayList<>();
        // Keeps the digits of the per= form field: a body containing "&per=4144&..." yields
        // "4144". A body without &per= does not match and is kept whole.
        for (stubs.server.BackendStandIn.Request r : servers.tts.requests()) out.add(r.body.replaceFirst(".*&per=(\\d+).*", "$1"));
        return out;
    }

    private static String status(AiVoiceChatActivity chat) {
        return chat.getMBinding().tvType.getText().toString();
    }

    private static List<String> contents(AiVoiceChatActivity chat) {
        List<String> out = new ArrayList<>();
        for (ChatBean b : chat.getMessages()) out.add((b.isMe() ? "me: " : "ai: ") + b.getContent());
        return out;
    }

    @Test
    public void twoRolesEachOpenTheirOwnChat() throws Exception {
        // Cleared so that voices() holds only this test's speech requests, which the last
        // assertion compares exactly.
        servers.tts.clearRequests();
        RoleFragment roles = roleTab();
        AiVoiceChatActivity first = open(roles, 0);
        assertEquals("voice_chat_暖树", first.getChatId());
        assertEquals(Arrays.asList("me: 您好", "ai: 收到：您好（共2字，第1轮）"), contents(first));
        // Each role's reply is spoken with the role's own voice.
        assertTrue(AppRun.idleUntil(() -> voices().contains("4144"), 20_000));
        first.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(AppRun.idleUntil(first::isFinishing, 5_000));

        AiVoiceChatActivity second = open(roles, 1);
        assertEquals("voice_chat_林知夏", second.getChatId());
        assertEquals(4141, second.getTtsVoice());
        // The second role's description is its system message to the model.
        List<stubs.server.BackendStandIn.Request> asked = servers.qianfan.requests();
        // The latest Qianfan request belongs to the second chat's opening reply, made after the
        // first chat finished.
        assertTrue(asked.get(asked.size() - 1).body.contains("温柔知性的知识陪伴"));
        assertTrue(AppRun.idleUntil(() -> voices().contains("4141"), 20_000));
        // Exactly one speech request per opened chat, in the order the chats were opened.
        assertEquals(Arrays.asList("4144", "4141"), voices());
    }

    @Test
    public void loggedOutUserIsSentToLogin() throws Exception {
        MmkvUtils.INSTANCE.setLogin(false);
        RoleFragment roles = roleTab();
        AppRun.tap(main, roles.getMBinding().tvChat);
        AppRun.idleUntil(() -> false, 300);
        assertEquals(com.fentetix.common.ui.login.LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void heldPressWithSoundGetsRecognisedTextReplyAndAnswerFile() throws Exception {
        AiVoiceChatActivity chat = open(roleTab(), 0);
        hold(chat, 8000, 1200);
        // Four messages are the opening pair plus the recognised speech and its reply; a player
        // must also exist because the reply is spoken.
        assertTrue(AppRun.idleUntil(() -> chat.getMessages().size() == 4 && chat.getMediaPlayer() != null, 30_000));
        ChatBean said = chat.getMessages().get(2);
        ChatBean reply = chat.getMessages().get(3);
        assertTrue(said.isMe() && said.getContent().startsWith("语音 "));
        // Cuts the reply at the full-width "（"; for example, the opening reply 收到：您好（共2字，第1轮）
        // becomes 收到：您好, which must equal "收到：" plus what was said.
        assertEquals("收到：" + said.getContent(), reply.getContent().replaceFirst("（.*", ""));
        assertEquals("播放中...", status(chat));
        assertTrue(servers.tts.spokenTexts().contains(reply.getContent()));
        // The player plays the synthesised MP3 in the cache directory.
        DataSource played = shadowOf(chat.getMediaPlayer()).getDataSource();
        File answer = null;
        // Looks for the cache file whose path gives the player's DataSource; if none matches,
        // answer stays null and the read below throws.
        for (File f : chat.getCacheDir().listFiles()) {
            if (played.equals(DataSource.toDataSource(f.getAbsolutePath()))) answer = f;
        }
        byte[] mp3 = Files.readAllBytes(answer.toPath());
        // An MP3 starts either with an "ID3" tag or with a frame-sync byte of 0xFF; the length
        // check rules out an empty or tiny file.
        assertTrue(mp3.length > 1000 && (new String(mp3, 0, 3).equals("ID3") || (mp3[0] & 0xff) == 0xff));
        assertTrue(chat.getMediaPlayer().isPlaying());
        // The daily counter stands at 1 after the opening exchange and one held press.
        assertEquals(1, ExpiringCacheUtil.getCount("voice_daily_limit_count"));
    }

    /** An answer file the player can't open is skipped: the chat stays open with no player. */
    @Test
    public void anAnswerThatCannotPlayLeavesTheChatOpen() throws Exception {
        // Gives no media info for any source, so the shadow player cannot open the answer file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        AiVoiceChatActivity chat = open(roleTab(), 0);
        assertTrue(AppRun.idleUntil(() -> status(chat).equals("播放中..."), 30_000));
        AppRun.idleUntil(() -> false, 1_000);
        assertEquals(null, chat.getMediaPlayer());
        assertFalse(chat.isFinishing());
    }

    @Test
    public void subtitlesAndSpeakerToggle() throws Exception {
        AiVoiceChatActivity chat = open(roleTab(), 0);
        assertTrue(AppRun.idleUntil(() -> chat.getMediaPlayer() != null, 30_000));
        chat.getMBinding().ivSubtitles.performClick();
        assertEquals(View.GONE, chat.getMBinding().rv.getVisibility());
        chat.getMBinding().ivSpeaker.performClick();
        assertEquals(null, chat.getMediaPlayer());
        assertEquals("按住开始语音聊天", status(chat));
        assertFalse(chat.getVoiceReplyEnabled());
    }

    @Test
    public void pressWithNoSoundGetsTheRecognitionMessage() throws Exception {
        AiVoiceChatActivity chat = open(roleTab(), 0);
        hold(chat, 0, 1200);
        assertTrue(AppRun.idleUntil(() -> status(chat).startsWith("识别失败"), 20_000));
        assertTrue(status(chat).contains("3301"));
        // Still two messages: the failed recognition added none.
        assertEquals(2, chat.getMessages().size());
    }

    @Test
    public void historyIsThereOnReopening() throws Exception {
        RoleFragment roles = roleTab();
        AiVoiceChatActivity chat = open(roles, 2);
        List<String> before = contents(chat);
        chat.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(AppRun.idleUntil(chat::isFinishing, 5_000));

        AiVoiceChatActivity again = open(roles, 2);
        // The reopening intent carries an empty text_content, yet the messages must equal those
        // seen before, so they come from the stored history.
        assertEquals("", again.getIntent().getStringExtra("text_content"));
        assertEquals(before, contents(again));
    }

    @Test
    public void slidingOutCancelsTheDailyLimitRefusesAndIdleExits() throws Exception {
        AiVoiceChatActivity chat = open(roleTab(), 0);
        // Baseline count, so the check after the cancelled press compares against this test's
        // earlier requests.
        int asked = servers.asr.requests().size();
        mic(8000);
        touch(chat, MotionEvent.ACTION_DOWN, 5);
        // Checked directly after the press, with no idling, so recording must start within the
        // touch handling itself.
        assertTrue(chat.isRecording);
        // Moving to (-2000, -2000) leaves the talk area, which must switch the status to the
        // cancel hint.
        touch(chat, MotionEvent.ACTION_MOVE, -2000);
        assertEquals("松开取消", status(chat));
        touch(chat, MotionEvent.ACTION_UP, -2000);
        assertTrue(AppRun.idleUntil(() -> chat.audioRecord == null, 5_000));
        AppRun.idleUntil(() -> false, 300);
        assertEquals("按住开始语音聊天", status(chat));
        // No new recognition request, so the recording released outside the area was dropped
        // rather than sent.
        assertEquals(asked, servers.asr.requests().size());

        // Stores a count of 100 that expires at tomorrow's midnight, so the count is still current
        // when the next press reads it; the press must then be refused with a toast and no
        // recording.
        MMKVUtil.INSTANCE.putInt("voice_daily_limit_count", 100);
        MMKVUtil.INSTANCE.putLong("voice_daily_limit_count_expire_at", ExpiringCacheUtil.INSTANCE.getTomorrowMidnightMillis());
        touch(chat, MotionEvent.ACTION_DOWN, 5);
        assertEquals("已达到当日对话上限", ShadowToast.getTextOfLatestToast());
        assertFalse(chat.isRecording);
        touch(chat, MotionEvent.ACTION_UP, 5);

        // Advances the main looper's clock by five minutes with no press, so delayed work posted
        // for an idle chat comes due; the chat must then finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(AppRun.idleUntil(chat::isFinishing, 5_000));
    }
}
