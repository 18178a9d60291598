/*
 * A single Robolectric run starts the launcher activity, agrees to its privacy dialog and follows
 * it to the next activity. It then steps that screen's ViewPager2 through every page, printing
 * each page fragment's class and visible texts, and draws the first page's window into a PNG.
 * findPager and collect both walk the view tree depth-first, and each page's fragment is looked up
 * by the tag ViewPager2's adapter gives it.
 */
package com.lorlevex.znaixzzs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test suite): the stand-ins, the launcher, agree to the
 * privacy dialog, the main screen; prints what each tab shows and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void run() throws Exception {
        System.out.println("stand-ins: backend " + AppRun.servers().backend.baseUrl());
        Activity splash = AppRun.start(AppRun.launcherClass(), new Intent(Intent.ACTION_MAIN));
        System.out.println("started " + splash.getClass().getName() + ", agreeing to the privacy dialog");
        ShadowDialog.getLatestDialog().findViewById(com.fentetix.common.R.id.dialog_agree).performClick();
        // Waits for up to 20000 for the splash to start another activity.
        AppRun.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 20_000);
        FragmentActivity main = (FragmentActivity) AppRun.next(splash);
        System.out.println("reached " + main.getClass().getName());
        // The first ViewPager2 found depth-first under the decor view; a null result would make
        // the loop below throw.
        ViewPager2 pager = findPager(main.getWindow().getDecorView());
        for (int tab = 0; tab < pager.getAdapter().getItemCount(); tab++) {
            // Jumps without smooth scrolling, then waits 300 with a condition that never holds, so
            // the page's fragment can attach.
            pager.setCurrentItem(tab, false);
            AppRun.idleUntil(() -> false, 300);
            // FragmentStateAdapter tags each page fragment with "f" plus its item id, which is the
            // position unless getItemId is overridden; a missing fragment prints "-".
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("f" + tab);
            System.out.println("tab " + tab + ": " + (f == null ? "-" : f.getClass().getSimpleName() + " " + texts(f.getView())));
        }
        pager.setCurrentItem(0, false);
        AppRun.idleUntil(() -> false, 300);
        View root = main.getWindow().getDecorView();
        // The qualifiers give a 720x1280 pixel screen (360x640 dp times the xhdpi factor of 2);
        // the bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the target folder must already exist, or
        // FileOutputStream throws.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static ViewPager2 findPager(View v) {
        if (v instanceof ViewPager2) return (ViewPager2) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ViewPager2 p = findPager(g.getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    /**
     * Gives visible, non-empty texts in tree order, each in brackets and trimmed at the end, for
     * example "[Home] [Files]".
     */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString().trim();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is invisible or gone is skipped along with its whole subtree.
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.widget.TextView) {
            CharSequence t = ((android.widget.TextView) v).getText();
            if (t != null && t.length() > 0) sb.append('[').append(t).append("] ");
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
