/*
 * Keeps the adapter's shared selectedList in step with the CheckBox of one row. It reads the row's
 * current adapter position on every change rather than storing one, and ignores changes while
 * selection mode is off.
 */
package com.zalbedex.chat.ui;

import android.widget.CompoundButton;

import com.zalbedex.chat.bean.MusicBean;

import java.util.ArrayList;

/**
 * MusicListAdapter ViewHolder 内 CheckBox 的 checked 监听器
 * 选择模式下勾选/取消勾选时同步 selectedList。
 */
public final class MusicItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AudioMergeActivity.MusicListAdapter adapter;
    public final AudioMergeActivity.MusicListAdapter.ViewHolder viewHolder;

    public MusicItemCheckListener(AudioMergeActivity.MusicListAdapter adapter, AudioMergeActivity.MusicListAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AudioMergeActivity.MusicListAdapter act = adapter;
        ArrayList<MusicBean> dataList = act.musicList;
        ArrayList<MusicBean> selectedList = act.selectedList;
        
        if (act.isSelectMode) {
            int pos = this.viewHolder.getAdapterPosition();
            // getAdapterPosition returns -1 when the holder has no bound position, and the upper
            // bound guards against a list that has since shrunk. In either case the change is
            // dropped.
            if (pos >= 0 && pos < dataList.size()) {
                MusicBean item = dataList.get(pos);
                if (isChecked) {
                    // The contains check keeps each item in the list at most once, even if a
                    // checked event fires again for an item already selected.
                    if (!selectedList.contains(item)) {
                        selectedList.add(item);
                    }
                } else {
                    selectedList.remove(item);
                }
            }
        }
    }
}
