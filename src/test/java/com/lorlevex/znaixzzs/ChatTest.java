package com.lorlevex.znaixzzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentetix.common.ui.login.LoginActivity;
import com.fentetix.common.utils.MmkvUtils;
import com.lorlevex.znaixzzs.ui.main.MainActivity;
import com.zalbedex.chat.bean.ChatBean;
import com.zalbedex.chat.room.ChatDatabase;
import com.zalbedex.chat.ui.AiTextChatActivity;
import com.zalbedex.chat.ui.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Executors;

import stubs.server.StandIns;

/** The 聊天 tab: the AI text chat with streamed answers and its history in Room. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Shared per test JVM through AppRun; the tests count its logged requests.
     */
    private StandIns servers;
    /**
     * Kept so a second openChat reuses the same main screen instead of building another.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        servers = AppRun.servers();
        servers.backend.clearRequests();
        servers.qianfan.clearRequests();
        // Both flags are set before MainActivity is built, so the main screen opens without the
        // privacy dialog or a login.
        MmkvUtils.INSTANCE.putString("isPrivacyPolicyAccepted", "1");
        MmkvUtils.INSTANCE.setLogin(true);
        // Room's database object outlives a test; start each one with no stored chat.
        Executors.newSingleThreadExecutor().submit(() ->
                ChatDatabase.getDatabase(RuntimeEnvironment.getApplication()).chatHistoryDao().deleteAllHistory()).get();
    }

    /** Main screen, 聊天 tab (ivWd), then the chat entry of HomeFragment. */
    private AiTextChatActivity openChat() throws Exception {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The looper is idled after the tab tap so the fragment transaction commits and
            // HomeFragment exists before the search below.
            main.findViewById(R.id.iv_wd).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        HomeFragment home = null;
        // If no HomeFragment is found, home stays null and requireView below throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        AppRun.tap(main, home.requireView().findViewById(com.zalbedex.chat.R.id.tvChat));
        return (AiTextChatActivity) AppRun.next(main);
    }

    /** Types and sends text; returns the answer bubble once its stream has ended. */
    private String send(AiTextChatActivity chat, String text) throws Exception {
        // The wait re-reads this list on each check, so it works only while the list is the one
        // the screen keeps adding to.
        List<ChatBean> messages = chat.getMessages();
        int before = messages.size();
        chat.getMBinding().etInput.setText(text);
        chat.getMBinding().ivSend.performClick();
        // The size grows by two, for the user's message and the answer bubble; isSending turning
        // false marks the end of the stream.
        assertTrue(AppRun.idleUntil(() -> messages.size() == before + 2 && !chat.isSending(), 20_000));
        assertEquals(text, messages.get(before).getContent());
        return messages.get(before + 1).getContent();
    }

    @Test
    public void twoMessagesInARowEachGetAStreamedAnswer() throws Exception {
        AiTextChatActivity chat = openChat();
        // A one-element array, because the anonymous observer cannot assign to a captured local.
        int[] bubbleUpdates = {0};
        chat.getChatAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                bubbleUpdates[0]++;
            }
        });
        // The expected replies differ in the message, a count equal to its character count (2,
        // then 4) and a number that goes from 1 to 2 on the second turn.
        assertEquals("收到：你好（共2字，第1轮）", send(chat, "你好"));
        // More than one range change means the answer bubble was updated several times as the
        // stream arrived.
        assertTrue("the answer fills its bubble piece by piece", bubbleUpdates[0] > 1);
        assertEquals("收到：讲个笑话（共4字，第2轮）", send(chat, "讲个笑话"));
        // Each message triggers exactly one sensitive-content check on the backend.
        assertEquals(2, servers.backend.requests().stream().filter(r -> r.path.endsWith("api/sensitive/check")).count());
        assertTrue(servers.qianfan.requests().stream().allMatch(r -> r.body.contains("\"stream\":true")));
    }

    /** A second tap while the message is still being checked sends nothing more. */
    @Test
    public void aSecondTapWhileTheMessageIsCheckedSendsItOnce() throws Exception {
        AiTextChatActivity chat = openChat();
        chat.getMBinding().etInput.setText("你好");
        AppRun.tap(chat, chat.getMBinding().ivSend);
        // The tap helper idles the looper, but the backend check answers asynchronously, so the
        // second tap lands while the first message is still being checked.
        AppRun.tap(chat, chat.getMBinding().ivSend);
        assertTrue(AppRun.idleUntil(() -> chat.getMessages().size() >= 2 && !chat.isSending(), 20_000));
        // The extra 500 ms gives a late duplicate send time to show before the counts are taken.
        AppRun.idleUntil(() -> false, 500);
        assertEquals(2, chat.getMessages().size());
        assertEquals(1, servers.backend.requests().stream().filter(r -> r.path.endsWith("api/sensitive/check")).count());
    }

    @Test
    public void historyIsShownAfterClosingAndReopening() throws Exception {
        AiTextChatActivity chat = openChat();
        String answer = send(chat, "记住这句话");
        chat.getOnBackPressedDispatcher().onBackPressed();
        // The back press goes through the dispatcher, and the wait lets the screen reach
        // isFinishing.
        assertTrue(AppRun.idleUntil(chat::isFinishing, 5_000));

        // openChat reuses the stored main screen and opens a fresh chat, which reloads history
        // from Room asynchronously; the wait covers that load.
        List<ChatBean> shown = openChat().getMessages();
        assertTrue(AppRun.idleUntil(() -> shown.size() == 2, 5_000));
        assertEquals("记住这句话", shown.get(0).getContent());
        assertEquals(answer, shown.get(1).getContent());
    }

    @Test
    public void clearingAfterConfirmEmptiesTheHistory() throws Exception {
        AiTextChatActivity chat = openChat();
        send(chat, "你好");

        chat.getMBinding().titleView.getBinding().tvRight.performClick();
        tipButton(chat, com.zalbedex.chat.R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel must close the tip dialog and keep both messages.
        assertNull(chat.getSupportFragmentManager().findFragmentByTag("tip_dialog"));
        assertEquals(2, chat.getMessages().size());

        chat.getMBinding().titleView.getBinding().tvRight.performClick();
        tipButton(chat, com.zalbedex.chat.R.id.tv_confirm).performClick();
        assertTrue(AppRun.idleUntil(() -> chat.getMessages().isEmpty(), 5_000));
        // Room rejects main-thread queries, so the read runs on an executor; null means the
        // default session's history is gone.
        assertNull(Executors.newSingleThreadExecutor().submit(() -> ChatDatabase.getDatabase(chat).chatHistoryDao()
                .getChatHistory("default_chat_session")).get());
    }

    private android.view.View tipButton(AiTextChatActivity chat, int id) {
        // Idling first lets the dialog fragment be added, so the lookup by tag finds it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment tip = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("tip_dialog");
        return tip.requireDialog().findViewById(id);
    }

    @Test
    public void refusals() throws Exception {
        // An empty message: a toast, nothing sent.
        AiTextChatActivity chat = openChat();
        chat.getMBinding().ivSend.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.getMessages().isEmpty());
        // noneMatch also holds on an empty log, so the empty input reached no check at all.
        assertTrue(servers.backend.requests().stream().noneMatch(r -> r.path.endsWith("api/sensitive/check")));

        // Without a login the entry opens the login screen instead of the chat.
        MmkvUtils.INSTANCE.setLogin(false);
        // The chat screen stays open, so this tap goes through the main screen kept from openChat.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        AppRun.tap(main, home.requireView().findViewById(com.zalbedex.chat.R.id.tvChat));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The login redirect starts a new screen but leaves the open chat untouched.
        assertFalse(chat.isFinishing());
    }
}
