/*
 * Binds MusicBean rows of an audio list, starting from an empty list filled through the
 * BaseQuickAdapter list methods. Title and artist go straight to text views, and the duration in
 * milliseconds is formatted as minutes and seconds. The cover image loads through Glide with
 * rounded corners, and a click listener carrying the item and the constant 0 is attached.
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
import com.zalbedex.chat.bean.MusicBean
import com.zalbedex.chat.ui.fragment.FragmentActionHandler

class AudioFileAdapter(
    val listener: FragmentActionHandler
) : BaseQuickAdapter<MusicBean, QuickViewHolder>(ArrayList()) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_audio_file, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MusicBean?) {
        // A null item leaves the recycled view showing whatever it held before, since no view is
        // reset.
        if (item == null) return
        val albumArt = holder.getView<ImageView>(R.id.albumArt)
        val title = holder.getView<TextView>(R.id.songTitle)
        val artist = holder.getView<TextView>(R.id.artist)
        val duration = holder.getView<TextView>(R.id.duration)

        title.text = item.title
        artist.text = item.artist
        // Zero or negative durations show 00:00. Otherwise 125000 ms gives 125 s and so 02:05, and
        // minutes are not capped, so 3700000 ms shows 61:40.
        duration.text = if (item.duration <= 0) "00:00" else String.format(
            "%02d:%02d",
            item.duration / 1000 / 60,
            item.duration / 1000 % 60
        )


        // Ten dp converted to pixels, for example 30 px at density 3.0, truncated toward zero by
        // toInt.
        val radiusInPx = (10 * context.resources.displayMetrics.density).toInt()



        // The same drawable serves as placeholder while loading and as the image when the load
        // fails.
        Glide.with(context).load(item.imgUrl).apply(RequestOptions.bitmapTransform(RoundedCorners(radiusInPx)))
            .placeholder(R.drawable.icon_audio_banner).error(R.drawable.icon_audio_banner).into(albumArt)



        holder.itemView.setOnClickListener(ActionClickListener(this, item, 0))
    }
}
