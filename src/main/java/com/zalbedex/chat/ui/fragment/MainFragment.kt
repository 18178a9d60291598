/*
 * Builds the main screen. It shows the stored device ID, fills a ViewPager2 from
 * AiWritePagerAdapter and links it to the tab bar, where TabTitleConfigurator sets each title.
 * Twelve buttons each get a MainFragmentClickListener with their own code from 0 to 11.
 */
package com.zalbedex.chat.ui.fragment

import androidx.activity.result.contract.ActivityResultContracts
import com.fentetix.common.base.AhfwBaseFragment
import com.fentetix.common.utils.MmkvUtils
import com.zalbedex.chat.adapter.AiWritePagerAdapter
import com.zalbedex.chat.databinding.FragmentMain2Binding
import com.zalbedex.chat.ui.vm.HomeViewModel
import com.google.android.material.tabs.TabLayoutMediator

class MainFragment : AhfwBaseFragment<FragmentMain2Binding,HomeViewModel>(FragmentMain2Binding::inflate,HomeViewModel::class.java) {

    @JvmField val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        when (result.resultCode) {

        }

    }

    override fun initData() {

    }

    override fun initView() {
        mBinding.tvDeviceId.text=MmkvUtils.deviceId
        val adapter = AiWritePagerAdapter(requireActivity())
        mBinding.viewPager2.adapter = adapter

        // A new TabTitleConfigurator built with 1 is made for every tab the mediator configures.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager2) { tab, position ->
            TabTitleConfigurator(1, adapter).onConfigureTab(tab, position)
        }.attach()

        mBinding.viewPager2.apply {
            offscreenPageLimit = 1
        }
         // post defers the margin runnable until after the current main-thread work, once attach()
         // has created the tabs.
         mBinding.tabLayout.post(TabLayoutMarginRunnable(this))

        // The codes do not follow button order: the first four buttons take 8 to 11 and the rest
        // take 0 to 7.
        mBinding.ivFyg.setOnClickListener(MainFragmentClickListener(this, 8))
        mBinding.jrzf.setOnClickListener(MainFragmentClickListener(this, 9))
        mBinding.xskj.setOnClickListener(MainFragmentClickListener(this, 10))
        mBinding.ivWbtq.setOnClickListener(MainFragmentClickListener(this, 11))
        mBinding.ivGszh.setOnClickListener(MainFragmentClickListener(this, 0))
        mBinding.ivTpzh.setOnClickListener(MainFragmentClickListener(this, 1))
        mBinding.ivTjsy.setOnClickListener(MainFragmentClickListener(this, 2))
        mBinding.ivTpys.setOnClickListener(MainFragmentClickListener(this, 3))
        mBinding.ivZwsz.setOnClickListener(MainFragmentClickListener(this, 4))
        mBinding.ivSgcz.setOnClickListener(MainFragmentClickListener(this, 5))
        mBinding.ivAilt.setOnClickListener(MainFragmentClickListener(this, 6))
        mBinding.ivZjbcwj.setOnClickListener(MainFragmentClickListener(this, 7))

    }

}
