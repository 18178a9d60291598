/*
 * Shows two splash ads one after the other, then finishes the host activity along with the
 * activities below it that share its affinity. initView creates a SplashManager on the host
 * activity, preloads both placements and shows the first one in adFlFirst. Whether the first ad
 * finishes or fails, showSecondAd then shows the second placement in adFlSecond. The loading views
 * are hidden as soon as either ad starts, and onDestroy releases everything the manager holds.
 */
package com.fentetix.common.ui.splash.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fentetix.common.ad.splash.SplashManager
import com.fentetix.common.base.AhfwBaseFragment
import com.fentetix.common.base.AhfwViewModel
import com.fentetix.common.databinding.FragmentSplashAdBinding
import com.fentetix.common.interfaces.AdShowFullCallBack
import com.fentetix.common.utils.MLog

class SplashAdFragment : AhfwBaseFragment<FragmentSplashAdBinding, AhfwViewModel>(
    FragmentSplashAdBinding::inflate,
    AhfwViewModel::class.java,
) {
    /**
     * Set the first time the second placement is requested. Any later call to showSecondAd, such
     * as both first-ad callbacks firing, finishes the affinity instead of showing the ad again.
     */
    private var secondAdRequested = false
    private lateinit var splashManager: SplashManager

    override fun initData() {

    }

    override fun initView() {
        requireContext()
        // The host must be an AppCompatActivity; any other host fails this cast.
        splashManager = SplashManager(activity as AppCompatActivity)
        splashManager.preloadSplashAd("exitSplashFirst")
        splashManager.preloadSplashAd("exitSplashSecond")
        showAd()
    }

    private fun showAd() {
        val adContainer = mBinding.adFlFirst
        splashManager.showSplashAd(
            adContainer,
            "exitSplashFirst",
            object : AdShowFullCallBack {
                override fun onAdFinish(firstCloseType: Int) {
                    MLog.i(TAG, "firstCloseType:$firstCloseType")
                    showSecondAd()
                }

                override fun onError(errorMsg: String) {
                    MLog.i(TAG, "showFirstAdError:$errorMsg")
                    showSecondAd()
                }

                override fun onStart() {
                    MLog.i(TAG, "AdFirststart")
                    loadingDismiss()
                }

                override fun onFinish() {
                    MLog.i(TAG, "showFirstAdsuccess")
                }
            }
        )
    }

    private fun showSecondAd() {
        if (secondAdRequested) {
            activity?.finishAffinity()
            return
        }
        secondAdRequested = true

        val adContainer = mBinding.adFlSecond
        splashManager.showSplashAd(
            adContainer,
            "exitSplashSecond",
            object : AdShowFullCallBack {
                override fun onAdFinish(secondCloseType: Int) {
                    MLog.i(TAG, "secondCloseType:$secondCloseType")
                    activity?.finishAffinity()
                }

                // Hides the loading views before leaving, as onStart does on the normal path.
                override fun onError(errorMsg: String) {
                    MLog.i(TAG, "showSecondAdError:$errorMsg")
                    loadingDismiss()
                    activity?.finishAffinity()
                }

                override fun onStart() {
                    MLog.i(TAG, "secondAdstart")
                    loadingDismiss()
                }

                override fun onFinish() {
                    MLog.i(TAG, "showSecondAdsuccess")
                    activity?.finishAffinity()
                }
            }
        )
    }

    fun loadingDismiss() {
        mBinding.loading.visibility = View.GONE
        mBinding.progressBar.visibility = View.GONE
        mBinding.loadingText.visibility = View.GONE
    }

    /**
     * splashManager is lateinit, so this teardown relies on initView having run first.
     */
    override fun onDestroy() {
        splashManager.releaseAll()
        super.onDestroy()
    }
}
