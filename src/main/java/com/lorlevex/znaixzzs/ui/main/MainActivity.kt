/*
 * Main screen that hosts the view model's fragments in a ViewPager2, with a bottom tab bar and the
 * ivWd button to switch pages, and shows interstitial and reward ads. initView wires up the pager,
 * the tabs and the clicks. Through PageNavigator, setCurrentPage lets other screens switch pages.
 * Page 2 has no visible tab, so opening it clears the tab selection instead of selecting a tab.
 */
package com.lorlevex.znaixzzs.ui.main

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.base.AhfwBaseMainActivity
import com.fentetix.common.interfaces.AdShowCallBack
import com.zalbedex.chat.ui.vm.PageNavigator
import com.gyf.immersionbar.ImmersionBar
import com.lorlevex.znaixzzs.databinding.ActivityMainBinding
import com.lorlevex.znaixzzs.ui.main.vm.MainViewModel
import com.lorlevex.znaixzzs.view.BottomTabView

class MainActivity :
    AhfwBaseMainActivity<ActivityMainBinding, MainViewModel>(ActivityMainBinding::inflate, MainViewModel::class.java),
    PageNavigator {

    /**
     * Once the main ad finishes, this requests a detailOpenInsert interstitial and then a reward
     * ad; start, error and skip add no behaviour of their own.
     */
    override fun getMainAdCallback(): AdShowCallBack? {
        return object :
            AdShowCallBack {
            override fun onStart() {
            }

            override fun onStart(pageName: String?) {
                super.onStart(pageName)
            }


            override fun onFinish() {
                showAd("detailOpenInsert");
                showRewardAd();
            }

            override fun onError(errorMsg: String?) {
            }

            override fun onRewardArrived() {
                super.onRewardArrived()
            }

            override fun onSkip() {
                super.onSkip()
            }
        }
    }

    override fun initData() {
        super.initData();

    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init();

        val adapter = MainFragmentStateAdapter(this)
        mBinding.viewPager.adapter = adapter
        // Keeps every page alive offscreen, so switching pages does not rebuild fragments. Swiping
        // is turned off, so only the tabs and ivWd change pages.
        mBinding.viewPager.offscreenPageLimit = mViewModel.fragments.size
        mBinding.viewPager.isUserInputEnabled = false

        mBinding.bottomTab.setTabs(
            mViewModel.unSelectTabImage,
            mViewModel.selectTabImage,
            mViewModel.tabTextList
        )
        // The child at index 2 is made invisible but still takes up its space in the row; page 2
        // is opened through ivWd instead.
        val childView = mBinding.bottomTab.getChildAt(2)
        childView?.visibility = View.INVISIBLE

        // Each tab tap scrolls, with animation, to the page at the same index and requests a
        // tabSwitch interstitial.
        mBinding.bottomTab.onTabSelected = { position ->
            mBinding.viewPager.setCurrentItem(position)
            showAd("tabSwitch")
        }


        mBinding.ivWd.setOnClickListener {
            mBinding.viewPager.setCurrentItem(2, false)
            mBinding.bottomTab.clearSelection()
        }
    }

    override fun setCurrentPage(page: Int) {
        // Pages out of range are ignored. For example, with 4 fragments, pages 0 to 3 switch
        // without animation and page 4 does nothing.
        if (page in 0..<mViewModel.fragments.size) {
            mBinding.viewPager.setCurrentItem(page, false)
            // 根据需要更新 BottomTabView 的选中状态
            if (page == 2) {
                mBinding.bottomTab.clearSelection()
            } else {
                mBinding.bottomTab.setCurrentTab(page)
            }
        }
    }


    /**
     * Hands back the fragment instances held in the view model's list instead of building new
     * ones.
     */
    inner class MainFragmentStateAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = mViewModel.fragments.size
        override fun createFragment(position: Int): Fragment {
            return mViewModel.fragments[position]
        }

    }

    private fun showAd(adName: String) {
        ShowAdCommon.showInteractionAd(this, adName)
    }

    private fun showRewardAd() {
        ShowAdCommon.showRewardAd(this, "reward")
    }
}
