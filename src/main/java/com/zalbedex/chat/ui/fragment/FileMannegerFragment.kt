/*
 * Hosts two record pages in a tabbed pager: the adapter gets this fragment, the titles and the
 * pages, and TabLayoutMediator labels each tab by position.
 */
package com.zalbedex.chat.ui.fragment

import com.fentetix.common.base.AhfwBaseFragment
import com.fentetix.common.base.AhfwViewModel
import com.zalbedex.chat.adapter.FilesMannegerAdapter
import com.zalbedex.chat.databinding.FragmentFileMannegerBinding
import com.google.android.material.tabs.TabLayoutMediator

class FileMannegerFragment : AhfwBaseFragment<FragmentFileMannegerBinding,AhfwViewModel>(FragmentFileMannegerBinding::inflate,AhfwViewModel::class.java) {
    val tabTitles = listOf("文件纪录","图片记录")
    /**
     * Order must match tabTitles, since position i shows tabTitles[i] over pages[i].
     */
    private val pages = listOf<AhfwBaseFragment<*, *>>(
        DocumentRecordFragment(),
        PictureFilesFragment()
    )

    override fun initView() {
        var adapter = FilesMannegerAdapter(this, tabTitles,pages)
        mBinding.viewPager.adapter = adapter
        // attach() needs the pager's adapter set first, which the line above does.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
                tab.text = tabTitles[position]
        }.attach()
    }

    override fun initData() {

    }
}
