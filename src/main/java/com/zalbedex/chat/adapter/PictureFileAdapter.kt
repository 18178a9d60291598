/*
 * Lists stored picture files as rounded thumbnails with their name and creation time, and hands
 * the tapped AppFile to the listener. The adapter starts empty, and rows come in through
 * BaseQuickAdapter's list methods.
 */
package com.zalbedex.chat.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.zalbedex.chat.R
import com.zalbedex.chat.room.AppFile
import com.zalbedex.chat.ui.fragment.FragmentActionHandler
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PictureFileAdapter(val listener: FragmentActionHandler) :
    BaseQuickAdapter<AppFile, QuickViewHolder>(ArrayList()) {

    /**
     * Formats in the device locale and time zone, and this one instance is shared by every bind in
     * the adapter.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_category_picture, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: AppFile?
    ) {
        item ?: return
        val imagePicture = holder.getView<ImageView>(R.id.imgPicture)
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        val tvDateTime = holder.getView<TextView>(R.id.tvDateTime)
        tvTitle.text = item.fileName
        // createdAt is read as milliseconds since the epoch.
        val date = Date(item.createdAt)
        tvDateTime.text = dateFormat.format(date)

        // The radius is ten density-independent pixels; at density 2.75 that is 27.5, truncated to
        // 27 px.
        val radius = (context.resources.displayMetrics.density * 10).toInt()

        // The placeholder also stands in when the file cannot be loaded.
        Glide.with(context)
            .load(File(item.filePath))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
            .placeholder(R.drawable.hold_place)
            .error(R.drawable.hold_place)
            .into(imagePicture)

        holder.itemView.setOnClickListener {
            listener.invoke(item)
        }
    }
}
