/*
 * Keeps preset question suggestions, grouped under integer keys, for the role last passed to
 * loadSuggestions: one set for "成年人" and another for every other role. loadSuggestions only
 * rebuilds suggestionMap and does not post anything to suggestionLiveData.
 */
package com.zalbedex.chat.ui.vm

import androidx.lifecycle.MutableLiveData
import com.fentetix.common.base.AhfwViewModel

class HomeViewModel : AhfwViewModel() {
    /**
     * A LinkedHashMap keeps insertion order, so the groups iterate by key as 0, 1, 2.
     */
    var suggestionMap: LinkedHashMap<Int, List<String>> = LinkedHashMap()
    val suggestionLiveData = MutableLiveData<List<String>>()

    /** The role most recently passed to loadSuggestions. */
    var suggestionTopic = ""

    /**
     * Replaces the map instead of merging, so no group from an earlier role survives. "成年人" yields
     * keys 0 to 2 with 5, 10 and 10 entries. Any other string, empty included, yields keys 0 and 1
     * with five entries each.
     */
    fun loadSuggestions(role: String) {
        suggestionTopic = role
        suggestionMap = LinkedHashMap()
        // Exact, case-sensitive match; the same string is a key in RoleViewModel.roleMap.
        if (role == "成年人") {
            suggestionMap = linkedMapOf(
                0 to arrayListOf(
                    "怎么提高写作水平?", "如何快速整理笔记?", "怎么高效记忆知识点?",
                    "如何提升学习效率?", "如何提高阅读速度?"
                ),
                1 to arrayListOf(
                    "帮我写一份邮件?", "生成一条短文案?", "这段话怎么优化?",
                    "给我做学习计划?", "解释这个概念?", "生成PPT大纲?", "帮我做复盘总结?",
                    "推荐合适的方案?", "把内容改得更简洁?", "生成面试问题清单?"
                ),
                2 to arrayListOf(
                    "你觉得人类最难以理解的逻辑是什么？",
                    "你会为了保护人类而选择撒谎吗？", "如果时间对你有意义，你想停留在哪一刻？",
                    "如果AI能做梦，你会梦见电子羊吗？", "如果必须删除一种人类情绪，你选哪个？",
                    "制作待办事项清单?", "帮我写自我介绍?", "生成旅行攻略?",
                    "帮我写脚本台词?", "给我一个思路清单?"
                )
            )
            // Without this return, the default set below would overwrite the one just built.
            return
        }
        suggestionMap = linkedMapOf(
            0 to arrayListOf(
                "我心情不好时，可以把AI当成出气筒骂它吗?",
                "为什么AI有时候会一本正经地胡说八道?",
                "如果我一直缠着AI问个不停，它会讨厌我吗?",
                "我懒得思考，能直接让AI帮我写作文吗?",
                "AI给出的答案一定是标准答案吗?"
            ),
            1 to arrayListOf(
                "假如动物能说话，你觉得哪种动物最幽默？",
                "你觉得未来的学校会建在云端还是海底？",
                "你觉得“快乐”这种情绪有形状吗？是什么样？",
                "假如历史人物有朋友圈，你最想给谁点赞？",
                "如果知识有颜色，你觉得数学是什么颜色的？"
            )
        )
    }
}
