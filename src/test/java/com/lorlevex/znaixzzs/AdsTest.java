/*
 * Robolectric tests of the app's ad behaviour. Each test configures the shared backend object,
 * drives the app to MainActivity through AppRun, acts on the UI, and checks both what is drawn and
 * which requests reached the backend. An ad counts as visible when the view tree holds a TextView
 * reading 广告. Shown ads are counted by filtering recorded requests on path, ad_type and the
 * scene's code id read from MMKV. Counts are taken before acting and compared after, because
 * requests from earlier steps stay recorded.
 */
package com.lorlevex.znaixzzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fentetix.common.model.AdItem;
import com.fentetix.common.ui.splash.fragment.SplashAdFragment;
import com.fentetix.common.utils.MmkvUtils;
import com.fentetix.mod_tools.ui.OcrTextActivity;
import com.lorlevex.znaixzzs.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.BackendStandIn;

/** Ads on the stand-in ad SDK, with the per-scene config the backend stand-in serves at start-up. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // Tests change this object's config before AppRun.toMain, so the app fetches the changed
        // scenes at start-up.
        backend = AppRun.servers().backend;
    }

    /** The stand-in is shared by every test: back to its defaults (100000010 is its reward code id). */
    @After
    public void restore() {
        backend.setShowAllAd(true);
        backend.setSceneStatus("tabSwitch", true);
        backend.setScene("reward", "100000010", 5, true);
    }

    /**
     * Depth-first search that returns true as soon as any TextView shows exactly 广告; contentEquals
     * compares characters, so spans on the text do not matter.
     */
    private static boolean showsAd(View view) {
        if (view instanceof TextView && "广告".contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsAd(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes the code id from the AdItem the app cached under the scene name, so it matches what
     * the app fetched.
     */
    private static String code(String scene) {
        return MmkvUtils.INSTANCE.getObject(scene, AdItem.class).getAd_code_id();
    }

    /** Requests to path whose body names the ad type and holds the given JSON member. */
    private long posted(String path, String adType, String member) {
        // Plain substring checks on the body, so key spelling and spacing must match exactly, e.g.
        // "ad_type":"reward" with no space after the colon.
        return backend.requests().stream().filter(r -> r.path.equals(path)
            && r.body.contains("\"ad_type\":\"" + adType + "\"") && r.body.contains(member)).count();
    }

    private long shown(String adType, String scene) {
        // A show is a submitEvent request with the ad type and the scene's media_id; for example,
        // an interstitial whose cached code id is X must carry "media_id":"X".
        return posted("api/adEvent/submitEvent", adType, "\"media_id\":\"" + code(scene) + "\"");
    }

    private View tab(AppCompatActivity main) {
        // Fifth child of bottomTab; clicking it is the tab switch that triggers the tabSwitch
        // scene.
        return ((ViewGroup) main.findViewById(R.id.bottomTab)).getChildAt(4);
    }

    @Test
    public void tabSwitchShowsItsInterstitialAndReportsIt() throws Exception {
        AppCompatActivity main = AppRun.toMain();
        // Baseline count, so the test checks for exactly one more show rather than an absolute
        // number.
        long before = shown("interstitial", "tabSwitch");
        assertFalse(showsAd(main.getWindow().getDecorView()));
        tab(main).performClick();
        assertTrue(showsAd(main.getWindow().getDecorView()));
        assertTrue(AppRun.idleUntil(() -> shown("interstitial", "tabSwitch") == before + 1, 5_000));
        // The show event can reach the backend before the looper turn that closes the ad.
        assertTrue(AppRun.idleUntil(() -> !showsAd(main.getWindow().getDecorView()), 5_000));
        // Checked again after the ad closes, so a second report would fail the test.
        assertEquals(before + 1, shown("interstitial", "tabSwitch"));
    }

    @Test
    public void tabSwitchSceneOffShowsNoInterstitial() throws Exception {
        backend.setSceneStatus("tabSwitch", false);
        AppCompatActivity main = AppRun.toMain();
        long before = shown("interstitial", "tabSwitch");
        tab(main).performClick();
        assertFalse(showsAd(main.getWindow().getDecorView()));
        // The condition never holds, so this only gives queued work time to reach the backend
        // before the count is compared.
        AppRun.idleUntil(() -> false, 500);
        assertEquals(before, shown("interstitial", "tabSwitch"));
    }

    @Test
    public void masterSwitchOffShowsNoInterstitialAndBackLeavesAtOnce() throws Exception {
        backend.setShowAllAd(false);
        AppCompatActivity main = AppRun.toMain();
        // Confirms the app stored the master switch it fetched; the default true means a missing
        // key also fails.
        assertFalse(MmkvUtils.INSTANCE.getBoolean("isShowAllAd", true));
        tab(main).performClick();
        assertFalse(showsAd(main.getWindow().getDecorView()));
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
        // Back leaves at once, and no SplashAdFragment was added for the exit ad.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof SplashAdFragment));
    }

    @Test
    public void backOnMainShowsBothExitAdsThenLeaves() throws Exception {
        AppCompatActivity main = AppRun.toMain();
        long first = shown("splash", "exitSplashFirst");
        long second = shown("splash", "exitSplashSecond");
        main.getOnBackPressedDispatcher().onBackPressed();
        // Back first shows the exit splash fragment; only after it does the activity finish, and
        // each of the two exit scenes reports one show.
        assertTrue(AppRun.idleUntil(() -> main.getSupportFragmentManager().getFragments().stream()
            .anyMatch(f -> f instanceof SplashAdFragment), 2_000));
        assertTrue(AppRun.idleUntil(main::isFinishing, 5_000));
        assertTrue(AppRun.idleUntil(() -> shown("splash", "exitSplashFirst") == first + 1
            && shown("splash", "exitSplashSecond") == second + 1, 5_000));
    }

    private static boolean exitAdVisible(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream()
            .anyMatch(f -> f instanceof SplashAdFragment && f.isVisible());
    }

    /** Presses back, then runs the main looper one message at a time until the exit splash shows. */
    private static boolean backShowsExitAd(MainActivity main) {
        main.getOnBackPressedDispatcher().onBackPressed();
        // At most 100 tasks, so a missing ad cannot loop forever; stepping one task at a time
        // stops as soon as the ad is visible, before later queued tasks run.
        for (int i = 0; i < 100 && !exitAdVisible(main); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return exitAdVisible(main) && !main.isFinishing();
    }

    @Test
    public void exitAdOutlivesRestoreAndBackOnItLeaves() throws Exception {
        AppRun.toMain();
        // A second MainActivity built after AppRun.toMain; its back press is the one under test.
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(backShowsExitAd(shown.get()));
        Bundle state = new Bundle();
        shown.saveInstanceState(state);
        // An activity rebuilt from the saved state must show the exit ad again, so the fragment
        // survives recreation.
        assertTrue(exitAdVisible(Robolectric.buildActivity(MainActivity.class).setup(state).get()));
        // A fresh activity without saved state: back shows the ad, and a second back while it is
        // visible finishes the activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(backShowsExitAd(main));
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    private OcrTextActivity ocrText() {
        // ocrRes carries the text the screen shows and btn_copy copies.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OcrTextActivity.class).putExtra("ocrRes", "识别出的文字");
        return Robolectric.buildActivity(OcrTextActivity.class, intent).setup().get();
    }

    @Test
    public void rewardLetsOcrTextBeCopied() throws Exception {
        AppRun.toMain();
        OcrTextActivity ocr = ocrText();
        ClipboardManager clipboard = ocr.getSystemService(ClipboardManager.class);
        ocr.findViewById(com.fentetix.mod_tools.R.id.btn_copy).performClick();
        // Nothing is copied right after the click; the clip appears only once the reward flow
        // completes.
        assertFalse(clipboard.hasPrimaryClip());
        assertTrue(AppRun.idleUntil(clipboard::hasPrimaryClip, 2_000));
        assertEquals("识别出的文字", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void rewardLoadErrorIsUploadedAndCopiesNothing() throws Exception {
        backend.setScene("reward", "", 5, true);
        AppRun.toMain();
        OcrTextActivity ocr = ocrText();
        ClipboardManager clipboard = ocr.getSystemService(ClipboardManager.class);
        // Baseline of reward error uploads with error_code 40006, taken before the click so only
        // new uploads count.
        long errors = posted("api/log/uploadAdError", "reward", "\"error_code\":40006");
        ocr.findViewById(com.fentetix.mod_tools.R.id.btn_copy).performClick();
        assertTrue(AppRun.idleUntil(() -> posted("api/log/uploadAdError", "reward", "\"error_code\":40006") > errors, 5_000));
        // A failed reward must leave the clipboard empty.
        assertFalse(clipboard.hasPrimaryClip());
    }
}
