package com.lorlevex.znaixzzs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fentetix.common.net.BaseRequestClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.StandIns;

/** Test support: the stand-ins, the app's settings pointed at them, and the main looper driven until a condition holds. */
public final class AppRun {

    private static StandIns servers;

    private AppRun() {}

    /** Starts the stand-ins once per test JVM and points this test's app at them through its own settings. */
    public static StandIns servers() throws Exception {
        if (servers == null) {
            servers = StandIns.start();
        }
        Application app = RuntimeEnvironment.getApplication();
        BaseRequestClient.INSTANCE.setBaseUrl(app, servers.backend.baseUrl());
        BaseRequestClient.INSTANCE.setFuncBaseUrl(app, servers.backend.baseUrl());
        com.fentetix.common.utils.MmkvUtils.INSTANCE.putString("fileConvertUrl", servers.market.baseUrl());
        com.fentetix.common.utils.MmkvUtils.INSTANCE.putString("qianfanUrl", servers.qianfan.baseUrl());
        com.fentetix.common.utils.MmkvUtils.INSTANCE.putString("asrUrl", servers.asr.baseUrl());
        com.fentetix.common.utils.MmkvUtils.INSTANCE.putString("serviceUrl", servers.backend.baseUrl());
        com.fentetix.common.utils.MmkvUtils.INSTANCE.putString("imageClassifyUrl", servers.imageClassify.baseUrl());
        com.fentetix.common.utils.MmkvUtils.INSTANCE.putString("pic2pdfUrl", servers.market.baseUrl());
        com.fentetix.common.utils.MmkvUtils.INSTANCE.putString("ttsUrl", servers.tts.baseUrl() + "text2audio");
        return servers;
    }

    /** The class the manifest's launcher intent names. */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> launcherClass() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper (with its clock) in small steps, letting background requests answer, until done holds. */
    public static boolean idleUntil(BooleanSupplier done, long maxMillis) throws InterruptedException {
        for (long t = 0; t < maxMillis; t += 50) {
            if (done.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        return done.getAsBoolean();
    }

    /** Launcher, privacy dialog agreed, start-up config fetched: the main screen once its start-up has settled. */
    public static com.lorlevex.znaixzzs.ui.main.MainActivity toMain() throws Exception {
        Activity splash = start(launcherClass(), new Intent(Intent.ACTION_MAIN));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.fentetix.common.R.id.dialog_agree).performClick();
        org.junit.Assert.assertTrue(idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 20_000));
        com.lorlevex.znaixzzs.ui.main.MainActivity main = (com.lorlevex.znaixzzs.ui.main.MainActivity) next(splash);
        idleUntil(() -> false, 4_000);
        return main;
    }

    /** The next activity the given one started, created and resumed. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return start(type, intent);
    }

    /** A one-colour PNG of the given size in the app's files folder. */
    public static File picture(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Width and height of the picture file, read from its header. */
    public static int[] size(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new int[] {options.outWidth, options.outHeight};
    }

    /** Lays the view out 1080 wide and the given height, so a list binds the rows that fit. */
    public static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /**
     * Where a user sees the view on a 360x640dp phone: the activity's window is laid out at that size (a
     * scrolling parent scrolled to the view) and the view's centre returned in window pixels. Fails when
     * the view is hidden, has no size, lies off the screen or shows no word (in it or, for a picture, beside it).
     */
    public static float[] onScreen(Activity activity, View view) {
        View root = activity.getWindow().getDecorView();
        float density = activity.getResources().getDisplayMetrics().density;
        int w = Math.round(360 * density), h = Math.round(640 * density);
        layOut(root, w, h);
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        layOut(root, w, h);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || at[1] + view.getHeight() / 2 >= h || at[0] + view.getWidth() / 2 >= w) {
            throw new AssertionError(name + " can't be seen: " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1]);
        }
        if (!word(view) && !(view.getParent() instanceof android.view.ViewGroup && word((View) view.getParent()))) {
            throw new AssertionError(name + " shows no word");
        }
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** A finger going down, moving or up at the point, sent through the window as a user's touch goes. */
    public static void touch(Activity activity, int action, float[] at) {
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0], at[1], 0));
    }

    /** Taps the view where a user sees it (down and up at its centre, through the window). */
    public static void tap(Activity activity, View view) {
        float[] at = onScreen(activity, view);
        touch(activity, MotionEvent.ACTION_DOWN, at);
        touch(activity, MotionEvent.ACTION_UP, at);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean word(View v) {
        if (v instanceof TextView && (((TextView) v).getText().toString().trim().length() > 0 || ((TextView) v).getHint() != null)) return true;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View c = ((android.view.ViewGroup) v).getChildAt(i);
            if (c.getVisibility() == View.VISIBLE && word(c)) return true;
        }
        return false;
    }

    private static void layOut(View root, int w, int h) {
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
    }

    /** The latest toast's text once the main looper is idle (ToastUtils puts it in its own view's message TextView). */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
