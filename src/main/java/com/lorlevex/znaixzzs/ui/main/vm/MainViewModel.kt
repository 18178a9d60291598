/*
 * Holds the main screen's bottom-tab setup as five parallel lists. The unselected icon, selected
 * icon, label and fragment share an index, so the tab at position i uses element i of each list.
 * Positions 1 and 2 use the same icons. The fragment instances are created once, together with the
 * view model.
 */
package com.lorlevex.znaixzzs.ui.main.vm

import androidx.fragment.app.Fragment
import com.fentetix.common.base.AhfwViewModel
import com.zalbedex.chat.ui.fragment.FileMannegerFragment
import com.zalbedex.chat.ui.fragment.HomeFragment
import com.zalbedex.chat.ui.fragment.MainFragment
import com.zalbedex.chat.ui.fragment.RoleFragment
import com.lorlevex.znaixzzs.R
import com.lorlevex.znaixzzs.ui.main.fragment.MineFragment

class MainViewModel : AhfwViewModel() {
    val unSelectTabImage = listOf(
        R.mipmap.ic_tab_unselect_1,
        R.mipmap.ic_tab_unselect_2,
        R.mipmap.ic_tab_unselect_2,
        R.mipmap.ic_tab_unselect_3,
        R.mipmap.ic_tab_unselect_4
    )
    val selectTabImage = listOf(
        R.mipmap.ic_tab_select_1,
        R.mipmap.ic_tab_select_2,
        R.mipmap.ic_tab_select_2,
        R.mipmap.ic_tab_select_3,
        R.mipmap.ic_tab_select_4
    )

    val tabTextList = listOf(
        "首页",
        "语音对话",
        "聊天",
        "文件",
        "我的"
    )

    var fragments: List<Fragment> = listOf(
        MainFragment(),
        RoleFragment(),
        HomeFragment(),
        FileMannegerFragment(),
        MineFragment()
    )
}
