/*
 * Shows a fixed list of CardItem entries as cards inflated from item_ai_write_card, filling icon,
 * title and description from each item. Each bind attaches a click listener that carries the
 * adapter, the item and its position.
 */
package com.zalbedex.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalbedex.chat.R
import com.zalbedex.chat.bean.CardItem
import com.zalbedex.chat.ui.fragment.ToolItemLauncher

class AiWriteCardAdapter(
    val items: List<CardItem>,
    val listener: ToolItemLauncher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The !! makes a layout missing any of these three ids fail with NullPointerException when
         * the holder is created, not later during binding.
         */
        val icon: ImageView = view.findViewById<ImageView>(R.id.icon)!!
        val title: TextView = view.findViewById<TextView>(R.id.title)!!
        val desc: TextView = view.findViewById<TextView>(R.id.desc)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ai_write_card, parent, false)
        return VH(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val item = items[position]
        vh.title.text = item.title
        vh.desc.text = item.desc
        vh.icon.setImageResource(item.iconRes)

        // Built anew on each bind, so a recycled view never keeps the previous row's item or
        // position; the constant 1 is passed to MultiModeClickListener as is.
        vh.itemView.setOnClickListener(MultiModeClickListener(this, item, position, 1))
    }
}
