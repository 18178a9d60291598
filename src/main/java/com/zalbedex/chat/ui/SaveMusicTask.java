/*
 * Finishes an export once the output file exists at path. It dismisses the given dialog, shows a
 * success toast, opens PlayActivity on the new file and then finishes the source activity. Code 0
 * handles a crop, code 1 an audio extraction and any other code a merge. The crop and extraction
 * branches also add the file to a music list stored as JSON under key_local_music_list in the
 * local_music_cache preferences.
 */
package com.zalbedex.chat.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zalbedex.chat.bean.MusicBean;
import com.zalbedex.chat.util.AudioCropUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SaveMusicTask implements Runnable {
    public final int action;
    public final AppCompatActivity activity;
    public final AlertDialog dialog;
    public final String path;
    public final String name;

    public SaveMusicTask(AppCompatActivity appCompatActivity, AlertDialog alertDialog, String path, String name, int action) {
        this.action = action;
        this.activity = appCompatActivity;
        this.dialog = alertDialog;
        this.path = path;
        this.name = name;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AlertDialog alertDialog = this.dialog;
        AppCompatActivity appCompatActivity = this.activity;
        String path = this.path;
        String name = this.name;
        switch (this.action) {
            case 0: {
                AudioCropActivity audioCropActivity = (AudioCropActivity) appCompatActivity;
                alertDialog.dismiss();
                Toast.makeText(audioCropActivity, "导出成功", Toast.LENGTH_SHORT).show();
                AudioCropUtil.scanAudioFile(audioCropActivity, path);
                try {
                    SharedPreferences sharedPreferences = audioCropActivity.getSharedPreferences("local_music_cache", Context.MODE_PRIVATE);
                    // A missing entry defaults to an empty JSON array, and a null parse result
                    // becomes an empty list, so the add below always has a list to work on.
                    String json = sharedPreferences.getString("key_local_music_list", "[]");
                    Gson gson = new Gson();
                    List list = (List) gson.fromJson(json, new TypeToken<List<MusicBean>>() {
                    }.getType());
                    if (list == null) {
                        list = new ArrayList();
                    }
                    new File(path);
                    long fileDuration = AudioCropUtil.getDuration(path);
                    // When the measured duration is zero or negative, the length is estimated from
                    // the selection. For example, fractions 0.2 to 0.7 with a duration of 60000
                    // give 0.5 × 60000 = 30000.
                    long duration = fileDuration <= 0L ? (long) ((audioCropActivity.selectionEnd - audioCropActivity.selectionStart) * audioCropActivity.duration) : fileDuration;
                    // The id is the absolute hash of the path, so the same path gives the same id.
                    // The title is the name with every occurrence of .mp3 removed.
                    MusicBean newBean = new MusicBean(Math.abs(path.hashCode()), name.replace(".mp3", ""), "未知歌手", "未知专辑", duration, path);
                    boolean exists = false;
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        MusicBean item = (MusicBean) it.next();
                        // Entries are matched by path, and entries with a null path never match.
                        if (item.getPath() != null && item.getPath().equals(path)) {
                            exists = true;
                            break;
                        }
                    }
                    // Only cache the exported file once
                    if (!exists) {
                        list.add(newBean);
                        sharedPreferences.edit().putString("key_local_music_list", gson.toJson(list)).apply();
                    }
                } catch (Exception e) {
                    // A parse or storage failure is only logged, and the player still opens below.
                    e.printStackTrace();
                }
                long fileDuration = AudioCropUtil.getDuration(path);
                long duration = fileDuration <= 0L ? (long) ((audioCropActivity.selectionEnd - audioCropActivity.selectionStart) * audioCropActivity.duration) : fileDuration;
                // The bean passed to PlayActivity uses the same duration rule but an empty album,
                // and it is flagged as local.
                MusicBean playBean = new MusicBean(Math.abs(path.hashCode()), name.replace(".mp3", ""), "未知歌手", "", duration, path);
                playBean.setLocal(true);
                PlayActivity.launch(audioCropActivity, playBean);
                audioCropActivity.finish();
                return;
            }
            case 1: {
                AudioExtractActivity audioExtractActivity = (AudioExtractActivity) appCompatActivity;
                alertDialog.dismiss();
                Toast.makeText(audioExtractActivity, "提取成功", Toast.LENGTH_SHORT).show();
                // Here the duration comes from AudioExtractActivity.getVideoDuration on the output
                // path.
                MusicBean playBean = new MusicBean(Math.abs(path.hashCode()), name, "提取音频", "", AudioExtractActivity.getVideoDuration(path), path);
                playBean.setLocal(true);
                // This block is not inside a try. A JSON parse exception leaves run before
                // PlayActivity is launched and before the activity finishes.
                SharedPreferences sharedPreferences = audioExtractActivity.getSharedPreferences("local_music_cache", Context.MODE_PRIVATE);
                String json = sharedPreferences.getString("key_local_music_list", "[]");
                Gson gson = new Gson();
                List list = (List) gson.fromJson(json, new TypeToken<List<MusicBean>>() {
                }.getType());
                if (list == null) {
                    list = new ArrayList();
                }
                MusicBean cacheBean = new MusicBean(Math.abs(path.hashCode()), name, "提取音频", "", AudioExtractActivity.getVideoDuration(path), path);
                cacheBean.setLocal(true);
                // Inserted at index 0, so the newest extraction is listed first; an older entry for
                // the same path is removed first.
                list.removeIf(item -> path.equals(((MusicBean) item).getPath()));
                list.add(0, cacheBean);
                sharedPreferences.edit().putString("key_local_music_list", gson.toJson(list)).apply();
                PlayActivity.launch(audioExtractActivity, playBean);
                audioExtractActivity.finish();
                return;
            }
            // The merge branch leaves the stored music list untouched and only opens the result in
            // the player.
            default: {
                AudioMergeActivity audioMergeActivity = (AudioMergeActivity) appCompatActivity;
                alertDialog.dismiss();
                Toast.makeText(audioMergeActivity, "拼接成功", Toast.LENGTH_SHORT).show();
                MusicBean musicBean = new MusicBean(Math.abs(path.hashCode()), name, "拼接音频", "", AudioCropUtil.getDuration(path), path);
                musicBean.setLocal(true);
                PlayActivity.launch(audioMergeActivity, musicBean);
                audioMergeActivity.finish();
                return;
            }
        }
    }
}
