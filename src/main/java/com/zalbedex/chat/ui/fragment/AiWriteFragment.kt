/*
 * Builds a two-column grid of writing-tool cards entirely in code, without a layout file, and
 * fills it from a fixed card list chosen by the "type" argument. onCreateView creates the
 * RecyclerView and stores it in recyclerView. onViewCreated runs afterwards and reads that field,
 * so the view must exist before the list is set. Each card carries a group number (1, 2 or 4) with
 * its title, subtitle and icon, and the adapter also receives a ToolItemLauncher built from this
 * fragment.
 */
package com.zalbedex.chat.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalbedex.chat.R
import com.zalbedex.chat.adapter.AiWriteCardAdapter
import com.zalbedex.chat.bean.CardItem

class AiWriteFragment : Fragment() {
    lateinit var recyclerView: RecyclerView
    /**
     * Registered in a property initializer, so registration happens when the fragment is
     * constructed, before it is created, as registerForActivityResult requires; results go to
     * ActivityResultAdHandler with this fragment and 0.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultAdHandler(this, 0)
    )
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        recyclerView = RecyclerView(requireContext())
        recyclerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Padding of 5 raw pixels at top and bottom, not dp.
        recyclerView.setPadding(0, 5, 0, 5)
        // With clipping off, items scroll into the padded area instead of being cut off at its
        // edge.
        recyclerView.clipToPadding = false
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there are no arguments or no "type" key, the value falls back to "职场", so a fragment
        // created without arguments shows the first list.
        val type = arguments?.getString("type") ?: "职场"

        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        // Any other type value gives an empty list, so the grid stays blank instead of failing.
        // For example, "媒体" yields five cards: three rows, with one cell empty in the last row.
        val list: List<CardItem> = when (type) {
            "职场" -> listOf(
                CardItem(1, "日报周报", "高效汇报工作", R.drawable.icon_job_7),
                CardItem(1, "消息回复", "智能回复润色", R.drawable.icon_workplace_1),
                CardItem(1, "合同模板", "专业合同范本", R.drawable.icon_workplace_2),
                CardItem(1, "方案策划", "专业方案生成", R.drawable.icon_workplace_3),
                CardItem(1, "PPT大纲", "快速生成大纲", R.drawable.icon_workplace_4),
                CardItem(1, "简历生成", "打造优质简历", R.drawable.icon_workplace_5),
            )
            "营销" -> listOf(
                CardItem(2, "营销文案", "吸睛文案创作", R.drawable.icon_marketing_1),
                CardItem(2, "点评回复", "高效互动回复", R.drawable.icon_marketing_2),
                CardItem(2, "广告创意", "创意灵感生成", R.drawable.icon_marketing_3),
                CardItem(2, "产品介绍", "突出产品卖点", R.drawable.icon_job_2),
                CardItem(2, "SWOT", "全面分析评估", R.drawable.icon_job_3),
                CardItem(2, "销售话术", "提升成交转化", R.drawable.icon_job_4),
            )
            "媒体" -> listOf(
                CardItem(4, "内容润色", "优化表达质量", R.drawable.icon_article_1),
                CardItem(4, "中英文翻译", "精准翻译转换", R.drawable.icon_article_2),
                CardItem(4, "短视频脚本", "脚本创意创作", R.drawable.icon_article_4),
                CardItem(4, "朋友圈文案", "吸引互动点赞", R.drawable.icon_article_5),
                CardItem(4, "影视解说", "精彩解说文案", R.drawable.icon_article_6),
            )
            else -> emptyList()
        }
        // A new adapter is set on every onViewCreated, so a recreated view rebuilds its list.
        recyclerView.adapter = AiWriteCardAdapter(list, ToolItemLauncher(this, 0))
    }

    companion object
}
