/*
 * Lets the user pick a document and converts it to the format of the tapped button.
 * pickFileForFormat stores the target in formatType and opens the system content picker with a
 * MIME filter, and the picker's result callback reads formatType back. The four x2pdf targets copy
 * the chosen file into the cache and go through Converter, which shows a success or failure toast.
 * The other targets pass the content Uri to ConvertApi.
 */
package com.zalbedex.chat.ui

import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.zalbedex.chat.databinding.ActivityFileFormatChangeBinding
import com.zalbedex.chat.ui.dialog.LoadingDialog
import kotlinx.coroutines.runBlocking

/**
 *文件格式转换
 */
class FileFormatChangeActivity :
    AhfwBaseActivity<ActivityFileFormatChangeBinding, AhfwViewModel>(ActivityFileFormatChangeBinding::inflate, AhfwViewModel::class.java) {

    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * 判断是否是pdf文件转换
         */
        fun isPdfConversion(type: String): Boolean {
            val isPdfConversion =
                type in setOf("word2pdf", "excel2pdf", "ppt2pdf", "txt2pdf")
            return isPdfConversion
        }
    }


    override fun initView() {
        ShowAdCommon.showInteractionAd(this, "detailOpenInsert")

        mBinding.imgBack.setOnClickListener { finish() }

        // Z前缀组：格式转换
        mBinding.ivZword.setOnClickListener { pickFileForFormat("docx") }
        mBinding.ivZexcel.setOnClickListener { pickFileForFormat("xlsx") }
        mBinding.ivZppt.setOnClickListener { pickFileForFormat("pptx") }

        // 转PDF
        mBinding.ivWtopdf.setOnClickListener { pickFileForFormat("word2pdf") }
        mBinding.ivExceltopdf.setOnClickListener { pickFileForFormat("excel2pdf") }
        mBinding.ivPpttopdf.setOnClickListener { pickFileForFormat("ppt2pdf") }
        mBinding.ivTxttopdf.setOnClickListener { pickFileForFormat("txt2pdf") }
    }

    override fun initData() {

    }



    /**
     * 目标格式（默认 docx）
     */
    var formatType = "docx"

    /**
     * 注册文件选择器
     */
    private val filePicker: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let {
            LoadingDialog.show(this@FileFormatChangeActivity)

            if (isPdfConversion(formatType)) {
                // The PDF path needs a file path, so the content Uri is copied into the cache.
                // ConvertApi receives the Uri itself and copies it off the main thread.
                val filePath = uriToPath.copyFileToCacheAsync(it,this)
                Log.d("FileTypeChanage", "filePath：$filePath")
                runBlocking {
                    // pdf转换

                    Converter.startConvert(formatType, filePath) { success, df, result ->
                        LoadingDialog.dismiss()
                        // The dialog is dismissed before either toast, on success and failure
                        // alike.
                        if (success) {
                            Toast.makeText(this@FileFormatChangeActivity, "处理成功", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this@FileFormatChangeActivity, "处理失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } else {
                // 调用后台转换逻辑（使用 formatType 作为目标格式）
                ConvertApi.convertFile(this@FileFormatChangeActivity ,it, formatType)
            }
        }
    }

    /**
     * 根据按钮类型选择文件
     */
    fun pickFileForFormat(type: String) {
        // Stored before the launch so the callback sees this button's target. For the filter,
        // docx, xlsx and pptx accept only PDF input, txt2pdf accepts only plain text, and the
        // other PDF targets accept any type.
        formatType = type
        // 设置 MIME 类型，限制文件选择范围
        filePicker.launch(
            when (type) {
                "txt2pdf" -> "text/plain" // 支持 .txt
                "docx" -> "application/pdf"
                "pptx" -> "application/pdf"
                "xlsx" -> "application/pdf"
                else -> "*/*" // 默认无限制

            }
        )
    }
}
