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

    /**
     * Each row gets its own binding, which the holder keeps.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutPhotoArrangeItemBinding.inflate(inflater, parent, false)
        return VH(binding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photoViewHolder = (holder as VH)
        val item = getItem(position)
        val binding = photoViewHolder.binding
        Glide.with(binding.ivPhoto.context)
            .load(item)
            .into(binding.ivPhoto)
        // Loads the same path a second time, center-cropped and blurred with radius 100, into a
        // separate view.
        Glide.with(binding.ivPhotoBlur.context)
            .load(item)
            .transform(CenterCrop(), BlurTransformation(100))
            .into(binding.ivPhotoBlur)
        binding.imgDelete.setOnClickListener {
            // Reads the position at click time, not at bind, since rows may have moved or gone
            // after binding; NO_POSITION means the row is detached or pending layout.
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
         * The path string is the identity, so two equal paths count as the same item.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem
    }

    inner class VH(val binding: LayoutPhotoArrangeItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
