/*
 * Robolectric tests that drive the main screen's document and picture tools and its file-list tab
 * end to end, then check the files written to disk and the AppFile rows in the Room database.
 * setUp sets shared state before MainActivity is built: AppRun.servers(), accepted policy and
 * login flags in MMKV, granted media permissions, an emptied FileProvider root cache and a rewound
 * PictureSelector click timer. A tool is opened through openTool and given its input either
 * through choose, which calls PictureSelector's result listener, or through pickDocument, which
 * answers the pending activity result. Its output is then found with newestRecord, which queries
 * the DAO off the main thread through background. The file-tab tests insert their own rows first
 * and reach them through filesTabList and confirmDialog.
 */
package com.lorlevex.znaixzzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fentetix.common.utils.MmkvUtils;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorlevex.znaixzzs.ui.main.MainActivity;
import com.zalbedex.chat.R;
import com.zalbedex.chat.room.AppFile;
import com.zalbedex.chat.room.AppFileDao;
import com.zalbedex.chat.room.ChatDatabase;
import com.zalbedex.chat.ui.CombinationImageActivity;
import com.zalbedex.chat.ui.CustomWaterMarkActivity;
import com.zalbedex.chat.ui.EditTextActivity;
import com.zalbedex.chat.ui.OfficeViewActivity;
import com.zalbedex.chat.ui.PhotoKBActivity;
import com.zalbedex.chat.ui.PictureViewerActivity;
import com.zalbedex.chat.ui.fragment.FileMannegerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** 首页's document and picture tools, and the 文件 tab that lists, opens, renames and deletes their results. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilesTest {

    private Application app;
    /**
     * Built in setUp only after every flag and permission is in place; the document file-tab test
     * replaces it with a second instance.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Called first, before any screen exists; unlike MineTest, this class does not keep the
        // returned value.
        AppRun.servers();
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps each authority's roots in a static cache; each test has a new data folder.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The cache field is private and static, so access checks are lifted and get(null) reads
        // it without an instance.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Both flags are written before MainActivity is built, so it starts past the consent step
        // and logged in; MineTest.toolScreenOpensLoginWhenLoggedOut covers the logged-out path.
        MmkvUtils.INSTANCE.putString("isPrivacyPolicyAccepted", "1");
        MmkvUtils.INSTANCE.setLogin(true);
        // Granted up front, so the picture tools go straight to the picker rather than the
        // permission flow that MineTest.toolAsksPermissionThroughTheDialog exercises.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // PictureSelector ignores a second open within 600 ms of its (static) last one; the clock restarts each test.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", -10_000L);
    }

    /**
     * Clicks an entry on the main screen and returns AppRun.next(main); each caller casts the
     * result to the tool activity that the entry opens.
     */
    private Activity openTool(int entryId) throws Exception {
        main.findViewById(entryId).performClick();
        return AppRun.next(main);
    }

    /**
     * Room rejects queries on the main thread by default, so DAO calls run on a new single-thread
     * executor, and get() blocks until the result arrives or rethrows the failure wrapped in
     * ExecutionException.
     */
    private static <T> T background(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private AppFileDao dao() {
        return ChatDatabase.Companion.getDatabase(app).appFileDao();
    }

    /** Answers the PictureSelector screen the tool opened as if these files were chosen there. */
    private void choose(File... files) {
        // A tool must already have registered its listener, which its add button does, before this
        // runs; otherwise the result goes to whichever tool registered last.
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (File file : files) {
            result.add(LocalMedia.generateLocalMedia(app, file.getAbsolutePath()));
            // The real path is set to the same absolute path, so a tool reading either the
            // generated path or the real path finds the file.
            result.get(result.size() - 1).setRealPath(file.getAbsolutePath());
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    /** Answers the system file picker the activity opened with the file, as a content Uri. */
    private void pickDocument(Activity activity, File file) {
        // The file has to lie under one of the provider's configured roots, which is why inputs
        // are created in getFilesDir or the external files folder; otherwise getUriForFile throws
        // IllegalArgumentException.
        Intent data = new Intent().setData(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file));
        // Reuses the intent of the most recent startActivityForResult, so the request code matches
        // the one the activity is waiting for.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }

    /**
     * Picks the row with the highest id among rows of the type whose extension matches exactly, so
     * "jpg" and "jpeg" rows never mix; returns null when nothing matches.
     */
    private AppFile newestRecord(String type, String extension) throws Exception {
        return background(() -> dao().getFilesByType(type).stream()
                .filter(f -> f.getFileExtension().equals(extension))
                .max((a, b) -> Long.compare(a.getId(), b.getId())).orElse(null));
    }

    @Test
    public void convertsTextToPdfAndBack() throws Exception {
        // A Chinese file name keeps its extension on the way to the converter.
        File txt = new File(app.getFilesDir(), "周报草稿.txt");
        // Written as UTF-8, so the converter reads the two ASCII lines, and the Chinese file name
        // is the only non-ASCII part.
        Files.write(txt.toPath(), "Meeting notes\nsecond line".getBytes("UTF-8"));
        Activity convert = openTool(R.id.ivGszh);
        File out = new File(app.getExternalFilesDir(null), "FileConvert");

        // Converts text to PDF first; the PDF written to the output folder then becomes the input
        // for the PDF-to-Word step.
        convert.findViewById(R.id.iv_txttopdf).performClick();
        pickDocument(convert, txt);
        File pdf = new File(out, "周报草稿.pdf");
        // Polls for up to 120 s, because conversion runs in the background and reports success
        // only through this toast.
        assertTrue(AppRun.idleUntil(() -> "处理成功".equals(ShadowToast.getTextOfLatestToast()), 120_000));
        // ISO-8859-1 maps each byte to exactly one char, so the "%PDF" magic header can be checked
        // however binary the rest is.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));

        // Clears the first success toast, so the next wait cannot pass on the text-to-PDF result.
        ShadowToast.reset();
        convert.findViewById(R.id.iv_zword).performClick();
        pickDocument(convert, pdf);
        assertTrue(AppRun.idleUntil(() -> "处理成功".equals(ShadowToast.getTextOfLatestToast()), 120_000));
        assertTrue(new File(out, "周报草稿.docx").length() > 0);
        // The newest docx row points at the file just written, which shows the tool also recorded
        // its output in the database.
        assertEquals(new File(out, "周报草稿.docx").getAbsolutePath(), newestRecord(AppFile.TYPE_DOCUMENT, "docx").getFilePath());
    }

    @Test
    public void mergesPicturesInOneOrTwoColumns() throws Exception {
        File red = AppRun.picture("red.png", 200, 100, Color.RED);
        File blue = AppRun.picture("blue.png", 200, 100, Color.BLUE);
        // One column stacks pictures scaled to 1080 wide; two columns put 540x720 cells side by side.
        int[][] cases = {{R.id.ll_shu, 1080, 1080}, {R.id.ll_heng, 1080, 720}};
        for (int[] c : cases) {
            // A new tool is opened on each pass, because saving finishes the previous one.
            CombinationImageActivity merge = (CombinationImageActivity) openTool(R.id.ivTpzh);
            merge.findViewById(R.id.img_add).performClick();
            choose(red, blue);
            assertEquals(2, merge.getPhotoAdapter().getItemCount());
            // Tapped through AppRun.tap rather than performClick, so the layout choice goes
            // through the same touch handling a finger would.
            AppRun.tap(merge, merge.findViewById(c[0]));
            merge.findViewById(R.id.tv_save).performClick();
            assertTrue(AppRun.idleUntil(merge::isFinishing, 60_000));
            AppFile record = newestRecord(AppFile.TYPE_IMAGE, "jpg");
            assertEquals(c[1], AppRun.size(new File(record.getFilePath()))[0]);
            assertEquals(c[2], AppRun.size(new File(record.getFilePath()))[1]);
        }
    }

    @Test
    public void watermarksPictureWithTextFromEditor() throws Exception {
        File photo = AppRun.picture("photo.png", 400, 300, Color.GRAY);
        CustomWaterMarkActivity mark = (CustomWaterMarkActivity) openTool(R.id.ivTjsy);
        mark.findViewById(R.id.imgAdd).performClick();
        choose(photo);
        android.widget.ImageView preview = mark.findViewById(R.id.ivPreview);
        // The watermark entry is tapped only after the chosen photo is decoded into the preview.
        assertTrue(AppRun.idleUntil(() -> preview.getDrawable() != null, 10_000));
        AppRun.tap(mark, mark.findViewById(R.id.llAddWatermark));
        Intent toEditor = shadowOf(mark).getNextStartedActivityForResult().intent;
        // Robolectric does not launch started activities, so the editor is built by hand from the
        // captured intent.
        EditTextActivity editor = Robolectric.buildActivity(EditTextActivity.class, toEditor).setup().get();
        ((EditText) editor.findViewById(R.id.et_text)).setText("机密");
        editor.findViewById(R.id.tv_save).performClick();
        assertTrue(editor.isFinishing());
        // Hands the editor's result code and data back under the original request intent, as the
        // system would once the editor finished.
        shadowOf(mark).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("机密", mark.getWatermarks().get(0).getText());
        // White text with alpha value 100 is what a new watermark starts with when only its text
        // was set in the editor.
        assertEquals(Color.WHITE, mark.getWatermarks().get(0).getTextColor());
        assertEquals(100, mark.getWatermarks().get(0).getAlphaValue());
        // Dragged by its text past the preview's bottom-right corner: it stops in that corner.
        float[] at = AppRun.onScreen(mark, mark.getWatermarks().get(0).getTvText());
        AppRun.touch(mark, android.view.MotionEvent.ACTION_DOWN, at);
        // A 2000-pixel drag reaches far past the preview's edges, so the final position depends
        // only on how the drag is clamped.
        AppRun.touch(mark, android.view.MotionEvent.ACTION_MOVE, new float[] {at[0] + 2000, at[1] + 2000});
        AppRun.touch(mark, android.view.MotionEvent.ACTION_UP, new float[] {at[0] + 2000, at[1] + 2000});

        mark.findViewById(R.id.tvSave).performClick();
        assertTrue(AppRun.idleUntil(() -> "水印添加成功，已保存到相册".equals(ShadowToast.getTextOfLatestToast()), 60_000));
        AppFile record = newestRecord(AppFile.TYPE_IMAGE, "jpeg");
        assertTrue(record.getFileName().startsWith("watermark_"));
        // The saved width equals the 400-pixel source width, so the mark is drawn onto the picture
        // at source size.
        assertEquals(400, AppRun.size(new File(record.getFilePath()))[0]);
        // The white text lies in the saved picture's bottom-right corner and nowhere else.
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(record.getFilePath());
        int inCorner = 0, elsewhere = 0;
        for (int y = 0; y < saved.getHeight(); y++) {
            for (int x = 0; x < saved.getWidth(); x++) {
                // A pixel counts as part of the text only if both red and blue are at least 200;
                // the Color.GRAY background has 136 in each channel, so it is skipped.
                if (Color.red(saved.getPixel(x, y)) < 200 || Color.blue(saved.getPixel(x, y)) < 200) continue;
                // Corner means the right quarter and the bottom half: for a 400x300 picture, x >
                // 300 and y > 150.
                if (x > saved.getWidth() * 3 / 4 && y > saved.getHeight() / 2) inCorner++;
                else elsewhere++;
            }
        }
        assertTrue(inCorner + " white pixels in the corner, " + elsewhere + " elsewhere", inCorner > 20 && elsewhere == 0);
    }

    @Test
    public void compressesPhotoIntoKbRange() throws Exception {
        // Seeded random opaque pixels compress poorly and reproducibly, so the output size comes
        // from the tool's quality choice rather than from the content.
        Bitmap noise = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        java.util.Random random = new java.util.Random(1);
        for (int y = 0; y < 900; y++) for (int x = 0; x < 1200; x++) noise.setPixel(x, y, random.nextInt() | 0xff000000);
        File photo = new File(app.getFilesDir(), "noise.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            noise.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoKBActivity kb = (PhotoKBActivity) openTool(R.id.ivTpys);
        kb.findViewById(R.id.iv_preview).performClick();
        choose(photo);
        ((TextView) kb.findViewById(R.id.btn_min)).setText("50");
        ((TextView) kb.findViewById(R.id.btn_max)).setText("200");
        kb.findViewById(R.id.btn_start).performClick();
        assertTrue(AppRun.idleUntil(() -> "压缩成功！已保存至相册".equals(ShadowToast.getTextOfLatestToast()), 60_000));
        // Integer division truncates, so a file of 204799 bytes counts as 199 KB and passes, while
        // 204800 bytes counts as 200 KB and still passes.
        long kbSize = new File(newestRecord(AppFile.TYPE_IMAGE, "jpeg").getFilePath()).length() / 1024;
        assertTrue(kbSize + " KB", kbSize >= 50 && kbSize <= 200);
    }

    @Test
    public void kbRangeWithMinimumAboveMaximumIsRefused() throws Exception {
        PhotoKBActivity kb = (PhotoKBActivity) openTool(R.id.ivTpys);
        kb.findViewById(R.id.iv_preview).performClick();
        choose(AppRun.picture("small.png", 100, 100, Color.GREEN));
        ((TextView) kb.findViewById(R.id.btn_min)).setText("300");
        ((TextView) kb.findViewById(R.id.btn_max)).setText("100");
        kb.findViewById(R.id.btn_start).performClick();
        // The wait result is ignored; the following assertion fails if no toast, or a different
        // one, appeared within 2 s.
        AppRun.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 2_000);
        assertEquals("最小KB不能大于最大KB", ShadowToast.getTextOfLatestToast());
        assertFalse(kb.isFinishing());
    }

    private RecyclerView filesTabList(int tab, int listId) throws Exception {
        ((android.view.ViewGroup) main.findViewById(com.lorlevex.znaixzzs.R.id.bottomTab)).getChildAt(3).performClick();
        FileMannegerFragment files = (FileMannegerFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FileMannegerFragment).findFirst().get();
        files.getMBinding().tabLayout.getTabAt(tab).select();
        // Waits until the list is attached and shows at least one row, because its data loads
        // asynchronously.
        assertTrue(AppRun.idleUntil(() -> {
            RecyclerView list = main.findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        }, 5_000));
        RecyclerView list = main.findViewById(listId);
        // A RecyclerView creates child views only after layout, so without this getChildAt would
        // return nothing to tap.
        AppRun.layOut(list, 1920);
        return list;
    }

    /**
     * Inserts a row directly through the DAO; the extension is the text after the last dot, and a
     * name without a dot yields the whole name.
     */
    private long insert(File file, String type) throws Exception {
        String name = file.getName();
        return background(() -> dao().insertFile(new AppFile(0, name, file.getAbsolutePath(), file.length(), type,
                // Dated a day ahead: the clock restarts each test, and the list shows the newest first.
                name.substring(name.lastIndexOf('.') + 1), System.currentTimeMillis() + 86_400_000L)));
    }

    /**
     * Passing null only presses the positive button, as for a delete confirmation; otherwise the
     * first text field found is filled before pressing it.
     */
    private void confirmDialog(String newName) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (newName != null) {
            EditText field = findEditText(dialog.getWindow().getDecorView());
            field.setText(newName);
        }
        // The app shows framework and AppCompat dialogs alike, so the same positive button is
        // reached through either class.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    /**
     * Depth-first search in child order that returns the first EditText found, or null when the
     * tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void filesTabOpensRenamesAndDeletesPicture() throws Exception {
        File png = AppRun.picture("holiday.png", 120, 80, Color.YELLOW);
        long id = insert(png, AppFile.TYPE_IMAGE);
        RecyclerView list = filesTabList(1, R.id.rvPictureFiles);
        // The row dated a day ahead sorts first, so child 0 is the picture just inserted.
        list.getChildAt(0).performClick();
        PictureViewerActivity viewer = (PictureViewerActivity) AppRun.next(main);
        assertTrue(AppRun.idleUntil(() -> "holiday.png".equals(((TextView) viewer.findViewById(R.id.tv_title)).getText().toString()), 5_000));

        viewer.findViewById(R.id.tv_rename).performClick();
        confirmDialog("beach");
        assertTrue(AppRun.idleUntil(() -> "重命名成功".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        // Only the base name is typed, and the extension is kept: "beach" becomes "beach.png".
        assertEquals("beach.png", background(() -> dao().getFileById(id)).getFileName());

        viewer.findViewById(R.id.tv_delete).performClick();
        confirmDialog(null);
        assertTrue(AppRun.idleUntil(viewer::isFinishing, 5_000));
        // Deletion removes the database row, so looking up the same id now returns null.
        assertNull(background(() -> dao().getFileById(id)));
    }

    @Test
    public void filesTabOpensRenamesAndDeletesDocument() throws Exception {
        File txt = new File(app.getFilesDir(), "minutes.txt");
        Files.write(txt.toPath(), "minutes".getBytes("UTF-8"));
        long id = insert(txt, AppFile.TYPE_DOCUMENT);
        // The record list loads when the screen starts (its first tab is built with the main screen).
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = filesTabList(0, R.id.rv_wjjl);
        // Other tests' records may share the list: tap the row that shows this file.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.fileName);
            if ("minutes.txt".contentEquals(name.getText())) list.getChildAt(i).performClick();
        }
        AppRun.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5_000);
        OfficeViewActivity viewer = (OfficeViewActivity) AppRun.next(main);
        assertTrue(AppRun.idleUntil(() -> "minutes.txt".equals(((TextView) viewer.findViewById(R.id.tv_title)).getText().toString()), 5_000));

        viewer.findViewById(R.id.btn_rename).performClick();
        confirmDialog("agenda");
        assertTrue(AppRun.idleUntil(() -> "重命名成功".equals(ShadowToast.getTextOfLatestToast()), 5_000));
        // As with pictures, "agenda" keeps the original extension and becomes "agenda.txt".
        assertEquals("agenda.txt", background(() -> dao().getFileById(id)).getFileName());

        viewer.findViewById(R.id.btn_delete).performClick();
        confirmDialog(null);
        assertTrue(AppRun.idleUntil(viewer::isFinishing, 5_000));
        assertNull(background(() -> dao().getFileById(id)));
    }

    @Test
    public void scanResultSelectAllImportsEverySong() throws Exception {
        ArrayList<com.zalbedex.chat.bean.MusicBean> songs = new ArrayList<>();
        songs.add(new com.zalbedex.chat.bean.MusicBean(1, "晨曲", "甲", "专辑", 1000, "/music/1.mp3"));
        songs.add(new com.zalbedex.chat.bean.MusicBean(2, "夜曲", "乙", "专辑", 2000, "/music/2.mp3"));
        Activity scan = Robolectric.buildActivity(com.zalbedex.chat.ui.ScanResultActivity.class,
                new Intent(app, com.zalbedex.chat.ui.ScanResultActivity.class).putExtra("scan_result_list", songs)).setup().get();
        // Select-all is tapped rather than clicked; with two songs the count reads "已选2个".
        AppRun.tap(scan, scan.findViewById(R.id.select_all_checkbox));
        assertEquals("已选2个", ((TextView) scan.findViewById(R.id.selected_count)).getText().toString());
        scan.findViewById(R.id.confirm_button).performClick();
        // Mode 0 is MODE_PRIVATE; the empty default makes both contains checks fail when nothing
        // was stored.
        String stored = app.getSharedPreferences("local_music_cache", 0).getString("key_local_music_list", "");
        assertTrue(stored, stored.contains("晨曲") && stored.contains("夜曲"));
    }
}
