/*
 * Builds a fixed catalogue of RoleBean entries once, at construction. The entries are keyed by the
 * audience labels "成年人" and "青少年", with three roles each. roleMap keeps the keys in insertion
 * order. Nothing in this class posts to roleLiveData.
 */
package com.zalbedex.chat.ui.vm

import androidx.lifecycle.MutableLiveData
import com.fentetix.common.base.AhfwViewModel
import com.zalbedex.chat.bean.RoleBean

class RoleViewModel : AhfwViewModel() {
    /**
     * A var so that init can assign the built map; callers may also replace it.
     */
    var roleMap: LinkedHashMap<String, List<RoleBean>> = LinkedHashMap()
    val roleLiveData = MutableLiveData<List<RoleBean>>()

    init {
        // The first RoleBean argument is not a list position. Under "青少年" it runs 0, 2, 3, so
        // looking an entry up by that number as an index would miss, and index 2 holds the entry
        // numbered 3. In each list, only the first entry passes true as the last argument.
        roleMap = linkedMapOf(
            "成年人" to arrayListOf(
                RoleBean(
                    0, "暖树",
                    "暖心情绪疏导 AI，专注倾听烦恼、安抚情绪，擅长鼓励与正向引导，说话软萌治愈，帮你缓解压力、调节心情。",
                    2131231420,
                    2131820546,
                    2131820553,
                    4144, true
                ),
                RoleBean(
                    1, "林知夏",
                    "温柔知性的知识陪伴 ，擅长文学、历史与生活常识解答，说话温和有耐心，像邻家姐姐一样陪你聊天解惑，治愈又靠谱。",
                    2131231421,
                    2131820547,
                    2131820554,
                    4141, false
                ),
                RoleBean(
                    2, "墨痕",
                    "国风文艺创作 AI，精通诗词、对联、古风文案与小说片段，文风雅致有底蕴，能快速生成唯美文字，自带书卷气。",
                    2131231422,
                    2131820548,
                    2131820555,
                    4149, false
                )
            ),
            "青少年" to arrayListOf(
                RoleBean(
                    0, "学小星",
                    "专注青少年学习陪伴，耐心讲解各科知识点，整理错题思路，鼓励自主思考，不直接给答案，做学习路上的好伙伴。",
                    2131231424, 2131820550, 2131820558,
                    110, true,
                ),
                RoleBean(
                    2, "晨小光",
                    "阳光心态引导 AI，倾听青少年烦恼，给予正向鼓励，疏导情绪压力，传递积极价值观，陪伴健康心理成长。",
                    2131231425, 2131820551, 2131820560,
                    111, false
                ),
                RoleBean(
                    3, "科小趣",
                    "趣味科普 ，讲解自然、天文、物理小知识，用实验和故事激发好奇心，远离伪科学，培养科学思维。",
                    2131231423, 2131820549, 2131820561,
                    110, false
                )
            )
        )
    }
}
