/*
 * Shows image paths in a grid for arranging, with a sharp copy and a blurred, center-cropped copy
 * of each image. Delete taps are reported through onDeleteListener, and the list itself is left
 * unchanged. Lists arrive through submitList or addItem, and both record the newest list before
 * the asynchronous diff starts, so repeated adds build on each other. The screen calls
 * updateItemHeight once the list has a width to set the column count and cell size, and
 * onBindViewHolder reads spanCount and photoSize for every cell.
 */
package com.zalbedex.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.zalbedex.chat.databinding.LayoutPhotoArrangeItemBinding
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * 图片排列适配器
 */
class PhotoArrangeAdapter : ListAdapter<String, RecyclerView.ViewHolder>(DiffCallback()) {
    // 定义一个删除事件的回调
    var onDeleteListener: ((String) -> Unit)? = null

    /** Cell edge in pixels and column count, as the screen last set them. */
    var photoSize = 0
    var spanCount = 1

    /** The paths now shown, in their order. */
    fun getDataList(): List<String> = currentList

    /**
     * Set on attach; updateItemHeight needs it to measure the list's inner width, and while it is
     * null photoSize keeps its old value.
     */
    private var recyclerView: RecyclerView? = null

    /** The list last submitted (currentList lags behind it while a diff runs). */
    private var latestList: List<String> = emptyList()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun submitList(list: List<String>?) {
        latestList = list ?: emptyList()
        super.submitList(list)
    }

    /** Puts [path] at [position] of the shown list. */
    fun addItem(position: Int, path: String) {
        // Copying latestList rather than currentList keeps an item added right after another
        // submit from being lost. The position must lie in 0..size, or ArrayList.add throws.
        submitList(ArrayList(latestList).apply { add(position, path) })
    }

    /** Natural height in one column; with more, cells of the list's width / [spanCount] at 3:4. */
    fun updateItemHeight(spanCount: Int) {
        this.spanCount = spanCount
        // For example, a width of 1080 with 24 px padding on each side and 3 columns gives (1080 -
        // 48) / 3 = 344, so bound cells become 344 * 4 / 3 = 458 px tall.
        recyclerView?.let { photoSize = (it.width - it.paddingLeft - it.paddingRight) / spanCount }
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutPhotoArrangeItemBinding.inflate(inflater, parent, false)
        return VH(binding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photoViewHolder = (holder as VH)
        val item = getItem(position)
        val binding = photoViewHolder.binding
        // The height is set on every bind because a recycled view keeps the height from its last
        // position.
        binding.root.layoutParams.height =
            if (spanCount > 1 && photoSize > 0) photoSize * 4 / 3 else ViewGroup.LayoutParams.WRAP_CONTENT
        Glide.with(binding.ivPhoto.context)
            .load(item)
            .into(binding.ivPhoto)
        Glide.with(binding.ivPhotoBlur.context)
            .load(item)
            .transform(CenterCrop(), BlurTransformation(100))
            .into(binding.ivPhotoBlur)
        binding.imgDelete.setOnClickListener {
            // The position is read at click time, not bind time, so a tap made after items above
            // were removed still reports the right path.
            val currentPosition = photoViewHolder.bindingAdapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                getItem(currentPosition)?.let { path ->
                    onDeleteListener?.invoke(path)
                }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * The path serves as both identity and content, so a changed path counts as one removal
         * plus one insertion.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem
    }

    inner class VH(val binding: LayoutPhotoArrangeItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
