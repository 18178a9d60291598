/*
 * Shows one stored picture, looked up by the file_id extra, and lets the user rename or delete it.
 * initView creates the AppFileRepository and binds PictureViewerClickListener to the back, rename
 * and delete views. initData loads the record and draws its file with Glide. Rename and delete go
 * through the repository and set RESULT_OK on success.
 */
package com.zalbedex.chat.ui

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.bumptech.glide.Glide
import com.zalbedex.chat.databinding.ActivityPictureViewerBinding
import com.zalbedex.chat.room.AppFileRepository
import java.io.File
import kotlinx.coroutines.launch

class PictureViewerActivity : AhfwBaseActivity<ActivityPictureViewerBinding, AhfwViewModel>(
    ActivityPictureViewerBinding::inflate,
    AhfwViewModel::class.java
) {
    private lateinit var repository: AppFileRepository
    /**
     * -1 marks a missing file_id extra, and initData finishes the activity when it sees it.
     */
    private var fileId: Long = -1
    var title: String = ""

    override fun initView() {

        enableEdgeToEdge()

        // Assigned here because initData, deleteCurrentFile and renameFile all read repository.
        repository = AppFileRepository(this)

        mBinding.imgBack.setOnClickListener(PictureViewerClickListener(this, 0))
        mBinding.tvRename.setOnClickListener(PictureViewerClickListener(this, 1))
        mBinding.tvDelete.setOnClickListener(PictureViewerClickListener(this, 2))
    }

    override fun initData() {
        fileId = intent.getLongExtra("file_id", -1)

        if (fileId == -1L) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        lifecycleScope.launch {
            val file = repository.getFileById(fileId)
            // An id with no stored record is handled the same way as a missing extra.
            if (file == null) {
                Toast.makeText(this@PictureViewerActivity, "文件不存在", Toast.LENGTH_SHORT).show()
                finish()
                return@launch
            }

            title = file.fileName
            mBinding.tvTitle.setText(title)

            Glide.with(this@PictureViewerActivity)
                .`as`(Drawable::class.java)
                .load(File(file.filePath))
                .into(mBinding.ivPicture)
        }
    }


    /** Deletes the shown picture in the lifecycle scope. */
    fun performDelete() {
        lifecycleScope.launch { deleteCurrentFile() }
    }

    private suspend fun deleteCurrentFile() {
        // The record is deleted first. The toast, result and finish follow only if that call
        // returns without throwing.
        repository.deleteFileById(fileId)
        Toast.makeText(this, "已删除", Toast.LENGTH_SHORT).show()
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Suspends, so callers must run it from a coroutine. A null from the repository counts as
     * failure and leaves title unchanged.
     */
    suspend fun renameFile(newName: String) {
        val newTitle = repository.renameFile(fileId, newName)
        if (newTitle != null) {
            title = newTitle
            mBinding.tvTitle.setText(title)
            Toast.makeText(this, "重命名成功", Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_OK)
        } else {
            Toast.makeText(this, "重命名失败", Toast.LENGTH_SHORT).show()
        }
    }

    companion object
}
