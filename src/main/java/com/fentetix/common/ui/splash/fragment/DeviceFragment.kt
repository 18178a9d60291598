/*
 * Displays the device identifier stored in MmkvUtils in a single text view. No data is loaded, so
 * initData is left empty.
 */
package com.fentetix.common.ui.splash.fragment

import com.fentetix.common.base.AhfwBaseFragment
import com.fentetix.common.base.AhfwViewModel
import com.fentetix.common.databinding.FragmentDeviceBinding
import com.fentetix.common.utils.MmkvUtils

class DeviceFragment : AhfwBaseFragment<FragmentDeviceBinding, AhfwViewModel>(
    FragmentDeviceBinding::inflate,
    AhfwViewModel::class.java,
) {

    override fun initData() {

    }

    override fun initView() {
        mBinding.tvDeviceId.text = MmkvUtils.deviceId
    }
}
