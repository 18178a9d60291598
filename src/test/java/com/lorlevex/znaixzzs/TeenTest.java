/*
 * Exercises teen mode through its screens. enterTwice walks MinorActivity into the two password
 * screens, and type fills the four one-digit fields and confirms. Results are read from toasts,
 * from minor_pass and minor_pass_open in MMKVUtil, and from the text the main screen's tabs show.
 * tabText switches the ViewPager2 page and gathers the text of every TextView in the window, so
 * tab content is checked by its words rather than by view ids. The night test moves the default
 * time zone so that the local hour becomes 23, and tearDown restores the zone saved in the field.
 */
package com.lorlevex.znaixzzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.fentetix.common.utils.MmkvUtils;
import com.lorlevex.znaixzzs.ui.main.MainActivity;
import com.zalbedex.chat.ui.dialog.TimeTipDialog;
import com.zalbedex.chat.ui.fragment.HomeFragment;
import com.zalbedex.chat.ui.fragment.RoleFragment;
import com.zalbedex.combase.utils.MMKVUtil;
import com.zalbedex.minor.ui.MinorActivity;
import com.zalbedex.minor.ui.MinorVerifyThePasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

/** Teen mode: setting, verifying and closing its password, the teen sets of the tabs, the night block. */
@RunWith(RobolectricTestRunner.class)
public class TeenTest {

    /**
     * Read when the test instance is created, before any test changes the default, so tearDown can
     * put back the zone the run started with.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        AppRun.servers();
        // Stores the value that agreeing to the privacy dialog stores (StartTest checks for "1"),
        // so each test starts past that step.
        MmkvUtils.INSTANCE.putString("isPrivacyPolicyAccepted", "1");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * digits needs at least four characters: each of the first four goes into its own field, the
     * rest of a longer string is ignored, and a shorter string makes substring throw. Idling the
     * main looper afterwards lets the work posted by the tv_ok click run before the caller reads
     * toasts or storage.
     */
    private static void type(Activity a, String digits) {
        int[] ids = {com.zalbedex.minor.R.id.et_pass1, com.zalbedex.minor.R.id.et_pass2,
            com.zalbedex.minor.R.id.et_pass3, com.zalbedex.minor.R.id.et_pass4};
        for (int i = 0; i < 4; i++) {
            ((EditText) a.findViewById(ids[i])).setText(digits.substring(i, i + 1));
        }
        a.findViewById(com.zalbedex.minor.R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MinorActivity -> first entry -> second entry; returns the second screen. */
    private static Activity enterTwice(String first, String second) throws Exception {
        Activity intro = AppRun.start(MinorActivity.class, new Intent());
        intro.findViewById(com.zalbedex.minor.R.id.tv_ok).performClick();
        Activity pass = AppRun.next(intro);
        type(pass, first);
        Activity passTwo = AppRun.next(pass);
        type(passTwo, second);
        return passTwo;
    }

    /**
     * Depth-first walk that adds a TextView's text before any children, one entry per line;
     * EditText and Button are TextViews, so their text is included too.
     */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static String tabText(FragmentActivity main, int tab) throws Exception {
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(tab, false);
        // The condition is never true and the result is ignored, so the call is made only for the
        // idling it does, which lets the selected page appear before the window's text is read.
        AppRun.idleUntil(() -> false, 200);
        return texts(main.getWindow().getDecorView());
    }

    @Test
    public void settingThePasswordSwitchesTabsToTeenSets() throws Exception {
        Activity passTwo = enterTwice("1234", "1234");
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(passTwo.isFinishing());
        assertEquals("1234", MMKVUtil.INSTANCE.getString("minor_pass"));
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(tabText(main, 1).contains("专注青少年学习陪伴"));
        assertTrue(tabText(main, 2).contains("我心情不好时，可以把AI当成出气筒骂它吗?"));
    }

    @Test
    public void secondEntryThatDiffersIsRefused() throws Exception {
        Activity passTwo = enterTwice("1234", "4321");
        assertEquals("两次密码输入不一样，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(passTwo.isFinishing());
        assertFalse(MMKVUtil.INSTANCE.getBoolean("minor_pass_open", false));
    }

    @Test
    public void closingNeedsTheRightPassword() throws Exception {
        enterTwice("2468", "2468");
        Activity verify = AppRun.start(MinorVerifyThePasswordActivity.class, new Intent());
        type(verify, "1357");
        assertEquals("密码输入错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(MMKVUtil.INSTANCE.getBoolean("minor_pass_open", false));
        type(verify, "2468");
        assertEquals("验证密码成功，退出青少年模式成功", ShadowToast.getTextOfLatestToast());
        assertFalse(MMKVUtil.INSTANCE.getBoolean("minor_pass_open", false));
    }

    @Test
    public void atNightTheChatStaysClosedInTeenMode() throws Exception {
        enterTwice("1234", "1234");
        MmkvUtils.INSTANCE.setLogin(true);
        // The clock's hour of day is set to 23:00 through the default time zone.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Hours to add to UTC so that the local hour is 23; the +24 and the modulo keep the result
        // in 0..23. For example, at 09 UTC this gives (23 - 9 + 24) % 24 = 14, so the zone is
        // GMT+14.
        int offset = ((23 - utcHour) + 24) % 24;
        // Offsets above 14 are written as the negative 24 - offset, which keeps them in -9..+14.
        // For example, at 06 UTC the offset 17 becomes GMT-7, and 6 - 7 gives 23:00 on the
        // previous day.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset > 14 ? "-" + (24 - offset) : "+" + offset)));
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Showing page 2 puts its fragment into the fragment manager before the search for a
        // HomeFragment; findFirst().get() throws if none is there.
        tabText(main, 2);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
            .filter(f -> f instanceof HomeFragment).findFirst().get();
        AppRun.tap(main, home.requireView().findViewById(com.zalbedex.chat.R.id.tvChat));
        AppRun.idleUntil(() -> false, 200);
        assertTrue(home.getChildFragmentManager().findFragmentByTag("tip_dialog") instanceof TimeTipDialog);
        // The voice chat of the 语音对话 tab stays closed too.
        tabText(main, 1);
        // "f1" is ViewPager2's FragmentStateAdapter tag, "f" plus the item id, which is page 1
        // with default ids; tabText(main, 1) has just shown that page.
        RoleFragment roles = (RoleFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        AppRun.tap(main, roles.getMBinding().tvChat);
        AppRun.idleUntil(() -> false, 200);
        assertTrue(roles.getChildFragmentManager().findFragmentByTag("tip_dialog") instanceof TimeTipDialog);
        // Neither tap may have started an activity: in teen mode at night each tap shows the tip
        // dialog instead.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
