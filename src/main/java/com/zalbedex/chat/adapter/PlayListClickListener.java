/*
 * Routes a click on a play-list row to the adapter's item click listener, choosing the callback by
 * a mode fixed at construction; nothing happens when the adapter has no listener.
 */
package com.zalbedex.chat.adapter;

import android.view.View;

public final class PlayListClickListener implements View.OnClickListener {
    public final int mode;
    public final PlayListAdapter adapter;
    public final int position;

    public PlayListClickListener(PlayListAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            // Mode 0 calls onItemAction; any other value, not only 1, falls to onItemClick.
            case 0: {
                // Read at click time rather than captured in the constructor, so a listener set on
                // the adapter later still receives the click.
                PlayListAdapter.OnItemClickListener itemClickListener = adapter.itemClickListener;
                if (itemClickListener != null) {
                    itemClickListener.onItemAction(this.position);
                }
                break;
            }
            default: {
                PlayListAdapter.OnItemClickListener itemClickListener = adapter.itemClickListener;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(this.position);
                }
                break;
            }
        }
    }
}
