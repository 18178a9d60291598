/*
 * Robolectric tests drive the work-report screen the way a user would: they tap rows of the
 * template and layout lists, answer the picture selector with generated PNG files and press save.
 * They then read the newest "report_" image row from the chat Room database to check the written
 * picture's size, and check that the file manager's picture tab lists it. Other tests round-trip
 * the reporter name and date through the content editor by handing its result back by hand, check
 * the two validation toasts, and check that layout taps change only the photo grid's span. Each
 * test starts from setUp's state: the servers call, the logged-in flag, granted media permissions
 * and the main activity.
 */
package com.lorlevex.znaixzzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentetix.common.utils.MmkvUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorlevex.znaixzzs.ui.main.MainActivity;
import com.zalbedex.chat.R;
import com.zalbedex.chat.room.AppFile;
import com.zalbedex.chat.room.ChatDatabase;
import com.zalbedex.chat.ui.EditReportContentActivity;
import com.zalbedex.chat.ui.WorkReportActivity;
import com.zalbedex.chat.ui.fragment.FileMannegerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executors;

/** The work report: header template, photo layout, edited reporter and date, saved behind the report's reward ad. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest {

    /**
     * Robolectric's application, used as the context for the generated media entries and for
     * opening the chat database.
     */
    private Application app;
    /**
     * Main screen reached in setUp; the save test later opens its file tab there to find the saved
     * report.
     */
    private MainActivity main;

    /** Splash with the privacy agreed, so the start-up ad config (the report's reward scene) is fetched. */
    @Before
    public void setUp() throws Exception {
        AppRun.servers();
        app = RuntimeEnvironment.getApplication();
        // Sets the MMKV login flag before the main screen is reached below.
        MmkvUtils.INSTANCE.setLogin(true);
        // Grants image and video read permissions up front, so checks for them pass without a
        // runtime request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        main = AppRun.toMain();
        // Moves PictureSelector's last click time far into the past, so the first tap on the add
        // button is not taken as a repeated quick click.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", -10_000L);
    }

    private WorkReportActivity report() throws Exception {
        // The report screen is started fresh each call, with no extras.
        WorkReportActivity report = AppRun.start(WorkReportActivity.class, new Intent(app, WorkReportActivity.class));
        // Passes a condition that never holds, with 500 as the limit, giving the screen's list
        // loading time before the caller taps anything.
        AppRun.idleUntil(() -> false, 500);
        return report;
    }

    /**
     * Scrolls to the row and lays the list out at 1920 high first, because
     * findViewHolderForAdapterPosition gives null for a row with no bound view holder, and the
     * click would then throw.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppRun.layOut(list, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the add button and answers the PictureSelector screen as if the files were chosen there. */
    private void addPhotos(WorkReportActivity report, File... files) {
        // The click must come first: it starts the selector for a result, and without it
        // getNextStartedActivityForResult below has nothing to return.
        report.findViewById(R.id.img_add).performClick();
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        for (File file : files) {
            chosen.add(LocalMedia.generateLocalMedia(app, file.getAbsolutePath()));
        }
        Intent data = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen);
        // Delivers RESULT_OK with the chosen entries under the selector's result key, as the real
        // selector screen would, to the request the add button made.
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }

    private AppFile newestReport() {
        try {
            // Room rejects queries on the main thread by default, so the query runs on its own
            // single-thread executor and get() waits for it. The lambda keeps image rows whose
            // name starts with "report_" and returns the one with the highest id, or null when
            // none exists.
            return Executors.newSingleThreadExecutor().submit(() -> ChatDatabase.Companion.getDatabase(app).appFileDao()
                    .getFilesByType(AppFile.TYPE_IMAGE).stream().filter(f -> f.getFileName().startsWith("report_"))
                    .max((a, b) -> Long.compare(a.getId(), b.getId())).orElse(null)).get();
        } catch (Exception e) {
            // Wraps the checked exceptions of get() so callers and lambdas need not declare them.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void savesReportPictureForTemplateAndColumnsAndListsIt() throws Exception {
        File red = AppRun.picture("red.png", 200, 100, Color.RED);
        File blue = AppRun.picture("blue.png", 200, 100, Color.BLUE);
        File green = AppRun.picture("green.png", 200, 100, Color.GREEN);
        File[] photos = {red, blue, green, AppRun.picture("grey.png", 200, 100, Color.GRAY)};
        // {template row, layout row, grid height, photos}: one column stacks 1080x540 photos, two put 540x720
        // cells in rows; three columns with four photos pad the last row's lone photo to the row.
        int[][] cases = {{1, 0, 3 * 540, 3}, {4, 1, 2 * 720, 3}, {2, 2, 2 * 480, 4}};
        // The working directory's listing is taken before any save, so the final assertion can
        // show that no save left files there.
        File workDir = new File(System.getProperty("user.dir"));
        String[] workFiles = workDir.list();
        String saved = null;
        // Each case opens a fresh report screen, so template, layout and photos never carry over
        // from the previous case.
        for (int[] c : cases) {
            WorkReportActivity report = report();
            tapRow(report.findViewById(R.id.recyclerview_model), c[0]);
            tapRow(report.findViewById(R.id.recyclerview_pic), c[1]);
            // copyOf takes the first c[3] photos: three for the first two cases, all four for the
            // last.
            addPhotos(report, java.util.Arrays.copyOf(photos, c[3]));
            View top = report.findViewById(R.id.frame_top);
            // Header height scaled to the output's 1080-pixel width; for example, a 720x300 frame
            // gives round(300 * 1080 / 720) = 450.
            int header = Math.round(top.getHeight() * 1080f / top.getWidth());
            // Remembering the previous newest row lets the wait below tell this case's save apart
            // from the row a previous case wrote.
            AppFile before = newestReport();
            report.findViewById(R.id.tv_save).performClick();
            // Polls for up to 60000 until a report row with a new id shows up.
            assertTrue(AppRun.idleUntil(() -> {
                AppFile now = newestReport();
                return now != null && (before == null || now.getId() != before.getId());
            }, 60_000));
            // Only the last case's name survives the loop; it is the name looked for in the file
            // list.
            saved = newestReport().getFileName();
            int[] wh = AppRun.size(new File(newestReport().getFilePath()));
            assertEquals(1080, wh[0]);
            // Width must be exactly 1080. Height is the header plus the case's grid height, for
            // example 450 + 3 * 540 = 2070 in the first case, with 1 pixel allowed for rounding.
            assertEquals(header + c[2], wh[1], 1);
        }
        // Intermediate files stay in the app's folders.
        assertEquals(java.util.Arrays.asList(workFiles), java.util.Arrays.asList(workDir.list()));

        ((ViewGroup) main.findViewById(com.lorlevex.znaixzzs.R.id.bottomTab)).getChildAt(3).performClick();
        // get() throws if tapping the fourth bottom tab did not add a FileMannegerFragment.
        FileMannegerFragment files = (FileMannegerFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FileMannegerFragment).findFirst().get();
        files.getMBinding().tabLayout.getTabAt(1).select();
        // A copy the lambda can capture, since saved is reassigned in the loop and so is not
        // effectively final.
        String name = saved;
        // Each poll lays the list out at 1920 high and checks only its attached children, so the
        // saved file has to be among the rows that fit.
        assertTrue(AppRun.idleUntil(() -> {
            RecyclerView list = main.findViewById(R.id.rvPictureFiles);
            if (list == null || list.getAdapter() == null) return false;
            AppRun.layOut(list, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (contains(list.getChildAt(i), name)) return true;
            }
            return false;
        }, 5_000));
    }

    /**
     * Depth-first search for a TextView anywhere under view whose text contains the given string.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void editedReporterAndDateReachTheHeader() throws Exception {
        WorkReportActivity report = report();
        report.findViewById(R.id.frame_top).performClick();
        // Tapping the header opens the editor for a result; building the editor from that same
        // intent gives it the extras the report screen sent.
        Intent toEditor = shadowOf(report).getNextStartedActivityForResult().intent;
        EditReportContentActivity editor = Robolectric.buildActivity(EditReportContentActivity.class, toEditor).setup().get();
        ((EditText) editor.findViewById(R.id.ed_name)).setText("张三");
        editor.findViewById(R.id.tv_time).performClick();
        // The latest dialog is the date picker opened from tv_time; its DatePicker is taken as the
        // first child of the dialog's custom frame.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).updateDate(2026, 2, 9);
        // DatePicker months are zero-based, so the month argument 2 above shows as 03 in the
        // asserted text.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work, so the chosen date reaches tv_time before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String time = ((TextView) editor.findViewById(R.id.tv_time)).getText().toString();
        // Only the start is checked; whatever follows the date is read back from the field as it
        // is and reused in the header check.
        assertTrue(time, time.startsWith("2026-03-09"));
        editor.findViewById(R.id.tv_save).performClick();
        // Robolectric does not carry one activity's setResult back to another on its own, so the
        // editor's result code and intent are handed to the report screen here.
        shadowOf(report).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The header labels put their fixed prefixes before the name and before the time text read
        // back above.
        assertEquals("汇报人：张三", ((TextView) report.findViewById(R.id.tv_reporter1)).getText().toString());
        assertEquals("汇报时间：" + time, ((TextView) report.findViewById(R.id.tv_time1)).getText().toString());
    }

    @Test
    public void editorAsksForReporterFirst() throws Exception {
        // Built without extras, so the reporter field is still empty when save is pressed.
        EditReportContentActivity editor = Robolectric.buildActivity(EditReportContentActivity.class).setup().get();
        editor.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入汇报人", AppRun.toast());
    }

    @Test
    public void savingBeforeAnyPhotoGetsTheMessage() throws Exception {
        WorkReportActivity report = report();
        report.findViewById(R.id.tv_save).performClick();
        // Polls for up to 10000 until the last toast has this text.
        assertTrue(AppRun.idleUntil(() -> "请先选择图片".equals(AppRun.toast()), 10_000));
    }

    /** Template row n shows template n + 1; a layout choice changes the columns only; re-tapping it keeps them. */
    @Test
    public void layoutChoicesChangeColumnsOnly() throws Exception {
        WorkReportActivity report = report();
        tapRow(report.findViewById(R.id.recyclerview_model), 2);
        assertNotNull(report.findViewById(R.id.tv_reporter3));
        RecyclerView layouts = report.findViewById(R.id.recyclerview_pic);
        // The same layout row is tapped twice, and the grid must still have 3 spans. The header
        // check is repeated to show the layout taps did not swap the template.
        tapRow(layouts, 2);
        tapRow(layouts, 2);
        assertEquals(3, ((GridLayoutManager) ((RecyclerView) report.findViewById(R.id.rv_photos)).getLayoutManager()).getSpanCount());
        assertNotNull(report.findViewById(R.id.tv_reporter3));
    }
}
