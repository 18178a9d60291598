/*
 * Drives the launcher through its privacy dialog under Robolectric. Agreeing must reach
 * MainActivity, with the acceptance flag and the ad app name from the backend config stored in
 * MmkvUtils. Disagreeing must finish the splash screen and store nothing. setUp registers the ad
 * app on servers.backend before each test, so the name checked later comes from that registration.
 */
package com.lorlevex.znaixzzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.fentetix.common.utils.MmkvUtils;
import com.lorlevex.znaixzzs.ui.main.MainActivity;
import com.lorlevex.znaixzzs.ui.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandIns;

/** The app's start: launcher, privacy dialog, start-up config, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StandIns servers;

    @Before
    public void setUp() throws Exception {
        servers = AppRun.servers();
        servers.backend.setAdApp("5123456", "AI助手测试");
    }

    private Activity launch() throws Exception {
        // Fails early if the manifest's launcher changes, because both tests depend on the dialog
        // that SplashActivity shows when it starts.
        assertEquals(SplashActivity.class, AppRun.launcherClass());
        return AppRun.start(AppRun.launcherClass(), new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void agreeingReachesMainWithConfigFromBackend() throws Exception {
        Activity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.fentetix.common.R.id.dialog_agree).performClick();
        // The next screen is not checked right after the click; the test waits up to 20000 ms for
        // a started activity, which leaves time for the start-up requests the click triggers.
        assertTrue(AppRun.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 20_000));
        Activity main = AppRun.next(splash);
        assertTrue(main instanceof MainActivity);
        assertEquals("1", MmkvUtils.INSTANCE.getString("isPrivacyPolicyAccepted", ""));
        assertEquals("AI助手测试", MmkvUtils.INSTANCE.getString("adAppName", ""));
        assertTrue(servers.backend.requests().stream().anyMatch(r -> r.path.endsWith("api/config/getAdConfig/v2")));
    }

    @Test
    public void disagreeingClosesTheApp() throws Exception {
        Activity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(com.fentetix.common.R.id.dialog_disagree).performClick();
        assertTrue(splash.isFinishing());
        // The empty default passed to getString comes back, so no non-empty acceptance value was
        // written.
        assertEquals("", MmkvUtils.INSTANCE.getString("isPrivacyPolicyAccepted", ""));
    }
}
