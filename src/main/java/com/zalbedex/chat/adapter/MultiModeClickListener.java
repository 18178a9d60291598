/*
 * Click listener shared by several adapters, holding an adapter, a position and an untyped target,
 * and dispatching on mode in onClick. The adapter and target are cast per mode, so each mode must
 * be built with matching types. position is the index captured when the listener was created, so
 * it stays correct only until the adapter rebinds after items move or are removed.
 */
package com.zalbedex.chat.adapter;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbedex.chat.bean.CardItem;
import com.zalbedex.chat.bean.MusicBean;
import com.zalbedex.chat.ui.LocalMusicActivity;
import com.zalbedex.chat.ui.vm.ReportModeViewModel;

import kotlin.jvm.functions.Function2;

/**
 * 处理多种简单的点击：
 * 0 音乐列表的复选框
 * 1 卡片点击
 * 2 选项弹窗中的删除按钮
 * 3 音乐列表的喜欢按钮
 * 其他 报告模式项目点击
 */
public final class MultiModeClickListener implements View.OnClickListener {

    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final Object target;

    public MultiModeClickListener(RecyclerView.Adapter adapter, int position, Object target, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
        this.target = target;
    }

    /**
     * Differs from the other constructor only in the order of position and target; both set the
     * same fields, e.g. MusicListAdapter passes (adapter, holder, position, 0) for the checkbox
     * and (adapter, position, popup, 2) for the remove option.
     */
    public MultiModeClickListener(RecyclerView.Adapter adapter, Object target, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.target = target;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        switch (mode) {
            // Stores the checkbox state after the click into checkedStates under the captured
            // position, overwriting any earlier value for it.
            case 0:
                ((MusicListAdapter) adapter).checkedStates.put(position, ((MusicListAdapter.MusicViewHolder) target).checkBox.isChecked());
                break;
            case 1:
                ((AiWriteCardAdapter) adapter).getListener().invoke(((CardItem) target), position);
                break;
            case 2: {
                MusicListAdapter musicAdapter = (MusicListAdapter) adapter;
                MusicListAdapter.OnMusicOptionListener optionListener = musicAdapter.optionListener;
                // With a listener the removal is delegated; without one the item is removed here,
                // and in both cases the popup is dismissed afterwards.
                if (optionListener != null) {
                    optionListener.onItemRemoved(position);
                } else {
                    // 没有监听器时直接从列表中移除
                    musicAdapter.musicList.remove(position);
                    musicAdapter.notifyItemRemoved(position);
                    // Rebinds the rows from position to the end so their listeners recapture
                    // shifted positions; e.g. removing index 2 of 5 items leaves size 4 and
                    // rebinds 2 rows, indices 2 and 3.
                    musicAdapter.notifyItemRangeChanged(position, musicAdapter.musicList.size() - position);
                }
                // 弹窗关闭
                ((PopupWindow) target).dismiss();
                break;
            }
            case 3: {
                MusicListAdapter musicAdapter = (MusicListAdapter) adapter;
                LocalMusicActivity activity = musicAdapter.activity;
                // 处理喜欢逻辑
                if (musicAdapter.optionListener != null) {
                    // The toast reflects the state before the toggle: a track not yet favorite
                    // shows the added message. With optionListener null nothing happens, not even
                    // a toast.
                    if (!(((MusicBean) target)).isFavorite()) {
                        Toast.makeText(activity, "已添加", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "已从喜欢中移除", Toast.LENGTH_SHORT).show();
                    }

                    // 通知监听器处理逻辑
                    musicAdapter.optionListener.onFavoriteToggled(position);
                }
                break;
            }
            default: {
                // Any other mode expects a ReportModelAdapter with a ReportModeItem target and, if
                // a select listener is set, passes the position together with the item's type.
                Function2 selectListener = ((ReportModelAdapter) adapter).getOnSelectChanged();
                if (selectListener != null) {
                    selectListener.invoke(position, ((ReportModeViewModel.ReportModeItem) target).getType());
                }
                break;
            }
        }


    }
}
