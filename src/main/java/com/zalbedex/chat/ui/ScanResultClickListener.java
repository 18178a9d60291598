/*
 * Handles clicks on the scanned-music list screen. Action 0 appends the adapter's selected songs
 * to a JSON list stored in the local_music_cache SharedPreferences file, then finishes with
 * RESULT_OK. Action 1 closes the screen. Any other action applies the select-all checkbox to every
 * row and refreshes the selected count.
 */
package com.zalbedex.chat.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalbedex.chat.adapter.ScanResultAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class ScanResultClickListener implements android.view.View.OnClickListener {

    public final int action;

    public final ScanResultActivity activity;

    public ScanResultClickListener(ScanResultActivity scanResultActivity, int i) {
        this.action = i;
        this.activity = scanResultActivity;
    }

    @Override
    public final void onClick(android.view.View view) {
        int action = this.action;
        ScanResultActivity activity = this.activity;
        switch (action) {
            case 0:
                ArrayList selectedItems = activity.adapter.getSelectedItems();
                // With nothing selected, a toast asks the user to choose songs and the screen
                // stays open.
                if (selectedItems.isEmpty()) {
                    android.widget.Toast.makeText(activity, "请选择要导入的歌曲", android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                SharedPreferences sharedPreferences = activity.getSharedPreferences("local_music_cache", Context.MODE_PRIVATE);
                // A null value means no list is stored yet, so a new empty list is used. The
                // TypeToken keeps the element type, so stored items come back as MusicBean.
                String string = sharedPreferences.getString("key_local_music_list", null);
                List musicList;
                if (string != null) {
                    java.lang.reflect.Type type = new TypeToken<ArrayList<com.zalbedex.chat.bean.MusicBean>>() {
                    }.getType();
                    musicList = (List) new Gson().fromJson(string, type);
                } else {
                    musicList = new ArrayList();
                }
                // Items are appended without de-duplication, so importing the same song twice
                // stores it twice.
                musicList.addAll(selectedItems);
                SharedPreferences.Editor edit = activity.getSharedPreferences("local_music_cache", Context.MODE_PRIVATE).edit();
                edit.putString("key_local_music_list", new Gson().toJson(musicList));
                // apply writes to disk asynchronously, so finishing the screen does not wait for
                // the write.
                edit.apply();
                android.widget.Toast.makeText(activity, "成功导入" + selectedItems.size() + "首歌曲", android.widget.Toast.LENGTH_SHORT).show();
                activity.setResult(android.app.Activity.RESULT_OK);
                activity.finish();
                return;
            case 1:
                int defaultValue = ScanResultActivity.DEFAULT_VALUE;
                activity.finish();
                return;
            default:
                boolean checked = activity.selectAllBox.isChecked();
                ScanResultAdapter scanResultAdapter = activity.adapter;
                // checkedList is rebuilt with one entry per song, each equal to the checkbox
                // state, so its size matches musicList.
                scanResultAdapter.checkedList.clear();
                int size = scanResultAdapter.musicList.size();
                for (int i = 0; i < size; i++) {
                    scanResultAdapter.checkedList.add(Boolean.valueOf(checked));
                }
                scanResultAdapter.notifyDataSetChanged();
                // The count is recomputed from the adapter rather than set directly to the list
                // size or zero.
                activity.selectedCount = activity.adapter.getSelectedItems().size();
                activity.updateSelectedCount();
                return;
        }
    }
}
