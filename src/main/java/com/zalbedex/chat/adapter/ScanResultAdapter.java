/*
 * Lists scanned MusicBean files with title, file name and full path, each row with a checkbox
 * whose state lives in checkedList at the same index as in musicList. onBindViewHolder grows
 * checkedList on demand and reinstalls a ScanResultCheckedListener after restoring the checkbox,
 * and getSelectedItems later collects the items whose flag is true. Both lists must be non-null
 * before rows are bound, and musicList before the item count is read.
 */
package com.zalbedex.chat.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbedex.chat.R;
import com.zalbedex.chat.bean.MusicBean;
import com.zalbedex.chat.ui.AudioCropSelectionListener;
import com.zalbedex.chat.ui.ScanResultActivity;

import java.io.File;
import java.util.ArrayList;

public class ScanResultAdapter extends RecyclerView.Adapter<ScanResultAdapter.ViewHolder> {
    public ScanResultActivity activity;
    /**
     * Selection flags parallel to musicList by index; it can be shorter than musicList until rows
     * are bound.
     */
    public ArrayList<Boolean> checkedList;
    public ArrayList<MusicBean> musicList;
    public AudioCropSelectionListener selectionListener;
    
    public interface OnItemSelectedListener {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView fileName;
        public final TextView path;
        public final CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkbox);
            title = view.findViewById(R.id.textView_title_scan);
            fileName = view.findViewById(R.id.textView_file_name);
            path = view.findViewById(R.id.textView_file_path);
        }
    }
    
    public final ArrayList<MusicBean> getSelectedItems() {
        ArrayList<MusicBean> selectedItems = new ArrayList<>();
        // Stopping at the shorter length keeps either list from being read past its end; e.g. 3
        // flags and 5 items examine only the first 3 items.
        int size = Math.min(checkedList.size(), musicList.size());
        for (int i = 0; i < size; i++) {
            if (checkedList.get(i)) {
                selectedItems.add(musicList.get(i));
            }
        }
        return selectedItems;
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.scan_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MusicBean music = musicList.get(position);

        TextView title = holder.title;
        TextView fileName = holder.fileName;
        TextView path = holder.path;
        CheckBox checkBox = holder.checkBox;

        // 确保选中状态与位置同步
        if (position >= checkedList.size()) {
            // Pads with false up to and including position: with size 2 and position 4 it appends
            // indices 2, 3 and 4.
            for (int i = checkedList.size(); i <= position; i++) {
                checkedList.add(false);
            }
        }

        // 使用checkedList管理选中状态
        boolean isChecked = checkedList.get(position);

        title.setText(music.getTitle());
        // Only the last path segment is shown here, e.g. a path ending in /music/song.mp3 gives
        // song.mp3, while the next view gets the full path.
        String fileNameText = new File(music.getPath()).getName();
        fileName.setText(fileNameText);
        path.setText(music.getPath());

        // 防止回调循环
        checkBox.setOnCheckedChangeListener(null);
        // The old listener was cleared first, so setChecked on a recycled holder cannot fire the
        // previous row's listener and write this state into checkedList.
        checkBox.setChecked(isChecked);

        // 存储当前位置，方便在回调中准确识别
        holder.itemView.setTag(position);

        // Installed only after the state is restored, so only user changes reach it.
        checkBox.setOnCheckedChangeListener(new ScanResultCheckedListener(this, holder));
    }

    @Override
    public final int getItemCount() {
        return musicList.size();
    }
}
