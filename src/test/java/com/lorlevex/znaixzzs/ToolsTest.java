/*
 * Opens writing tools from the main screen's 首页 tab and checks that each one turns its fields and
 * radio choices into a single prompt, sends it, and shows the answer on AIResActivity. openTool
 * finds the AiWriteFragment whose "type" argument matches the tab title in TABS, lays out its list
 * and clicks a card; result then waits for the next started activity. Expected texts come from
 * QianfanStandIn.answerFor for a one-message user conversation, so a test passes only when the
 * tool's prompt matches the literal exactly and is followed by AI_NOTE. The refusal tests require
 * that nothing reaches servers.qianfan.
 */
package com.lorlevex.znaixzzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.fentetix.common.utils.MmkvUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlevex.znaixzzs.ui.main.MainActivity;
import com.zalbedex.chat.ui.AIChatResActivity;
import com.zalbedex.chat.ui.fragment.AiWriteFragment;
import com.zalbedex.chat.ui.tools.AIResActivity;
import com.zalbedex.chat.ui.tools.BusinessActivity;
import com.zalbedex.chat.ui.tools.CpjsActivity;
import com.zalbedex.chat.ui.tools.YsjsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.QianfanStandIn;
import stubs.server.StandIns;

/** The 首页 tab's writing tools: prompt from the inputs, sensitive check, Qianfan answer on AIResActivity. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * Entry i is the title of tab i and the "type" argument of that tab's AiWriteFragment, which
     * is how openTool matches them.
     */
    private static final String[] TABS = {"职场", "营销", "媒体"};
    /**
     * Suffix that the result screen shows after the answer text; every expected result ends with
     * it.
     */
    private static final String AI_NOTE = "\n\n\n【以上内容由AI生成】";

    private StandIns servers;

    @Before
    public void setUp() throws Exception {
        servers = AppRun.servers();
        // Emptied so the request list reflects this test alone; the refusal tests assert that it
        // stays empty.
        servers.qianfan.clearRequests();
        MmkvUtils.INSTANCE.putString("isPrivacyPolicyAccepted", "1");
        // What LoginActivity.onLoginResult stores after a successful login.
        MmkvUtils.INSTANCE.setUserTokenId("token-1");
        MmkvUtils.INSTANCE.setLoginPhone("13800000000");
        MmkvUtils.INSTANCE.setLogin(true);
    }

    /** From the main screen: the 首页 tab's card grid page `tab`, card `card`, opened. */
    private Activity openTool(int tab, int card) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each idle runs the work posted to the main looper, first after setup and then after the
        // tab selection, before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) main.findViewById(com.zalbedex.chat.R.id.tabLayout)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        AiWriteFragment page = null;
        // There is no break, so when several fragments match, the last one in the manager's list
        // is used; when none matches, page stays null and the assertion fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AiWriteFragment && TABS[tab].equals(f.requireArguments().getString("type"))) {
                page = (AiWriteFragment) f;
            }
        }
        assertNotNull(page);
        // Laid out whole, whatever part of it the screen shows.
        AppRun.layOut(page.recyclerView, 4000);
        // card is a 0-based adapter position; findViewHolderForAdapterPosition gives null for
        // positions that are not laid out, which is why the whole list was laid out first.
        page.recyclerView.findViewHolderForAdapterPosition(card).itemView.performClick();
        return AppRun.next(main);
    }

    private static void type(EditText field, String text) {
        // Appends to whatever the field already holds rather than replacing it.
        field.getText().append(text);
    }

    /** Waits for AIResActivity and returns it started. */
    private AIResActivity result(Activity tool) throws Exception {
        assertTrue(AppRun.idleUntil(() -> shadowOf(tool).peekNextStartedActivity() != null, 20_000));
        return (AIResActivity) AppRun.next(tool);
    }

    /**
     * Wraps the prompt as a one-element messages array of {role: "user", content: prompt}, the
     * single-turn form whose answer the tools are expected to show.
     */
    private static String answerFor(String prompt) {
        JsonObject user = new JsonObject();
        user.addProperty("role", "user");
        user.addProperty("content", prompt);
        JsonArray messages = new JsonArray();
        messages.add(user);
        return QianfanStandIn.answerFor(messages);
    }

    @Test
    public void marketingCopyShowsTheAnswerToItsPrompt() throws Exception {
        BusinessActivity tool = (BusinessActivity) openTool(1, 0);
        type(tool.binding.etTitle, "教育");
        type(tool.binding.etRes, "暑期班");
        type(tool.binding.etWordNum, "300");
        // Choosing rbType2 is what puts 风格：猎奇 into the expected prompt; the fields then appear as
        // 领域, 关键词 and 字数, in that order.
        tool.binding.rbType2.performClick();
        tool.binding.btnSubmit.performClick();
        AIResActivity res = result(tool);
        assertEquals(answerFor("写一份运营营销文案。领域：教育。关键词：暑期班。风格：猎奇。字数：300字左右。直接输出正文，不要标题，不要多余说明。") + AI_NOTE,
            res.binding.etRes.getText().toString());
    }

    @Test
    public void productIntroKeepsTheFirstRowChoiceAfterTheSecondRow() throws Exception {
        CpjsActivity tool = (CpjsActivity) openTool(1, 3);
        type(tool.binding.etProductName, "保温杯");
        type(tool.binding.etIntro, "长效保温");
        // rbType5 and then rbType2 are clicked on different rows; the expected prompt still says
        // 专业的, so the second-row click must not replace the first row's style.
        tool.binding.rbType5.performClick();
        tool.binding.rbType2.performClick();
        tool.binding.btnSubmit.performClick();
        AIResActivity res = result(tool);
        assertEquals(answerFor("生成一份产品介绍文案。产品名称：保温杯。产品简介：长效保温。风格：专业的。直接输出正文，不要标题，不要多余说明。") + AI_NOTE,
            res.binding.etRes.getText().toString());
    }

    @Test
    public void filmCommentarySubmitsAndCopyPutsTheTextOnTheClipboard() throws Exception {
        YsjsActivity tool = (YsjsActivity) openTool(2, 4);
        type(tool.binding.etFilmName, "流浪地球");
        type(tool.binding.etWordNum, "200");
        tool.binding.btnSubmit.performClick();
        AIResActivity res = result(tool);
        String shown = res.binding.etRes.getText().toString();
        assertEquals(answerFor("请为我写一段影视解说文案。影视名称：流浪地球。字数：200字左右。要求解说引人入胜，语言生动流畅，可适当设置悬念或点评，直接输出解说正文，不要多余说明。") + AI_NOTE, shown);

        res.binding.btnCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) res.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("文本已复制", AppRun.toast());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        BusinessActivity tool = (BusinessActivity) openTool(1, 0);
        type(tool.binding.etTitle, "教育");
        type(tool.binding.etWordNum, "300");
        tool.binding.btnSubmit.performClick();
        // The condition is never true and the result is ignored; the call only gives a tool that
        // wrongly sends a request time to do so before the checks below.
        AppRun.idleUntil(() -> false, 300);
        assertEquals("请输入完整提示词", AppRun.toast());
        assertTrue(servers.qianfan.requests().isEmpty());
    }

    @Test
    public void flaggedWordIsRefusedWithTheWarning() throws Exception {
        BusinessActivity tool = (BusinessActivity) openTool(1, 0);
        type(tool.binding.etTitle, "教育");
        type(tool.binding.etRes, "赌博");
        type(tool.binding.etWordNum, "300");
        tool.binding.btnSubmit.performClick();
        // The warning is polled for rather than read at once, because it follows the backend's
        // sensitive check; after it, there must be no Qianfan request and no started activity.
        assertTrue(AppRun.idleUntil(() -> "当前发送内容涉嫌违规，请修改后重试".equals(AppRun.toast()), 20_000));
        assertTrue(servers.backend.requests().stream().anyMatch(r -> r.path.endsWith("api/sensitive/check")));
        assertTrue(servers.qianfan.requests().isEmpty());
        assertEquals(null, shadowOf(tool).peekNextStartedActivity());
    }

    @Test
    public void oneShotChatShowsTheAnswerToTheQuestion() throws Exception {
        // Opened by nothing in the app; started by intent.
        AIChatResActivity chat = Robolectric.buildActivity(AIChatResActivity.class).setup().get();
        type(chat.binding.tvInput, "长城有多长");
        chat.binding.btnRequest.performClick();
        String expected = answerFor("长城有多长");
        // The answer arrives asynchronously, so tvRes is polled for up to 20000 ms; after the
        // answer, the request button must be enabled again.
        assertTrue(AppRun.idleUntil(() -> expected.equals(chat.binding.tvRes.getText().toString()), 20_000));
        assertTrue(chat.binding.btnRequest.isEnabled());
    }
}
