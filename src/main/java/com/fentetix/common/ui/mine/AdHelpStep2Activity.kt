/*
 * Shows two example images in a ViewPager2, one per tab, with tab titles for the WeChat and Alipay
 * bill-lookup examples. The inner adapter's image array sets both the page count and the drawable
 * each page fragment gets. TabLayoutMediator names tabs by position, so the order of the array and
 * the order of the when branches must match. The tab indicator is hidden by giving it zero height
 * and a transparent color.
 */
package com.fentetix.common.ui.mine

import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fentetix.common.R
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.fentetix.common.databinding.UiActivityAdHelpStep2Binding
import com.fentetix.common.ui.mine.fragment.AdHelpImgFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class AdHelpStep2Activity : AhfwBaseActivity<UiActivityAdHelpStep2Binding, AhfwViewModel>(UiActivityAdHelpStep2Binding::inflate,
    AhfwViewModel::class.java) {

    override fun initData() {

    }

    override fun initView() {
        val adapter = ImageFragmentAdapter(this)
        mBinding.viewPager.adapter = adapter
        // Positions other than 0 and 1 fall through with no title, so adding an image also needs a
        // new branch here.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.setText("微信账单查询示例")
                1 -> tab.setText("支付宝账单查询示例")
            }
        }.attach()

        mBinding.tabLayout.setSelectedTabIndicatorHeight(0)
        mBinding.tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT)
        mBinding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish();
            }

            override fun onTitleClick(titleBar: TitleBar?) {
            }

            override fun onRightClick(titleBar: TitleBar?) {
            }
        })

    }
    /**
     * Each page is an AdHelpImgFragment built with one drawable id. FragmentStateAdapter may
     * destroy pages and call createFragment again as the user swipes.
     */
    inner class ImageFragmentAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(
        fragmentActivity
    ) {
        private val images = intArrayOf(
            R.drawable.ad_help_wechat,
            R.drawable.ad_help_alipay
        )

        override fun createFragment(position: Int): Fragment {
            // position is always below getItemCount, so the array index stays in range.
            return AdHelpImgFragment(images[position])
        }

        override fun getItemCount(): Int {
            return images.size
        }
    }
}
