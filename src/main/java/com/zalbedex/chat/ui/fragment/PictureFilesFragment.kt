/*
 * Lists stored image files. Each load reads them through a new AppFileRepository in a coroutine
 * and submits a copy to the adapter. Loads run from initData and again on every onResume, so the
 * list refreshes when the page is shown again.
 */
package com.zalbedex.chat.ui.fragment

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentetix.common.base.AhfwBaseFragment
import com.fentetix.common.base.AhfwViewModel
import com.zalbedex.chat.adapter.PictureFileAdapter
import com.zalbedex.chat.databinding.FragmentPictureFilesBinding
import com.zalbedex.chat.room.AppFileRepository
import kotlinx.coroutines.launch

class PictureFilesFragment : AhfwBaseFragment<FragmentPictureFilesBinding,AhfwViewModel>(FragmentPictureFilesBinding::inflate,AhfwViewModel::class.java) {
    val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        when (result.resultCode) {

        }

    }
    /**
     * Set in initView. A load that reaches submitList before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pictureFileAdapter: PictureFileAdapter
    override fun initData() {
        loadPictureFiles()
    }

    override fun initView() {
        pictureFileAdapter = PictureFileAdapter(FragmentActionHandler(3,this))
        mBinding.rvPictureFiles.layoutManager=LinearLayoutManager(requireContext())
        mBinding.rvPictureFiles.adapter=pictureFileAdapter
    }

    override fun onResume() {
        super.onResume()
        loadPictureFiles()
    }

    fun loadPictureFiles() {
        // viewLifecycleOwner throws if no view exists, and its scope cancels the load when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val documents=AppFileRepository(requireContext()).getImages()
            // toList gives the adapter a new list instance on each load.
            pictureFileAdapter.submitList(documents.toList())
        }
    }

}
