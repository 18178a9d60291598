/*
 * Handles the like option in the music options popup: when an option listener is set it shows a
 * toast describing the state before the change and asks the listener to toggle the like at the
 * captured position, e.g. an unliked track shows the saved message. The popup is dismissed whether
 * or not a listener is set.
 */
package com.zalbedex.chat.adapter;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.zalbedex.chat.bean.MusicBean;
import com.zalbedex.chat.ui.LocalMusicActivity;

/**
 * 弹窗中收藏选项的点击事件
 */
public final class MusicPopupClickListener implements View.OnClickListener {
    public final MusicListAdapter adapter;
    public final MusicBean bean;
    public final int position;
    public final PopupWindow popup;

    public MusicPopupClickListener(MusicListAdapter adapter, MusicBean bean, int position, PopupWindow popup) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        LocalMusicActivity activity = adapter.activity;

        if (adapter.optionListener != null) {
            if (!bean.isLiked()) {
                Toast.makeText(activity, "已收藏", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity,"已取消收藏",Toast.LENGTH_SHORT).show();
            }

            adapter.optionListener.onLikeToggled(position);
        }

        // 关闭弹窗
        popup.dismiss();
    }
}
