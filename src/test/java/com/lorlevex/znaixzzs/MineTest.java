/*
 * Robolectric tests for the 我的 tab and the shared screens it leads to, checking what the screens
 * show, what MMKV holds afterwards and what the backend in AppRun.servers() received. The kept
 * servers value exposes that backend's side, such as SMS codes, feedback entries and its base URL.
 * mineTab builds a new MainActivity for each call and selects tab 4. tap clicks with performClick
 * and touch dispatches a real tap through AppRun.tap; both idle and return the next started
 * screen. page fetches the URL that a browser screen's WebView last loaded, so assertions check
 * the content actually served. Login state lives in MmkvUtils: tests either set it directly or
 * check it after a flow.
 */
package com.lorlevex.znaixzzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fentetix.common.constant.Constant;
import com.fentetix.common.ui.FragmentHostActivity;
import com.fentetix.common.ui.UninstallDialogActivity;
import com.fentetix.common.ui.login.LoginActivity;
import com.fentetix.common.ui.mine.AdHelpStep2Activity;
import com.fentetix.common.ui.mine.PrivateZxActivity;
import com.fentetix.common.ui.splash.fragment.DeviceFragment;
import com.fentetix.common.utils.IntentStarter;
import com.fentetix.common.utils.MmkvUtils;
import com.lorlevex.znaixzzs.ui.main.MainActivity;
import com.lorlevex.znaixzzs.ui.splash.SplashActivity;
import com.zalbedex.combase.bean.Page;
import com.zalbedex.combase.route.FragmentContainerActivity;
import com.zalbedex.combase.route.NRoute;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.StandIns;

/** The 我的 tab and the common screens it opens: login, cache, policy pages, about, settings, feedback, connect us. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Kept so that tests can read what the backend received and the codes it issued.
     */
    private StandIns servers;

    @Before
    public void setUp() throws Exception {
        servers = AppRun.servers();
        // Accepted before any screen is built; policyPagesFromMineLoginAndSplash removes the flag
        // again to bring back the splash consent dialog.
        MmkvUtils.INSTANCE.putString("isPrivacyPolicyAccepted", "1");
    }

    /** The main screen with tab 4 (我的) selected. */
    private MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomTab)).getChildAt(4).performClick();
        // Idling runs the work the tab switch posted, so the 我的 views exist when callers look them
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * performClick ignores where the view is on screen; touch below uses a real tap instead, for
     * views whose handling depends on that.
     */
    private static Activity tap(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return AppRun.next(from);
    }

    /** Taps the view where a user sees it on a 360x640dp phone; the screen it opened. */
    private static Activity touch(Activity from, int id) throws Exception {
        AppRun.tap(from, from.findViewById(id));
        return AppRun.next(from);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Depth-first search that returns the first WebView under the view, or null when the tree has
     * none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** The page the browser screen loaded, fetched from where it points. */
    private static String page(Activity browser) throws Exception {
        // Uses the first WebView in the screen's window and the URL that Robolectric recorded as
        // last loaded.
        String url = shadowOf(webView(browser.getWindow().getDecorView())).getLastLoadedUrl();
        // toASCIIString percent-encodes any non-ASCII characters in the URL so that java.net.URL
        // can open it; the body is read whole as UTF-8.
        try (InputStream in = new URL(java.net.URI.create(url).toASCIIString()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String toast() {
        // Idles first, so a toast posted from a click handler is shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private LoginActivity loginScreen(String phone) throws Exception {
        LoginActivity login = (LoginActivity) touch(mineTab(), R.id.iv_header);
        ((CheckBox) login.findViewById(com.fentetix.common.R.id.cb_check)).setChecked(true);
        type(login, com.fentetix.common.R.id.phoneInput, phone);
        return login;
    }

    @Test
    public void smsLoginStoresTheUserAndMineShowsThePhone() throws Exception {
        LoginActivity login = loginScreen("13800138000");
        login.findViewById(com.fentetix.common.R.id.getCodeButton).performClick();
        // Polls until the backend has issued a code for this number, then types exactly that code.
        assertTrue(AppRun.idleUntil(() -> servers.backend.smsCode("13800138000") != null, 10_000));
        type(login, com.fentetix.common.R.id.codeInput, servers.backend.smsCode("13800138000"));
        login.findViewById(com.fentetix.common.R.id.loginButton).performClick();
        assertTrue(AppRun.idleUntil(login::isFinishing, 10_000));
        assertTrue(AppRun.next(login) instanceof MainActivity);
        assertTrue(MmkvUtils.INSTANCE.isLogin());
        assertTrue(MmkvUtils.INSTANCE.getUserId() > 0);
        // The tab masks the middle four digits: 13800138000 is shown as 138****8000.
        assertEquals("138****8000", ((TextView) mineTab().findViewById(R.id.tv_user_phone)).getText().toString());
    }

    @Test
    public void loginRefusesEmptyOrWrongInput() throws Exception {
        LoginActivity login = loginScreen("");
        login.findViewById(com.fentetix.common.R.id.loginButton).performClick();
        // With both fields empty, the login click is refused locally with a toast.
        assertEquals("手机号或验证码不能为空", toast());
        type(login, com.fentetix.common.R.id.phoneInput, "1380013");
        login.findViewById(com.fentetix.common.R.id.getCodeButton).performClick();
        // A 7-digit number fails the 11-digit check before any code is requested.
        assertEquals("请输入有效的11位手机号", toast());
        type(login, com.fentetix.common.R.id.phoneInput, "13900139000");
        type(login, com.fentetix.common.R.id.codeInput, "000000");
        login.findViewById(com.fentetix.common.R.id.loginButton).performClick();
        // The well-formed number and the code 000000 reach the backend, which rejects the code,
        // and the login flag stays false.
        assertTrue(AppRun.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertFalse(MmkvUtils.INSTANCE.isLogin());
    }

    private MainActivity loggedInMine() {
        // Set before mineTab builds the screen, so the tab renders in the logged-in state.
        MmkvUtils.INSTANCE.setLoginPhone("13800138000");
        MmkvUtils.INSTANCE.setLogin(true);
        return mineTab();
    }

    @Test
    public void logoutAndConfirmedZhuxiaoClearTheLogin() throws Exception {
        MainActivity main = loggedInMine();
        main.findViewById(R.id.actvLoginout).performClick();
        assertFalse(MmkvUtils.INSTANCE.isLogin());
        assertEquals("立即登录", ((TextView) main.findViewById(R.id.tv_user_phone)).getText().toString());

        main = loggedInMine();
        main.findViewById(R.id.zxLoginout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm button belongs to a DialogX dialog in the activity's own window, so it is
        // found under the decor view.
        main.getWindow().getDecorView().findViewById(com.kongzue.dialogx.R.id.btn_selectPositive).performClick();
        assertEquals("注销成功", toast());
        assertEquals("", MmkvUtils.INSTANCE.getLoginPhone());
    }

    @Test
    public void toolScreenOpensLoginWhenLoggedOut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tap(main, com.zalbedex.chat.R.id.jrzf) instanceof LoginActivity);
    }

    @Test
    public void cacheSizeShownAndCleared() throws Exception {
        // A 4096-byte cache file is displayed as 4096 / 1024 = "4.00KB".
        Files.write(new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "c.bin").toPath(), new byte[4096]);
        MainActivity main = mineTab();
        assertEquals("4.00KB", ((TextView) main.findViewById(R.id.tvCacheSize)).getText().toString());
        main.findViewById(R.id.tvClearCache).performClick();
        assertEquals("清理成功", toast());
        // After clearing, the size label changes to the different format "0K".
        assertEquals("0K", ((TextView) main.findViewById(R.id.tvCacheSize)).getText().toString());
        main.findViewById(R.id.tvCheckUpdate).performClick();
        assertEquals("已是最新版本", toast());
    }

    @Test
    public void policyPagesFromMineLoginAndSplash() throws Exception {
        assertTrue(page(tap(mineTab(), R.id.tvPrivateZC)).contains("隐私政策"));
        assertTrue(page(tap(mineTab(), R.id.tvUserXY)).contains("用户协议"));
        assertTrue(page(tap(loginScreen(""), com.fentetix.common.R.id.userLink)).contains("用户协议"));

        MmkvUtils.INSTANCE.remove("isPrivacyPolicyAccepted");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView text = ShadowDialog.getLatestDialog().findViewById(com.fentetix.common.R.id.dialog_text);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        assertTrue(page(AppRun.next(splash)).contains("用户协议"));
    }

    @Test
    public void aboutUsThreeTapsShowInfoAndTenTapsOpenSettings() throws Exception {
        MmkvUtils.INSTANCE.putString("adAppName", "AI助手测试");
        Activity about = tap(mineTab(), R.id.tvAboutUs);
        TextView name = about.findViewById(com.fentetix.common.R.id.app_name);
        assertEquals("AI助手测试", name.getText().toString());
        // Three real taps on the app name make the channel label show Constant's channel value.
        for (int i = 0; i < 3; i++) AppRun.tap(about, name);
        assertEquals(Constant.INSTANCE.getChannel(about), ((TextView) about.findViewById(com.fentetix.common.R.id.tv_app_channel)).getText().toString());
        // Nine plain clicks and a tenth through tap: that tenth click is the one expected to open
        // the settings screen.
        for (int i = 0; i < 9; i++) about.findViewById(com.fentetix.common.R.id.btn_menu).performClick();
        Activity settings = tap(about, com.fentetix.common.R.id.btn_menu);
        assertEquals(servers.backend.baseUrl(), ((TextView) settings.findViewById(com.fentetix.common.R.id.tvRequestUrl)).getText().toString());
    }

    @Test
    public void settingsChangeBaseUrlAndAdSwitch() throws Exception {
        Activity settings = Robolectric.buildActivity(com.fentetix.common.ui.setting.AhfwSettingActivity.class).setup().get();
        CompoundButton adSwitch = settings.findViewById(com.fentetix.common.R.id.swOpenAd);
        // Each switch change updates both MmkvUtils and Constant at once, without any save step.
        adSwitch.setChecked(false);
        assertFalse(MmkvUtils.INSTANCE.isOpenAd());
        assertFalse(Constant.INSTANCE.isOpenAd());
        adSwitch.setChecked(true);
        assertTrue(Constant.INSTANCE.isOpenAd());
        settings.findViewById(com.fentetix.common.R.id.btnSwitchUrl).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.fentetix.common.R.id.etBaseUrl)).setText("http://127.0.0.1:9/");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The URL entered in the dialog is stored under "baseUrl" and also shown on the settings
        // screen.
        assertEquals("http://127.0.0.1:9/", MmkvUtils.INSTANCE.getString("baseUrl", ""));
        assertEquals("http://127.0.0.1:9/", ((TextView) settings.findViewById(com.fentetix.common.R.id.tvRequestUrl)).getText().toString());
    }

    @Test
    public void feedbackIsSubmittedToTheBackend() throws Exception {
        Activity feedback = tap(mineTab(), R.id.actvFeedback);
        type(feedback, com.fentetix.common.R.id.et_edit_text, "希望增加夜间模式");
        type(feedback, com.fentetix.common.R.id.et_mobile, "13800138000");
        feedback.findViewById(com.fentetix.common.R.id.btn_fb_submit).performClick();
        assertTrue(AppRun.idleUntil(feedback::isFinishing, 10_000));
        assertEquals("已提交成功", ShadowToast.getTextOfLatestToast());
        // The newest entry on the backend's feedback list holds the submitted content.
        assertEquals("希望增加夜间模式", servers.backend.feedbacks().get(servers.backend.feedbacks().size() - 1).get("content").getAsString());
    }

    @Test
    public void feedbackRefusesEmptyContent() throws Exception {
        Activity feedback = tap(mineTab(), R.id.actvFeedback);
        type(feedback, com.fentetix.common.R.id.et_mobile, "13800138000");
        feedback.findViewById(com.fentetix.common.R.id.btn_fb_submit).performClick();
        assertEquals("请填写反馈内容", toast());
        // With no content the screen stays open and shows the toast instead of submitting.
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void connectUsShowsServicePhoneAndItsHelpPages() throws Exception {
        // Written before the screen opens, so the connect-us screen reads it when it starts.
        MmkvUtils.INSTANCE.putBoolean("isShowAllAd", true);
        Activity connect = touch(mineTab(), R.id.rlActvConnectUs);
        TextView phone = connect.findViewById(com.fentetix.common.R.id.tv_feedback_phone);
        // The service phone arrives from the backend, so the label is polled until it is filled.
        assertTrue(AppRun.idleUntil(() -> phone.getText().toString().equals("客服电话：400-000-0000"), 10_000));
        Activity help = tap(connect, com.fentetix.common.R.id.ll_func1);
        assertNotNull(tap(help, com.fentetix.common.R.id.ac_btn2));
        assertTrue(page(tap(help, com.fentetix.common.R.id.ac_btn1)).contains("在线客服"));
        assertNotNull(tap(connect, com.fentetix.common.R.id.tv_example_title));
        assertTrue(page(tap(connect, com.fentetix.common.R.id.ll_func2)).contains("在线客服"));
    }

    @Test
    public void billExampleKeepsItsPictureWhenRecreated() throws Exception {
        ActivityController<AdHelpStep2Activity> example = Robolectric.buildActivity(AdHelpStep2Activity.class).setup();
        example.recreate();
        // The condition is never true, so this only lets 500 ms of posted work run after recreate.
        AppRun.idleUntil(() -> false, 500);
        ImageView picture = example.get().findViewById(com.fentetix.common.R.id.ad_help_img);
        // The picture set after recreation still comes from the same drawable resource.
        assertEquals(com.fentetix.common.R.drawable.ad_help_wechat, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void accountDeletionAndUninstallPrompt() throws Exception {
        MmkvUtils.INSTANCE.setLoginPhone("13800138000");
        MmkvUtils.INSTANCE.setLogin(true);
        PrivateZxActivity zx = Robolectric.buildActivity(PrivateZxActivity.class).setup().get();
        zx.findViewById(com.fentetix.common.R.id.tv_delete_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        zx.getWindow().getDecorView().findViewById(com.kongzue.dialogx.R.id.btn_selectPositive).performClick();
        assertFalse(MmkvUtils.INSTANCE.isLogin());

        UninstallDialogActivity un = Robolectric.buildActivity(UninstallDialogActivity.class).setup().get();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(com.fentetix.common.R.id.uninstall).performClick();
        // The uninstall button opens the system app-details settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(un).getNextStartedActivity().getAction());
        dialog.findViewById(com.fentetix.common.R.id.open_app).performClick();
        // The open-app button starts the app again from SplashActivity.
        assertTrue(AppRun.next(un) instanceof SplashActivity);
    }

    @Test
    public void toolAsksPermissionThroughTheDialog() throws Exception {
        // Logged in but without READ_MEDIA_IMAGES, which this class never grants in advance, so
        // the add click goes through the app's permission fragment.
        MmkvUtils.INSTANCE.setLogin(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentActivity tool = (FragmentActivity) tap(main, com.zalbedex.chat.R.id.ivTjsy);
        tool.findViewById(com.zalbedex.chat.R.id.imgAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(tool.getSupportFragmentManager().findFragmentByTag("AhfwPermissionRequestFragment"));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest req = shadowOf(tool).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, req.requestedPermissions[0]);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions);
        // The permission is granted in the shadow first, then the result is delivered by hand;
        // afterwards the fragment is gone and the picker has been started.
        tool.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, tool.getSupportFragmentManager().findFragmentByTag("AhfwPermissionRequestFragment"));
        assertNotNull(shadowOf(tool).getNextStartedActivity());
    }

    @Test
    public void fragmentHostAndRouteContainerShowTheirFragment() throws Exception {
        MainActivity main = mineTab();
        // startFragment opens a FragmentHostActivity, which adds the fragment under its simple
        // class name as the tag.
        IntentStarter.Companion.create(main).startFragment(DeviceFragment.class);
        FragmentActivity host = (FragmentActivity) AppRun.next(main);
        assertTrue(host instanceof FragmentHostActivity);
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("DeviceFragment") instanceof DeviceFragment);

        // The deep link names the fragment class, and FragmentContainerActivity shows it as its
        // first fragment.
        NRoute.Companion.withNavController(main).deepLink(new Page(DeviceFragment.class.getName(), false)).go();
        FragmentActivity container = (FragmentActivity) AppRun.next(main);
        assertTrue(container instanceof FragmentContainerActivity);
        assertTrue(container.getSupportFragmentManager().getFragments().get(0) instanceof DeviceFragment);
    }
}
