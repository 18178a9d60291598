/*
 * Pages a prebuilt list of fragments inside FileMannegerFragment. It uses that fragment's child
 * fragment manager and lifecycle, so the pages belong to it rather than to the activity.
 */
package com.zalbedex.chat.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalbedex.chat.ui.fragment.FileMannegerFragment

class FilesMannegerAdapter(
    fragment: FileMannegerFragment,
    private val titles: List<String>,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
