/*
 * Subclasses the ViewPager2 page-change callback, but each of its three overrides only forwards to
 * the base implementation, so registering it adds no behaviour beyond the base callback's.
 */
package com.zalbedex.combase.utils

import androidx.viewpager2.widget.ViewPager2

class KTAttachCallback : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
    }
}
