/*
 * Shows a two-column grid of tools from the view model, with taps handed to a
 * FragmentActionHandler, and shows the device ID. It sets up a RecognizeHelper whose captured
 * photos go to a ToolItemLauncher, and showDetailAd shows the "detailBackInsert" interstitial
 * through ShowAdCommon.
 */
package com.zalbedex.chat.ui.fragment

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.base.AhfwBaseFragment
import com.fentetix.common.utils.MmkvUtils
import com.fentetix.mod_tools.helper.RecognizeHelper
import com.zalbedex.chat.adapter.ToolsAdapter
import com.zalbedex.chat.databinding.FragmentToolsBinding
import com.zalbedex.chat.ui.vm.ToolsViewModel
import kotlinx.coroutines.launch

class ToolsFragment  : AhfwBaseFragment<FragmentToolsBinding, ToolsViewModel>(FragmentToolsBinding::inflate,
    ToolsViewModel::class.java) {

    /**
     * Registered as a field so it exists before the fragment is created, as the Activity Result
     * API requires.
     */
    val pickAlbumLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        lifecycleScope.launch {
            if (result.resultCode == AppCompatActivity.RESULT_OK) {

            }
        }
    }

    //拍照结果返回
    val pickPhotoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        lifecycleScope.launch {
            if (result.resultCode == AppCompatActivity.RESULT_OK) {

            }
        }
    }


    override fun initData() {
        mBinding.tvDeviceId.text =  MmkvUtils.deviceId
    }

    fun showDetailAd(){
        // Requires the fragment to be attached to an AppCompatActivity; the cast throws when
        // activity is null or of another type.
        ShowAdCommon.showInteractionAd(activity as AppCompatActivity, "detailBackInsert")
    }

    override fun initView() {
        // An item click opens the tool screen of the tapped title (FragmentActionHandler's last kind).
        val adapter = ToolsAdapter(viewModel.tools, FragmentActionHandler(5, this))
        // Two columns, so tools fill the grid two per row in list order.
        mBinding.rvList.layoutManager = GridLayoutManager(context,2)
        mBinding.rvList.adapter = adapter


        // 拍照/相册控件
        val photoHelper = RecognizeHelper(this)
        photoHelper.apply {
            // The photo goes on to the recognition details screen (ToolItemLauncher's recognition kind).
            onPhotoCaptured = ToolItemLauncher(this@ToolsFragment, 1)
            // An empty lambda, so a denied permission gets no response from this screen.
            onPermissionDenied = { }
        }


    }
}
