/*
 * Lists document records from AppFileRepository, then opens them or removes stale ones when
 * clicked. initView creates the repository and adapter, which initData, onResume and
 * handleFileClick all use, so it must run first. A click checks whether the file is still on disk.
 * If it is, OfficeViewActivity opens with the record id through fileLauncher; if not, the record
 * is deleted on the IO dispatcher and the list reloads.
 */
package com.zalbedex.chat.ui.fragment

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentetix.common.base.AhfwBaseFragment
import com.fentetix.common.base.AhfwViewModel
import com.fentetix.common.ext.showToast
import com.zalbedex.chat.adapter.FileRecordAdapter
import com.zalbedex.chat.databinding.FragmentFilesRecordBinding
import com.zalbedex.chat.room.AppFile
import com.zalbedex.chat.room.AppFileRepository
import com.zalbedex.chat.ui.OfficeViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class DocumentRecordFragment : AhfwBaseFragment<FragmentFilesRecordBinding, AhfwViewModel>(
    FragmentFilesRecordBinding::inflate,
    AhfwViewModel::class.java
) {

    lateinit var fileRecordAdapter: FileRecordAdapter
    lateinit var appFileRepository: AppFileRepository
    /**
     * Registered at construction, as registerForActivityResult requires; results go to
     * ActivityResultAdHandler with this fragment and 1.
     */
    val fileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultAdHandler(this, 1)
    )

    override fun initView() {
        // 初始化 AppFileRepository
        appFileRepository = AppFileRepository(requireContext())

        // 初始化 Adapter 并传入点击回调
        fileRecordAdapter = FileRecordAdapter(FragmentActionHandler(0,this))

        mBinding.rvWjjl.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = fileRecordAdapter
        }
    }

    override fun initData() {
        loadDocumentFiles()
    }

    fun loadDocumentFiles() {
        // The view lifecycle scope cancels the load when the view is destroyed, so the list is
        // never submitted to a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            val listData = appFileRepository.getDocuments()

            fileRecordAdapter.submitList(listData.toMutableList())
        }
    }

    /**
     * Reloads on every resume so records changed while the user was away appear.
     */
    override fun onResume() {
        super.onResume()
        loadDocumentFiles()
    }


    fun handleFileClick(file: AppFile) {
        // This uses the fragment's scope rather than the view's, so the coroutine can outlive the
        // view.
        lifecycleScope.launch {
            val documentFile = File(file.filePath)
            if (documentFile.exists()) {
                val intent = Intent(requireContext(), OfficeViewActivity::class.java).apply {
                    putExtra("extra_file_id", file.id)
                }
                fileLauncher.launch(intent)
            } else {
                // 文件已不存在时删除其记录
                withContext(Dispatchers.IO) {
                    // Deletion runs on the IO dispatcher to keep database work off the main
                    // thread.
                    appFileRepository.deleteFileById(file.id)
                }
                showToast("文件不存在，已删除记录")
                // If the view was destroyed during deletion, reloading is skipped, because
                // viewLifecycleOwner throws when there is no view.
                if (view != null) loadDocumentFiles()
            }
        }
    }
}
