/*
 * Saves a generated report image in two chained steps. An instance of any non-zero type gets the
 * output file path, hands it to FileUtils.saveImageToGallery with a new type-0 instance holding
 * that path, and deletes the file at its own path. The type-0 instance then gets the Boolean
 * outcome.
 */
package com.zalbedex.chat.ui

import androidx.lifecycle.lifecycleScope

import com.zalbedex.chat.ui.dialog.LoadingDialog
import com.zalbedex.chat.util.FileUtils
import com.zalbedex.chat.util.ToastUtils

import java.io.File

import kotlinx.coroutines.launch

/**
 * 5. 保存报告回调
 */
class SaveReportCallback(
    val activity: WorkReportActivity,
    private val path: String,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // 5.1: 保存图片到相册
                val isSuccess = value as Boolean
                // Success runs saveReportToAlbum on lifecycleScope before the loading dialog
                // closes; failure closes it at once.
                if (isSuccess) {
                    activity.lifecycleScope.launch {
                        saveReportToAlbum(path, activity)
                        LoadingDialog.dismiss()
                        ToastUtils.showToast(activity, "保存成功")
                    }
                } else {
                    LoadingDialog.dismiss()
                    ToastUtils.showToast(activity, "保存到相册失败")
                }
            }
            else -> {
                // 5.2: 保存图片文件
                val outputFile = value as String
                FileUtils.saveImageToGallery(
                    activity, File(outputFile),
                    SaveReportCallback(activity, outputFile, 0)
                )
                // 删除临时文件
                File(path).delete()
            }

        }

    }
}
