/*
 * Click listener for music rows that either opens the adapter's options popup or forwards the
 * captured position to its item click listener.
 */
package com.zalbedex.chat.adapter;

import android.view.View;

/**
 * mode:
 *  音乐界面的点击动作
 *  0 弹出选项弹窗
 *  1 条目点击
 *  其他 弹出选项弹窗
 */
public final class MusicItemClickListener implements View.OnClickListener {
    public final int mode;
    public final MusicListAdapter adapter;
    public final int position;

    public MusicItemClickListener(MusicListAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 and every mode other than 1 open the popup; MusicListAdapter uses mode 2 for the
        // duration text, which lands in the default branch.
        switch (mode) {
            case 0:
                adapter.showOptionsPopup(position);
                break;
            case 1:
                MusicListAdapter.OnItemClickListener clickListener = adapter.itemClickListener;
                // The item click listener may be unset, in which case the tap does nothing.
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
                break;
            default:
                adapter.showOptionsPopup(position);
                break;
        }
    }
}
