/*
 * Shows report modes as a single-choice list of icons over a list that the caller owns.
 * selectedPosition decides which row's rlSelect is marked. A tap moves the mark to that row, or
 * clears it to -1 when the marked row is tapped again, then redraws the rows involved and tells
 * onSelectChanged.
 */
package com.zalbedex.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalbedex.chat.R
import com.zalbedex.chat.databinding.LayoutModelItemBinding
import com.zalbedex.chat.ui.WorkReportActivity
import com.zalbedex.chat.ui.vm.ReportModeViewModel

class ReportModelAdapter(
    private val activity: WorkReportActivity,
    private val models: MutableList<ReportModeViewModel.ReportModeItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so the first item is marked before any tap; -1 means no row is marked.
     */
    var selectedPosition = 0

    /**
     * Receives the new position and its item, or -1 and null when the selection is cleared.
     */
    var onSelectChanged: ((Int, ReportModeViewModel.ReportModeItem?) -> Unit)? = null

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: LayoutModelItemBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutModelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding.root).apply {
            this.binding = binding
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VH
        val model = models[position]
        // Loading against the activity ties the image request to the activity's lifecycle.
        Glide.with(activity)
            .load(model.icon)
            .error(R.drawable.hold_loading)
            .placeholder(R.drawable.hold_loading)
            .into(viewHolder.binding.imgType)
        if (selectedPosition == position){
            viewHolder.binding.rlSelect.isSelected = true
        }else{
            viewHolder.binding.rlSelect.isSelected = false
        }

        viewHolder.itemView.setOnClickListener {
            if (position == selectedPosition) {
                selectedPosition = -1
                notifyItemChanged(position)
                onSelectChanged?.invoke(-1, null)
            } else {
                // Both the old and the new row are redrawn so that only one stays marked.
                val previousPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
                onSelectChanged?.invoke(selectedPosition, model)
            }
        }
    }

    /**
     * The count is read live from models, so the owner of that list must call a notify method for
     * its changes to show.
     */
    override fun getItemCount() = models.size
}
