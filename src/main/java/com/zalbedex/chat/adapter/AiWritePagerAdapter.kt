/*
 * Supplies one AiWriteFragment per label in tabTypes, so the page count follows the list size and
 * each page learns its tab only through the "type" argument.
 */
package com.zalbedex.chat.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalbedex.chat.ui.fragment.AiWriteFragment

class AiWritePagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    val tabTypes = listOf("职场", "营销", "媒体")

    override fun getItemCount(): Int = tabTypes.size

    override fun createFragment(position: Int): Fragment {
        // 根据 position 创建对应的 Fragment
        val fragment = AiWriteFragment()
        val bundle = Bundle()
        // The fragment receives the label text, not the index, so reordering tabTypes moves pages
        // without changing what each label passes.
        bundle.putString("type", tabTypes[position])
        fragment.arguments = bundle
        return fragment
    }


}
