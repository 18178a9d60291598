/*
 * Lets the user pick a video from the device's media store, preview it in a VideoView and convert
 * its audio track to MP3 with FFmpeg. onCreate registers a permission launcher and a pick
 * launcher, both answered by VideoPickResultCallback, and binds five controls to
 * ExtractClickListener. Once videoPath holds a file system path, resolved from the picked content
 * URI through the _data column, showVideoPreview plays it and extractAudio reads it as FFmpeg
 * input. A second route through onRequestPermissionsResult and onActivityResult, with request
 * codes 1002 and 1001, also reaches the picker and the preview.
 */
package com.zalbedex.chat.ui;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.fentetix.common.ad.common.ShowAdCommon;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.zalbedex.chat.R;
import com.zalbedex.chat.util.PermissionSnackbar;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


public class AudioExtractActivity extends AppCompatActivity {
    public static final String TAG = "AudioExtractActivity";

    public ImageView previewButton;
    public ExecutorService executor;
    public final Handler handler;
    public ImageView playIcon;
    public View pickLayout;
    public VideoView videoView;
    public ActivityResultLauncher<String[]> permissionLauncher;
    public Button submitButton;
    public ImageView playButton;
    /**
     * File system path of the picked video; it is null until a pick resolves, and both the preview
     * and the extraction read it.
     */
    public String videoPath;
    public ActivityResultLauncher<Intent> pickVideoLauncher;
    public PermissionSnackbar permissionSnackbar;

    public static final int NO_FLAG = 0;

    public AudioExtractActivity() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_audio_extract);
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(false);
        bar.init();
        executor = Executors.newSingleThreadExecutor();
        ShowAdCommon.INSTANCE.showInteractionAd(this, "detailOpenInsert");
        // Launchers are registered in onCreate because AndroidX only allows registration before
        // the activity is started.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new VideoPickResultCallback(this, 0));
        pickVideoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new VideoPickResultCallback(this, 1));
        this.previewButton = findViewById(R.id.btnPreview);
        this.playIcon = findViewById(R.id.ivPlay);
        this.pickLayout = findViewById(R.id.layoutPick);
        this.videoView = findViewById(R.id.videoView);
        this.playButton = findViewById(R.id.btnPlay);
        this.submitButton = findViewById(R.id.btnSubmit);
        this.previewButton.setOnClickListener(new ExtractClickListener(this, 0));
        this.playIcon.setOnClickListener(new ExtractClickListener(this, 1));
        this.playButton.setOnClickListener(new ExtractClickListener(this, 2));
        this.pickLayout.setOnClickListener(new ExtractClickListener(this, 3));
        this.submitButton.setOnClickListener(new ExtractClickListener(this, 4));
    }

    public final void showVideoPreview() {
        this.playIcon.setVisibility(View.GONE);
        this.videoView.setVisibility(View.VISIBLE);
        this.playButton.setVisibility(View.VISIBLE);
        // Requires videoPath to be set; onActivityResult checks it for null before calling here.
        this.videoView.setVideoPath(this.videoPath);
        this.videoView.setOnPreparedListener(new MediaPreparedListener());
        this.videoView.setOnCompletionListener(new PlaybackCompletionListener(this, 1));
        this.videoView.setOnInfoListener(new MediaInfoListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (executor != null) {
            executor.shutdown();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /**
     * Returns the duration metadata in milliseconds, or 0 when the key is absent, empty or
     * unparsable, or when the source cannot be opened.
     */
    public static long getVideoDuration(String str) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(str);
            String extractMetadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (extractMetadata != null && !extractMetadata.isEmpty()) {
                long parseLong = Long.parseLong(extractMetadata);
                return parseLong;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A finally block also runs after the return inside the try, so the retriever is
            // released on every path.
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public final void onActivityResult(int i2, int i3, Intent intent) {
        super.onActivityResult(i2, i3, intent);
        // Only request code 1001 with RESULT_OK (-1) and a non-null intent is handled; a URI that
        // cannot be mapped to a path shows nothing.
        if (i2 == 1001 && i3 == -1 && intent != null) {
            this.videoPath = getPathFromUri(intent.getData());
            if (this.videoPath != null) {
                showVideoPreview();
            }
        }
    }


    public final String getPathFromUri(Uri uri) {
        Cursor query = null;
        try {
            // _data is the MediaStore column holding a file's path, and the query asks for that
            // column alone.
            String[] strArr = {"_data"};
            query = getContentResolver().query(uri, strArr, null, null, null);
            // No cursor or no row gives null; a missing column makes getColumnIndexOrThrow throw,
            // which is caught and also gives null.
            if (query != null && query.moveToFirst()) {
                String string = query.getString(query.getColumnIndexOrThrow("_data"));
                query.close();
                return string;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The success path closes the cursor itself, so only a cursor that is still open is
            // closed here.
            if (query != null && !query.isClosed()) {
                query.close();
            }
        }
        return null;
    }

    @Override
    public final void onRequestPermissionsResult(int i2, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i2, strArr, iArr);
        // The snackbar is dismissed for every request code before the result is checked.
        if (permissionSnackbar != null) {
            permissionSnackbar.dismiss();
        }
        if (i2 == 1002) {
            // Granted results are 0, so any nonzero entry clears z; an empty results array keeps z
            // true.
            boolean z = true;
            for (int i3 : iArr) {
                if (i3 != 0) {
                    z = false;
                }
            }
            if (!z) {
                Toast.makeText(this, "需要读取视频权限才能提取音频", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            // The picked video comes back through the callback registered for pickVideoLauncher,
            // not through onActivityResult.
            pickVideoLauncher.launch(intent);
        }
    }

    public final String extractAudio(String str) throws IOException {
        // Output goes to an AudioExtract folder in the app's external files directory, created on
        // first use.
        File file = new File(getExternalFilesDir(null), "AudioExtract");
        if (!file.exists()) {
            file.mkdirs();
        }
        String absolutePath = new File(file, str + ".mp3").getAbsolutePath();
        // -vn drops the video stream, libmp3lame encodes at VBR quality 2 and -y overwrites an
        // existing file, so a name of song yields AudioExtract/song.mp3. FFmpeg.execute blocks
        // until the command ends and returns its exit code.
        int result = FFmpeg.execute(new String[]{"-i", videoPath, "-vn", "-acodec", "libmp3lame", "-q:a", "2", "-y", absolutePath});
        // Only a zero result returns the path. Any other value becomes an IOException carrying the
        // text from Config.getLastCommandOutput().
        if (result == 0) {
            return absolutePath;
        }
        String str2 = Config.getLastCommandOutput();
        throw new IOException("FFmpeg execution failed: " + str2);
    }
}
