/*
 * Shows the filter words of one DislikeInfo as a plain text list. A tap hands the chosen
 * FilterWord to the listener, if one is set, and then closes the dialog. The listener is read at
 * tap time, so it can be set before or after the dialog is shown.
 */
package com.fentetix.common.ad.dialog

import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.bytedance.sdk.openadsdk.DislikeInfo
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract

/**
 * The app's own dislike dialog of a feed ad: lists the ad's dislike reasons and reports the one tapped.
 */
class DislikeDialog(context: Context, private val dislikeInfo: DislikeInfo) : TTDislikeDialogAbstract(context) {

    interface OnDislikeItemClick {
        fun onItemClick(filterWord: FilterWord)
    }

    private var onDislikeItemClick: OnDislikeItemClick? = null

    fun setOnDislikeItemClick(listener: OnDislikeItemClick) {
        onDislikeItemClick = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val words = dislikeInfo.filterWords
        val listView = ListView(context)
        // Labels follow words in the same order, so a row position indexes words directly.
        listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, words.map { it.name })
        listView.setOnItemClickListener { _, _, position, _ ->
            onDislikeItemClick?.onItemClick(words[position])
            dismiss()
        }
        setContentView(listView)
    }
}
