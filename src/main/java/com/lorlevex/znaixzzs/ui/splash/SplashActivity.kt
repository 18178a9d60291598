/*
 * Overrides hooks of the shared splash base class: progressNum writes a value onto the progress
 * bar, and jumpMainIntent runs the base step and then opens MainActivity.
 */
package com.lorlevex.znaixzzs.ui.splash

import android.annotation.SuppressLint
import android.content.Intent

import com.fentetix.common.ui.splash.AhfwSplashActivity
import com.fentetix.common.ui.splash.vm.SplashViewModel
import com.lorlevex.znaixzzs.databinding.ActivitySplashBinding
import com.lorlevex.znaixzzs.ui.main.MainActivity

@SuppressLint("CustomSplashScreen")
class SplashActivity : AhfwSplashActivity<ActivitySplashBinding, SplashViewModel>(
    ActivitySplashBinding::inflate,
    SplashViewModel::class.java
) {

    override fun initData() {

    }

    override fun initView() {
        super.initView()

    }

    override fun jumpMainIntent() {
        super.jumpMainIntent()
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash screen from the back stack, so Back cannot return to it.
        finish()
    }

    override fun progressNum(num: Int) {
        mBinding.progressBar.setProgress(num)
    }




}
