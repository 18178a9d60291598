/*
 * Scans the device's media store for music on an AsyncTask and shows percent progress. It then
 * opens ScanResultActivity with the found songs and passes that screen's result straight back to
 * this screen's caller. onCreate starts the task at once. doInBackground builds MusicBean objects
 * row by row, onPostExecute starts the result screen for a result, and onActivityResult copies the
 * result code and data and finishes. The scanning flag records whether the task is still running,
 * so onDestroy can cancel it.
 */
package com.zalbedex.chat.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fentetix.common.ad.common.ShowAdCommon;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zalbedex.chat.R;
import com.zalbedex.chat.bean.MusicBean;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class ScanMusicActivity extends AppCompatActivity {
    public ImageView backButton, loadingGif;
    public TextView statusText;
    public Button cancelButton;
    public ScanMusicTask scanTask;
    /**
     * True from onCreate until onPostExecute or onCancelled runs.
     */
    public boolean scanning = false;

    // 记录调用来源类型，传递给结果页
    public String listType;
    /**
     * Ties the startActivityForResult call in onPostExecute to the check in onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN_RESULT = 1001;

    /**
     * 接收 ScanResultActivity 返回的结果并原样转发给调用方，然后关闭本页。
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored, and the screen stays open.
        if (requestCode == REQUEST_CODE_SCAN_RESULT) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_music);
        listType = getIntent().getStringExtra("list_type");
        
        backButton = findViewById(R.id.back_button);
        loadingGif = findViewById(R.id.loading_gif);
        statusText = findViewById(R.id.status_text);
        cancelButton = findViewById(R.id.cancel_button);
        
        RequestBuilder builder = Glide.with(this).asGif();
        ((RequestBuilder) builder.load(R.drawable.loading_spinner).skipMemoryCache(false)).into(loadingGif);
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true);
        bar.init();
        ShowAdCommon.INSTANCE.showInteractionAd(this, "detailOpenInsert");
        
        backButton.setOnClickListener(new ScanMusicClickListener(this, 1));
        cancelButton.setOnClickListener(new ScanMusicClickListener(this, 0));

        // Start scanning
        scanning = true;
        scanTask = new ScanMusicTask();
        scanTask.execute();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the worker, which breaks out of the 50 ms sleep. The loop then
        // sees isCancelled and stops, and onPostExecute does not run.
        if (scanning && scanTask != null) {
            scanning = false;
            scanTask.cancel(true);
            finish();
        }
    }
    
    public class ScanMusicTask extends AsyncTask<Void, Integer, List<MusicBean>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            statusText.setText("扫描中0%");
        }
        
        @Override
        protected List<MusicBean> doInBackground(Void... voids) {
            List<MusicBean> musicList = new ArrayList<>();
            String[] projection = {
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.DATA
            };
            
            // Only rows flagged as music and longer than 10,000 ms are returned; clips of 9,999 ms
            // or exactly 10,000 ms are left out.
            String selection = MediaStore.Audio.Media.IS_MUSIC + " = 1 AND " + MediaStore.Audio.Media.DURATION + " > 10000";
            String sortOrder = MediaStore.Audio.Media.TITLE + " ASC";
            
            // A null cursor skips the loop and yields an empty list, so the result screen opens
            // with no songs.
            Cursor cursor = getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    null,
                    sortOrder
            );
            
            if (cursor != null) {
                int totalSongs = cursor.getCount();
                int processedSongs = 0;
                
                // Cancellation is checked once per row, so a cancelled scan stops after the
                // current song.
                while (cursor.moveToNext() && !isCancelled()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                    String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                    String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                    long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    
                    // The media store reports missing tags as "<unknown>", which is replaced with
                    // display labels; null values pass through unchanged.
                    if (artist != null && artist.equals("<unknown>")) {
                        artist = "未知歌手";
                    }
                    if (album != null && album.equals("<unknown>")) {
                        album = "未知专辑";
                    }
                    
                    MusicBean music = new MusicBean(id, title, artist, album, duration, path);
                    musicList.add(music);
                    
                    // 更新进度
                    processedSongs++;
                    // Float division avoids truncating to 0: with 3 songs the steps are 33, 66 and
                    // 100. totalSongs is at least 1 here, since a row was read.
                    int progress = (int) ((float) processedSongs / totalSongs * 100);
                    publishProgress(progress);
                    
                    // 每处理一首歌停顿 50ms
                    try {
                        // The pause paces the progress display, so 200 songs take at least 10 s.
                        // An interrupt is printed, and the loop moves on to its isCancelled check.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
            
            return musicList;
        }
        
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            int progress = values[0];
            statusText.setText("扫描中" + progress + "%");
        }
        
        @Override
        protected void onPostExecute(List<MusicBean> result) {
            super.onPostExecute(result);
            scanning = false;
            
            Intent intent = new Intent(ScanMusicActivity.this, ScanResultActivity.class);
            // The cast holds because doInBackground builds an ArrayList. The list travels as a
            // Serializable extra that ScanResultActivity reads back with getSerializableExtra.
            intent.putExtra("scan_result_list", (ArrayList<MusicBean>) result);

            // list_type is forwarded only when the caller supplied one.
            if (listType != null) {
                intent.putExtra("list_type", listType);
            }

            startActivityForResult(intent, REQUEST_CODE_SCAN_RESULT);
        }
        
        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Only the flag is reset; no result screen opens after a cancelled scan.
            scanning = false;
        }
    }

}
