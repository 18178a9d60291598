/*
 * Toggles a row's item in the adapter's selectedList when the row is clicked in selection mode,
 * then redraws the whole list so the checked state shows the change. Clicks outside selection
 * mode, or on a holder without a valid position, do nothing.
 */
package com.zalbedex.chat.ui;

import android.view.View;

import com.zalbedex.chat.bean.MusicBean;

import java.util.ArrayList;

/**
 * MusicListAdapter ViewHolder 内视图的点击监听器
 * 选择模式下点击 item 切换其选中状态并刷新列表
 */
public final class MusicItemClickListener implements View.OnClickListener {

    public final AudioMergeActivity.MusicListAdapter adapter;
    public final AudioMergeActivity.MusicListAdapter.ViewHolder viewHolder;

    public MusicItemClickListener(AudioMergeActivity.MusicListAdapter adapter, AudioMergeActivity.MusicListAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        AudioMergeActivity.MusicListAdapter outerAdapter = adapter;
        ArrayList<MusicBean> dataList = outerAdapter.musicList;
        
        if (outerAdapter.isSelectMode) {
            int pos = viewHolder.getAdapterPosition();
            if (pos >= 0 && pos < dataList.size()) {
                MusicBean item = dataList.get(pos);
                ArrayList<MusicBean> selectedList = outerAdapter.selectedList;
                
                // ArrayList.contains and remove compare with equals, so two equal MusicBean
                // objects count as the same selection.
                if (selectedList.contains(item)) {
                    selectedList.remove(item);
                } else {
                    selectedList.add(item);
                }
                outerAdapter.notifyDataSetChanged();
            }
        }
    }
}
