/*
 * Binds each ChatBean to one item_ai_chat row. Messages with isMe show the vChat block with
 * tvChat, and all others show vRes with tvRes.
 */
package com.zalbedex.chat.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.zalbedex.chat.R
import com.zalbedex.chat.bean.ChatBean

class ChatAdapter(list:List<ChatBean>) :BaseQuickAdapter<ChatBean,QuickViewHolder>(list){
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ChatBean?) {
        // A null item returns early and leaves the row as it was.
        val chatBean = item ?: return
        // Both visibilities are set on every bind because rows are recycled, so a stale block from
        // the earlier item would otherwise stay visible.
        holder.getView<View>(R.id.vChat).visibility = if (chatBean.isMe) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.vRes).visibility = if (!chatBean.isMe) View.VISIBLE else View.GONE
        if (chatBean.isMe){
            holder.getView<TextView>(R.id.tvChat).setText(chatBean.content)
        } else {
            holder.getView<TextView>(R.id.tvRes).setText(chatBean.content)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Every row uses the same layout and viewType is ignored.
        return QuickViewHolder(R.layout.item_ai_chat, parent)

    }

}
