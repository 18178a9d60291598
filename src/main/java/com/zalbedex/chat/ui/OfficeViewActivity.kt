/*
 * Shows a stored office document in an embedded viewer, looked up by a file ID passed in the
 * launching Intent. initData reads the ID and attaches the viewer, then loads the record on the IO
 * dispatcher and opens its path. Load and error callbacks from the viewer close the loading
 * dialog. A missing ID, a missing record or a file gone from disk each end the screen, and the
 * last also deletes the stale record. Back, rename and delete share one listener type told apart
 * by an int, and delete and rename report to the caller through the result Intent.
 */
package com.zalbedex.chat.ui

import android.annotation.SuppressLint
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.fentetix.common.ext.showToast
import com.zalbedex.chat.databinding.ActivityOfficeViewBinding
import com.zalbedex.chat.room.AppFileRepository
import com.zalbedex.chat.ui.dialog.LoadingDialog
import com.zalbedex.chat.views.OfficeViewer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfficeViewActivity : AhfwBaseActivity<ActivityOfficeViewBinding, AhfwViewModel>(ActivityOfficeViewBinding::inflate,
    AhfwViewModel::class.java) {
    private val NO_FLAGS = 0

    /**
     * -1 is the "no ID passed" default read from the Intent, and initData treats it as failure.
     */
    private var fileId: Long = -1L  // 文件ID
    var fileName: String = ""  // 用于重命名
    /**
     * performRename keeps this in step with the new name so the viewer can reopen the file.
     */
    private var filePath: String = ""  // 用于重命名
    var fileExtension: String = ""
    /**
     * This may stay unset when initData finishes early, so the lifecycle methods check
     * isInitialized before using it.
     */
    private lateinit var officeViewer: OfficeViewer
    private lateinit var appFileRepository: AppFileRepository

    @SuppressLint("SetTextI18n")
    override fun initData() {
        appFileRepository = AppFileRepository(this)

        // 从Intent获取文件ID
        fileId = intent.getLongExtra(EXTRA_FILE_ID, -1L)
        // The return matters because finish() only schedules closing, and without it the viewer
        // would be built and the query run for no file.
        if (fileId == -1L) {
            showToast("文件信息获取失败")
            finish()
            return
        }

        officeViewer = OfficeViewer(this)
        officeViewer.setOnViewerListener(object : OfficeViewer.OnViewerListener {
            override fun onLoaded() {
                LoadingDialog.dismiss()
            }

            override fun onError(message: String) {
                LoadingDialog.dismiss()
                showToast("预览加载失败")
            }
        })
        // The viewer is added before the record loads, so pause and resume reach it while the
        // query is still running.
        mBinding.officeViewerContainer.addView(officeViewer)

        // 从数据库查询文件记录
        lifecycleScope.launch {
            // The database work runs on IO, and the code after it runs back on the main thread,
            // where the views can be touched.
            val fileRecord = withContext(Dispatchers.IO) {
                appFileRepository.getFileById(fileId)
            }

            if (fileRecord == null) {
                showToast("文件记录不存在")
                finish()
                return@launch
            }

            val actualFile = File(fileRecord.filePath)
            if (!actualFile.exists()) {
                // 文件不存在，删除数据库记录
                withContext(Dispatchers.IO) {
                    appFileRepository.deleteFileById(fileId)
                }
                showToast("文件不存在，已删除记录")
                finish()
                return@launch

            }

            // 存储文件信息用于重命名
            fileName = fileRecord.fileName
            filePath = fileRecord.filePath
            fileExtension = fileRecord.fileExtension
            mBinding.tvTitle.text = fileRecord.fileName

            // The viewer listener dismisses this dialog on onLoaded or onError.
            LoadingDialog.show(this@OfficeViewActivity)
            officeViewer.openFile(fileRecord.filePath)
        }
    }

    override fun initView() {
        mBinding.imgBack.setOnClickListener(OfficeFileActionListener(this,0))
        mBinding.btnRename.setOnClickListener(OfficeFileActionListener(this,1))
        mBinding.btnDelete.setOnClickListener(OfficeFileActionListener(this,2))
    }

    override fun onResume() {
        super.onResume()
        if (::officeViewer.isInitialized) {
            officeViewer.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (::officeViewer.isInitialized) {
            officeViewer.onPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::officeViewer.isInitialized) {
            officeViewer.onDestroy()
        }
    }

    fun performDelete(){
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                appFileRepository.deleteFileById(fileId)
            }
            showToast("文件已删除")
            // The caller can tell a delete from a rename by which boolean extra is set.
            setResult(RESULT_OK, Intent().apply {
                putExtra(OfficeViewActivity.RESULT_FILE_DELETED, true)
            })
            finish()
        }
    }

    internal fun performRename(newName: String) {
        lifecycleScope.launch {
            val updatedRecord = withContext(Dispatchers.IO) {
                appFileRepository.renameFile(fileId,newName)
            }

            if (updatedRecord != null) {
                fileName = newName
                val actualFile = File(filePath)
                // The new path keeps the old parent folder, so /docs/a.docx renamed to b.docx
                // becomes /docs/b.docx.
                filePath = actualFile.parentFile?.absolutePath + File.separator + newName
                mBinding.tvTitle.text = newName
                officeViewer.close()
                officeViewer.openFile(filePath)
                LoadingDialog.show(this@OfficeViewActivity)
                showToast("重命名成功")
                // The result is set, but the activity stays open so the user keeps viewing the
                // renamed file.
                setResult(RESULT_OK, Intent().apply {
                    putExtra(OfficeViewActivity.RESULT_FILE_RENAMED, true)
                })
            } else {
                showToast("重命名失败")
            }
        }
    }


    /**
     * These are the Intent keys used both to launch this screen and to read its result.
     */
    companion object{
        const val EXTRA_FILE_ID = "extra_file_id"
        const val RESULT_FILE_RENAMED = "result_file_renamed"
        const val RESULT_FILE_DELETED = "result_file_deleted"

    }
}
