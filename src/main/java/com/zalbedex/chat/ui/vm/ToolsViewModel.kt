/*
 * Holds a fixed, ordered list of eight ToolsTitle entries.
 */
package com.zalbedex.chat.ui.vm

import com.fentetix.common.base.AhfwViewModel

class ToolsViewModel : AhfwViewModel() {
    /**
     * Ids run 1 to 7 and then jump to 10, so an id does not equal its list position; id 10 sits at
     * index 7.
     */
    val tools = arrayListOf(
        ToolsTitle(1, 2131231450, "节日祝福", "字字传情，让祝福不再尺穷"),
        ToolsTitle(2, 2131231452, "日报周报", "日报周报，一键速成"),
        ToolsTitle(3, 2131231453, "作文速写", "告别咬笔头，座位费速成有妙招"),
        ToolsTitle(4, 2131231454, "运营营销文案", "爆款文案一键生成，营销从此不再难"),
        ToolsTitle(5, 2131231455, "中英文翻译", "字斟句酌，专业级AI翻译体验"),
        ToolsTitle(6, 2131231456, "发言稿", "告别熬夜写稿，演讲准备一步到位"),
        ToolsTitle(7, 2131231457, "消息回复", "拯救聊天尴尬症，从此不再冷场"),
        ToolsTitle(10, 2131231451, "点评评论", "神评论生成")
    )
}
