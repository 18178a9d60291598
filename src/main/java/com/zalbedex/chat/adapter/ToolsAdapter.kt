/*
 * Shows tool icons from ToolsTitle items and passes the tapped item to the listener.
 */
package com.zalbedex.chat.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.zalbedex.chat.R
import com.zalbedex.chat.ui.fragment.FragmentActionHandler
import com.zalbedex.chat.ui.vm.ToolsTitle

class ToolsAdapter(titleList: MutableList<ToolsTitle>, val listener: FragmentActionHandler) :
    BaseQuickAdapter<ToolsTitle, QuickViewHolder>(titleList) {

    /**
     * Every row uses the item_tools layout, whatever viewType is.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_tools, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ToolsTitle?) {
        val imageView = holder.getView<android.widget.ImageView>(R.id.ivToolIcon)
        // A null item leaves the ImageView's drawable unchanged.
        item?.img?.let { imageView.setImageResource(it) }
        holder.itemView.setOnClickListener {
           // The bound item is passed as it is, and it may be null, so the listener has to accept
           // null.
           listener.invoke(item)
        }
    }
}
