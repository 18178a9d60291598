/*
 * Lists Recording rows with a name, an icon and a creation time, and supports a multi-select mode.
 * selectionMode controls whether each row's checkbox is visible, and selectedIds holds the checked
 * ids. Taps go to ActionClickListener, imported as CheckableClickListener, together with the row's
 * checkbox, and a long press outside selection mode passes the item to secondaryListener.
 * itemsCopy mirrors the submitted list so removeItems and selectAll can work on it.
 */
package com.zalbedex.chat.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.fentetix.common.ui.mine.ActionClickListener as CheckableClickListener
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.zalbedex.chat.R
import com.zalbedex.chat.room.Recording
import com.zalbedex.chat.ui.LyjyRecordingHandler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LyjyAdapter(
    val primaryListener: LyjyRecordingHandler,
    val secondaryListener: LyjyRecordingHandler,
) : BaseQuickAdapter<Recording, QuickViewHolder>(ArrayList()) {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    // 多选状态：是否进入了选择模式
    var selectionMode: Boolean = false
    /**
     * Survives rebinding and alone decides each checkbox's checked state. Ids leave it only
     * through removeItems or selectAll, not when rows vanish through submitList.
     */
    val selectedIds = mutableSetOf<Long>()
    private var itemsCopy: List<Recording> = ArrayList()


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_lyjy, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Recording?) {
        if (item == null) return
        val recordingIcon = holder.getView<ImageView>(R.id.recordingIcon)
        val name = holder.getView<TextView>(R.id.fileName)
        val time = holder.getView<TextView>(R.id.recordTime)
        val itemCheckbox = holder.getView<CheckBox>(R.id.itemCheckbox)

        // 文件ICON
        recordingIcon.setImageResource(
            if (item.fileName.take(10) == "recording_") R.drawable.icon_audio_banner else R.drawable.file_txt
        )
        name.text = item.fileName

        //录音时间
        val date = Date(item.createdAt)
        time.text = dateFormat.format(date)

        // 选择模式下显示复选框
        itemCheckbox.visibility = if (selectionMode) View.VISIBLE else View.GONE
        itemCheckbox.isChecked = selectedIds.contains(item.id)

        //列表点击事件
        holder.itemView.setOnClickListener(CheckableClickListener(1, this, item, itemCheckbox))

        //长按进入选择模式
        holder.itemView.setOnLongClickListener( object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                // Returning true in both cases consumes the long press, so no click follows it; in
                // selection mode nothing else happens.
                if (selectionMode) return true
                secondaryListener.invoke(item)
                return true
            }

        })

    }


    /** 删除指定ID的条目，并更新 items 缓存 */
    fun removeItems(ids: Set<Long>) {
        // For example, with rows of ids 1, 2 and 3 and ids {2}, the list becomes rows 1 and 3, and
        // 2 leaves the selection.
        val current = itemsCopy.filterNot { ids.contains(it.id) }
        itemsCopy = current
        selectedIds.removeAll(ids)
        // This calls super directly with a copy, so the override below does not reassign itemsCopy.
        super.submitList(itemsCopy.toList())
    }

    override fun submitList(list: List<Recording>?) {
        // A null list empties the mirror, keeping removeItems and selectAll in step with what is
        // shown.
        itemsCopy = list ?: emptyList()
        super.submitList(list)
    }

    /** Selects every row when [select] is true, otherwise clears the selection. */
    fun selectAll(select: Boolean) {
        selectedIds.clear()
        if (select) selectedIds.addAll(itemsCopy.map { it.id })
        // A full refresh is used because any row's checkbox may change.
        notifyDataSetChanged()
    }
}
