/*
 * Renders saved AppFile records in a file list. The extension picks a type group, which drives the
 * icon, a coloured text badge and the badge label, and the creation time is shown to the minute.
 * Each row's click hands this adapter, the item and the constant 1 to ActionClickListener.
 */
package com.zalbedex.chat.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.zalbedex.chat.R
import com.zalbedex.chat.room.AppFile
import com.zalbedex.chat.ui.fragment.FragmentActionHandler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 我的文件
 */
class FileRecordAdapter(
    val listener: FragmentActionHandler
) : BaseQuickAdapter<AppFile, QuickViewHolder>(ArrayList()) {
    /**
     * One formatter for the whole adapter, reused on every bind; it takes the device's default
     * locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_file_record, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: AppFile?) {
        if (item == null) return
        val fileIcon = holder.getView<ImageView>(R.id.fileIcon)
        val fileName = holder.getView<TextView>(R.id.fileName)
        val createTime = holder.getView<TextView>(R.id.createTime)
        val fileType = holder.getView<TextView>(R.id.fileType)
        // Lowercasing makes the match case-insensitive, so "PPTX" and "pptx" both fall in the ppt
        // group.
        val fileExtension = item.fileExtension.lowercase()
        val fileType2 = when (fileExtension) {
            "ppt", "pptx" -> "ppt"
            "doc", "docx" -> "word"
            "xls", "xlsx" -> "excel"
            "pdf" -> "pdf"
            else -> "unknown"
        }
        // An unknown extension still gets the PDF icon, while its label and badge colour below
        // fall back to a generic text and grey.
        val drawableRes = when (fileType2) {
            "ppt" -> R.drawable.icon_ppt
            "word" -> R.drawable.icon_word
            "excel" -> R.drawable.icon_excel
            "pdf" -> R.drawable.icon_pdf
            else -> R.drawable.icon_pdf
        }
        fileIcon.setImageResource(drawableRes)
        val label = when (fileType2) {
            "ppt" -> "PPT"
            "word" -> "Word"
            "excel" -> "Excel"
            "pdf" -> "PDF"
            else -> "文件"
        }
        fileType.text = label

        // A new drawable per bind keeps rows from sharing one mutable background. The radius is 4
        // dp in pixels, for example 12 at density 3.0.
        val bg =
            GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 4f * context.resources.displayMetrics.density} // 设置圆角半径

        // These literals exceed the Int range, so Kotlin types them as Long; toInt keeps the low
        // 32 bits, which are the ARGB colour with full alpha.
        val bgColor = when (fileType2) {
            "ppt" -> 0xFFFD8D41
            "word" -> 0xFF3184F3
            "excel" -> 0xFF20A35A
            "pdf" -> 0xFFF05862
            else -> 0xFF95A5A6
        }
        bg.setColor(bgColor.toInt())
        fileType.background = bg
        fileName.text = item.fileName

        // createdAt is treated as epoch milliseconds.
        val date = Date(item.createdAt)
        createTime.text = dateFormat.format(date)
        holder.itemView.setOnClickListener(ActionClickListener(this, item, 1))
    }

    companion object
}
