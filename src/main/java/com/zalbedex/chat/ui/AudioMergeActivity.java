/*
 * Lets the user pick songs from the locally cached music list and joins them into one new audio
 * file with FFmpeg. The list is the JSON array under key_local_music_list in the local_music_cache
 * preferences. refreshList reloads it on create, on resume and after a successful scan; the
 * permission and scan launchers registered in onCreate lead to ScanMusicActivity. The nested
 * adapter shares musicList and selectedList with the activity by reference, so both lists are
 * changed in place. mergeAudioFiles writes the joined file to MusicMerge in app external storage
 * and puts a new entry at the head of the same cached list.
 */
package com.zalbedex.chat.ui;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentetix.common.ad.common.ShowAdCommon;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.zalbedex.chat.R;
import com.zalbedex.chat.bean.MusicBean;
import com.zalbedex.chat.util.AudioCropUtil;
import com.zalbedex.chat.util.PermissionSnackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


public class AudioMergeActivity extends AppCompatActivity {
    public static final String TAG = "AudioMergeActivity";

    public RecyclerView recyclerView;
    public View emptyView;
    public Button mergeButton;
    public Button actionButton;
    /**
     * Shared with the adapter by reference. mergeAudioFiles joins the songs in the order of this
     * list, so that order is also the order of the output.
     */
    public final ArrayList<MusicBean> selectedList = new ArrayList<>();
    /**
     * Shared with the adapter by reference, so refreshList clears and refills this list instead of
     * replacing it; a new list object here would leave the adapter showing the old one.
     */
    public final ArrayList<MusicBean> musicList = new ArrayList<>();
    public MusicListAdapter adapter;

    public PermissionSnackbar permissionSnackbar;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ExecutorService executor;

    // 1. 声明启动器变量
    public ActivityResultLauncher<Intent> scanLauncher;
    // 权限请求
    public ActivityResultLauncher<String[]> permissionLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_merge);
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        ShowAdCommon.INSTANCE.showInteractionAd(AudioMergeActivity.this, "detailOpenInsert");

        executor = Executors.newSingleThreadExecutor();

        // Launchers are registered in onCreate because AndroidX requires registration before the
        // activity is started. The list is reloaded only when the scan screen reports RESULT_OK,
        // so a cancelled scan keeps the current list.
        scanLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        refreshList();
                    }
                });

        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                permissions -> {
                    // The explanation snackbar shown while the system dialog was open is dismissed
                    // whatever the answer.
                    if (permissionSnackbar != null) {
                        permissionSnackbar.dismiss();
                    }
                    // Counts as granted only if every requested permission came back true; an
                    // empty result map also counts as granted.
                    boolean allGranted = true;
                    for (Map.Entry<String, Boolean> entry : permissions.entrySet()) {
                        if (!entry.getValue()) {
                            allGranted = false;
                            break;
                        }
                    }

                    if (allGranted) {
                        Toast.makeText(AudioMergeActivity.this, "权限已授予，正在扫描音乐...", Toast.LENGTH_SHORT).show();
                        scanLauncher.launch(new Intent(AudioMergeActivity.this, ScanMusicActivity.class));
                    } else {
                        // On any denial the dialog offers the system app-details screen for this
                        // package, which is the only way back once the request dialog is
                        // suppressed.
                        new AlertDialog.Builder(AudioMergeActivity.this)
                                .setTitle("权限被拒绝")
                                .setMessage("扫描音乐需要存储权限。如果选择'不再询问'，您需要前往系统设置手动开启。")
                                .setPositiveButton("去设置", (dialog, which) -> {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    }
                });


        // 3. 初始化 UI
        ImageView btnBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);

        recyclerView = findViewById(R.id.rv_music_list);

        Button btnSelectAll = findViewById(R.id.btn_select_all);
        Button btnReverseSelect = findViewById(R.id.btn_reverse_select);

        emptyView = findViewById(R.id.layout_empty);
        actionButton = findViewById(R.id.btn_start_merge);
        mergeButton = findViewById(R.id.btn_action);


        btnBack.setOnClickListener(new AudioMergeClickListener(this, 1));
        tvTitle.setText("选择歌曲");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        AudioMergeModeListener modeChangeListener = new AudioMergeModeListener(this, btnSelectAll, btnReverseSelect, tvTitle);
        // The adapter gets its state through public fields rather than its constructor, so all of
        // them must be set before setAdapter; binding reads musicList and selectedList, and
        // activity supplies the inflater context.
        adapter = new MusicListAdapter();
        // Select mode makes the adapter list every cached song with a checkbox; with it off the
        // adapter would list only selectedList.
        adapter.isSelectMode = true;
        adapter.activity = this;
        adapter.musicList = musicList;
        adapter.selectedList = selectedList;
        adapter.modeChangeListener = modeChangeListener;
        recyclerView.setAdapter(adapter);

        btnSelectAll.setOnClickListener(new AudioMergeClickListener(this, 0));
        btnReverseSelect.setOnClickListener(new AudioMergeClickListener(this, 2));
        actionButton.setOnClickListener(new AudioMergeClickListener(this, 3));
        mergeButton.setOnClickListener(new AudioMergeClickListener(this, 4));

        // First load of the list. onResume runs refreshList again, so a fresh start reads the
        // cache twice.
        refreshList();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (executor != null) {
            // shutdown lets tasks already queued finish but accepts no new ones.
            executor.shutdown();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshList();
    }

    public final void requestPermissionOrScan() {
        ArrayList<String> permissionsToRequest = new ArrayList<>();
        // From API 33, audio access needs READ_MEDIA_AUDIO; older versions use
        // READ_EXTERNAL_STORAGE. A permission is added only if it is not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.READ_MEDIA_AUDIO);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        // Any earlier snackbar is dismissed before a new one is made, so at most one explanation
        // is on screen; the launcher callback dismisses it again. With nothing missing, the scan
        // starts straight away.
        if (!permissionsToRequest.isEmpty()) {
            if (permissionSnackbar != null) {
                permissionSnackbar.dismiss();
            }
            permissionSnackbar = new PermissionSnackbar(this, findViewById(android.R.id.content));
            permissionSnackbar.showExplanation("申请存储权限，用于扫描和访问本地音乐文件");
            permissionLauncher.launch(permissionsToRequest.toArray(new String[0]));
        } else {
            scanLauncher.launch(new Intent(AudioMergeActivity.this, ScanMusicActivity.class));
        }
    }

    /**
     * A missing key, or JSON that parses to null, leaves the list empty. The merge button is
     * hidden when there is nothing to pick.
     */
    public final void refreshList() {
        // 1. 从 SharedPreferences 读取持久化的音乐列表
        SharedPreferences prefs = getSharedPreferences("local_music_cache", MODE_PRIVATE);
        String json = prefs.getString("key_local_music_list", null);

        // 2. 清空 musicList
        musicList.clear();

        // 3. 将缓存数据加载到 musicList
        if (json != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<MusicBean>>() {
            }.getType();
            List<MusicBean> cachedList = gson.fromJson(json, type);
            if (cachedList != null) {
                musicList.addAll(cachedList);
            }
        }


        // Runs after the refill so the adapter, which holds this same list, rebinds every row;
        // each bind also recomputes checkbox states from selectedList.
        adapter.notifyDataSetChanged();

        boolean isEmpty = musicList.isEmpty();
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mergeButton.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs FFmpeg synchronously, so the calling thread blocks until the merge ends. A non-zero
     * return code becomes an IOException carrying FFmpeg's last output, and the cache is updated
     * only on success. Returns the absolute path of the new file.
     */
    public final String mergeAudioFiles(String newTitle) throws IOException {
        File outputDir = new File(getExternalFilesDir(null), "MusicMerge");
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }

        boolean allM4A = true;
        boolean allMP3 = true;

        // Case is ignored: "A.MP3" with "b.mp3" leaves allMP3 true, so they are stream-copied to
        // .mp3, while "a.m4a" with "b.mp3" clears both flags and forces re-encoding. Any other
        // extension, such as .wav, also clears both flags. With an empty selection neither flag is
        // cleared, which picks the copy branch with .m4a.
        for (MusicBean bean : selectedList) {
            String path = bean.getPath().toLowerCase();
            if (path.endsWith(".m4a") || path.endsWith(".aac")) {
                allMP3 = false;
            } else if (path.endsWith(".mp3")) {
                allM4A = false;
            } else {
                allM4A = false;
                allMP3 = false; // 假设不是已知格式
            }
        }

        // Stream copy only works when every input shares one codec family. Mixed inputs are
        // decoded, joined and re-encoded to AAC at 128 kbit/s, which is why that path also ends
        // in .m4a.
        boolean canMergeByCopy = allM4A || allMP3;
        String outputExtension;

        if (allM4A) {
            outputExtension = ".m4a";
        } else if (allMP3) {
            outputExtension = ".mp3";
        } else {
            outputExtension = ".m4a";
        }

        // The title is used as the file name as given. A second merge under the same title gets
        // the same path, and -y overwrites the earlier file.
        File outputFile = new File(outputDir, newTitle + outputExtension);
        String outputPath = outputFile.getAbsolutePath();
        File listFile = new File(outputDir, "merge_list.txt");

        StringBuilder listContent = new StringBuilder();
        for (MusicBean bean : selectedList) {
            String audioPath = bean.getPath();
            // 单引号内无法转义，需先结束引号再插入转义的单引号
            String safePath = audioPath.replace("'", "'\\''");
            listContent.append("file '").append(safePath).append("'\n");
        }

        // The list file feeds the concat demuxer of the stream-copy branch. It has a fixed name
        // and is overwritten on each merge. It is deleted only after a successful run, so a
        // failed run leaves it behind.
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(listFile), "UTF-8")) {
            writer.write(listContent.toString());
        }

        String[] ffmpegCommand;
        if (canMergeByCopy) {
            // -safe 0 lets the concat demuxer accept the absolute paths written into the list
            // file, and -c copy joins the packets without decoding.
            ffmpegCommand = new String[]{
                    "-f", "concat", "-safe", "0", "-i", listFile.getAbsolutePath(),
                    "-c", "copy",
                    "-y", outputPath
            };
        } else {
            // The concat demuxer needs one codec, so each song gets its own "-i" and the concat
            // filter decodes and joins all of them ("[0:a][1:a]...concat=n=N") before encoding.
            ArrayList<String> args = new ArrayList<>();
            StringBuilder filter = new StringBuilder();
            for (int i = 0; i < selectedList.size(); i++) {
                args.add("-i");
                args.add(selectedList.get(i).getPath());
                filter.append("[").append(i).append(":a]");
            }
            // For three songs the graph is [0:a][1:a][2:a]concat=n=3:v=0:a=1[out]: three audio
            // inputs, no video and one audio output labelled out, which -map then selects.
            filter.append("concat=n=").append(selectedList.size()).append(":v=0:a=1[out]");
            Collections.addAll(args, "-filter_complex", filter.toString(), "-map", "[out]",
                    "-c:a", "aac",
                    "-b:a", "128k",
                    "-y", outputPath);
            ffmpegCommand = args.toArray(new String[0]);
        }

        int rc = FFmpeg.execute(ffmpegCommand);

        if (rc != 0) {
            String log = Config.getLastCommandOutput();
            throw new IOException("FFmpeg execution failed: " + log);
        }

        listFile.delete();


        SharedPreferences prefs = getSharedPreferences("local_music_cache", MODE_PRIVATE);
        // The cache is read again rather than taken from musicList. The "[]" default means a
        // missing cache still ends up holding just the merged song.
        String json = prefs.getString("key_local_music_list", "[]");

        Gson gson = new Gson();
        Type type = new TypeToken<List<MusicBean>>() {
        }.getType();

        List<MusicBean> updatedList = gson.fromJson(json, type);
        if (updatedList == null) {
            updatedList = new ArrayList<>();
        }

        // The id is the absolute hash of the output path, so a repeat merge to the same path gets
        // the same id. The duration is measured from the file just written.
        MusicBean newMergedMusic = new MusicBean(
                (long) Math.abs(outputPath.hashCode()),
                newTitle,
                "拼接音频",
                "",
                AudioCropUtil.getDuration(outputPath),
                outputPath
        );
        newMergedMusic.setLocal(true);


        // Dropping any entry with the same path before inserting at index 0 keeps one entry per
        // merged file, newest first.
        updatedList.removeIf(item -> outputPath.equals(item.getPath()));
        updatedList.add(0, newMergedMusic);


        String newJson = gson.toJson(updatedList);
        // apply writes to disk asynchronously, but the in-memory preferences hold the new list at
        // once, so a refreshList right after sees it.
        prefs.edit().putString("key_local_music_list", newJson).apply();

        return outputPath;
    }

    /**
     * 自定义适配器
     */
    public static class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.ViewHolder> {
        /**
         * Supplies the context used to inflate rows.
         */
        public AudioMergeActivity activity;

        public ArrayList<MusicBean> musicList;
        public ArrayList<MusicBean> selectedList;

        public boolean isSelectMode;

        public AudioMergeModeListener modeChangeListener;

        public MusicListAdapter() {
        }

        @NonNull
        @Override
        public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_music_multi_select, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MusicBean bean;
            boolean isChecked;

            ArrayList<MusicBean> currentList = this.selectedList;

            if (isSelectMode) {
                bean = musicList.get(position);
                // Whether a row is ticked is recomputed from selectedList on every bind, so the
                // checkbox state survives view recycling.
                isChecked = currentList.contains(bean);

                // The listener left from the previous binding is removed before setChecked.
                // Otherwise setting the recycled checkbox for its new song would fire that old
                // listener.
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setChecked(isChecked);
                holder.checkBox.setVisibility(View.VISIBLE);

            } else {
                // With select mode off, positions index selectedList and the checkbox is hidden,
                // which matches getItemCount.
                bean = currentList.get(position);
                holder.checkBox.setVisibility(View.GONE);
            }

            holder.tvTitle.setText(bean.getTitle());
            // Duration is in milliseconds: 185000 gives 185 s and prints 03:05. Minutes are not
            // capped, so 3725000 prints 62:05.
            holder.tvDuration.setText(String.format(Locale.getDefault(), "%02d:%02d", (bean.getDuration() / 1000) / 60, (bean.getDuration() / 1000) % 60));

            holder.itemView.setOnClickListener(new MusicItemClickListener(this, holder));

            holder.checkBox.setOnCheckedChangeListener(new MusicItemCheckListener(this, holder));
        }

        @Override
        public final int getItemCount() {
            return isSelectMode ? musicList.size() : selectedList.size();
        }

        public interface OnModeChangeListener {
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final CheckBox checkBox;

            public final TextView tvTitle;
            public final TextView tvDuration;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ImageView ivCover = itemView.findViewById(R.id.iv_cover);
                checkBox = itemView.findViewById(R.id.checkbox);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvDuration = itemView.findViewById(R.id.tv_duration);
            }
        }
    }
}
