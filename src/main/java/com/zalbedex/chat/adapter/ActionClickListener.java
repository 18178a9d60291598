/*
 * Click listener that routes a tap to one adapter's callback, chosen by an integer mode fixed at
 * construction. owner and target are stored untyped and cast inside onClick to the adapter and
 * item types that mode expects, so pairing a mode with the wrong adapter or target fails with
 * ClassCastException on click rather than at construction. Modes 0, 1, 4 and the default pass the
 * target item to the adapter's listener, mode 2 dismisses a popup and mode 3 reports a photo
 * position for deletion.
 */
package com.zalbedex.chat.adapter;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbedex.chat.bean.MusicBean;
import com.zalbedex.chat.room.AppFile;
import com.zalbedex.chat.ui.vm.ToolsTitle;

import kotlin.jvm.functions.Function1;

/**
 * 各类动作点击事件，按 mode 分发
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int mode;
    public final RecyclerView.Adapter owner;
    public final Object target;

    /**
     * @param owner  所属的容器
     * @param target holder或item对象
     * @param mode: 0 音频文件 1 文件记录
     *             2 关闭弹窗
     *             3 删除图片 4 图片文件 其他 工具项
     */
    public ActionClickListener(RecyclerView.Adapter owner, Object target, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }


    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                ((AudioFileAdapter) owner).getListener().invoke(((MusicBean) target));
                break;
            case 1:
                ((FileRecordAdapter) owner).getListener().invoke(((AppFile) target));
                break;
            case 2:
                ((MusicListAdapter) owner).getClass();
                ((PopupWindow) target).dismiss();
                break;
            case 3:
                // 用于图片删除
                Function1 deleteListener = ((PhotoArrangeAdapter) owner).getOnDeleteListener();
                // The delete listener may be unset, hence the null check; the position is read
                // from the holder at click time, so it follows earlier moves or removals, and
                // RecyclerView reports NO_POSITION when the holder is no longer bound.
                if (deleteListener != null) {
                    deleteListener.invoke(((PhotoArrangeAdapter.VH) target).getBindingAdapterPosition());
                }
                break;
            case 4:
                ((PictureFileAdapter) owner).getListener().invoke(((AppFile) target));
                break;
            // Every mode outside 0 to 4 lands here and expects a ToolsAdapter owner with a
            // ToolsTitle target.
            default:
                ((ToolsAdapter) owner).getListener().invoke(((ToolsTitle) target));
                break;
        }

    }

    /**
     * Fixes mode 2 for a popup's cancel option, so a click only dismisses the given PopupWindow.
     */
    public ActionClickListener(MusicListAdapter owner, int position, PopupWindow target) {
        this.mode = 2;
        this.owner = owner;
        this.target = target;
    }
}
