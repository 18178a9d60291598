/*
 * Long-press handler for music rows that consumes the press only when the adapter has an item
 * click listener set, and otherwise leaves it unhandled.
 */
package com.zalbedex.chat.adapter;

import android.view.View;

public final class MusicLongClickListener implements View.OnLongClickListener {
    public final MusicListAdapter adapter;

    public MusicLongClickListener(MusicListAdapter adapter, int pos) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        return adapter.itemClickListener != null;
    }
}
