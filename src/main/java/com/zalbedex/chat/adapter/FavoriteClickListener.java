/*
 * Handles a tap on the favorite entry of a track's popup menu. If the adapter has an option
 * listener, it shows a toast and sets the entry's icon and label to the state the toggle will
 * produce, then reports the position to that listener. The popup is dismissed in every case.
 */
package com.zalbedex.chat.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zalbedex.chat.R;
import com.zalbedex.chat.bean.MusicBean;
import com.zalbedex.chat.ui.LocalMusicActivity;

public final class FavoriteClickListener implements View.OnClickListener {
    public final MusicListAdapter adapter;
    public final PopupWindow popupWindow;
    public final MusicBean music;
    public final TextView textView;
    /**
     * Adapter position, passed unchanged to onFavoriteToggled.
     */
    public final int position;

    public FavoriteClickListener(MusicListAdapter adapter, MusicBean music, TextView textView, int position, PopupWindow popupWindow) {
        this.adapter = adapter;
        this.music = music;
        this.textView = textView;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        LocalMusicActivity activity = adapter.activity;
        if (adapter.optionListener != null) {
            // Read before onFavoriteToggled runs, so this is the old state; the toast and label
            // describe the state after the toggle.
            if (!music.isFavorite()) {
                Toast.makeText(activity, "已添加", Toast.LENGTH_SHORT).show();
                // 显示“取消喜欢”图标
                Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_favorite_filled);
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                textView.setText("取消喜欢");
            } else {
                Toast.makeText(activity, "已从喜欢中移除", Toast.LENGTH_SHORT).show();
                // 显示“喜欢”图标
                Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_favorite_border);
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                textView.setText("喜欢");
            }
            // The toggle itself happens in the listener, since this class never changes the bean,
            // so the label only matches if the listener flips the favorite state for this
            // position.
            adapter.optionListener.onFavoriteToggled(position);
        }
        // Runs even when no option listener is set, so the menu still closes without any change or
        // toast.
        popupWindow.dismiss();
    }
}
