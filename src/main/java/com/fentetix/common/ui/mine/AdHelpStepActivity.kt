/*
 * Static guide screen whose only behaviour is closing itself when the title bar's left button is
 * tapped. Taps on the title and on the right button do nothing.
 */
package com.fentetix.common.ui.mine

import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.fentetix.common.databinding.UiActivityAdHelpStepBinding
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class AdHelpStepActivity : AhfwBaseActivity<UiActivityAdHelpStepBinding, AhfwViewModel>(UiActivityAdHelpStepBinding::inflate,
    AhfwViewModel::class.java) {

    override fun initData() {
    }
    /**
     * All content comes from the inflated layout, and nothing is bound to it from code.
     */
    override fun initView() {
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
}
