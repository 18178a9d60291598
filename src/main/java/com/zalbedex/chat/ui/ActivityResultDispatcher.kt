/*
 * Routes the results of several Activity Result launchers to the activity that owns them; type
 * decides both how result is cast and which activity activity is cast to. Type 0 takes a Boolean
 * permission outcome for AiVoiceChatActivity, 1 an ActivityResult with watermark settings for
 * CustomWaterMarkActivity, 2 a picked document Uri for FileFormatChangeActivity, and any other
 * value an ActivityResult with header data for WorkReportActivity. An instance must be registered
 * with a launcher and a host activity that match its type, or the casts throw.
 */
package com.zalbedex.chat.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.OpenableColumns
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.ext.showToast
import com.zalbedex.chat.util.WatermarkTextView

/**
 *
 * 7. 多个页面的 Activity 结果回调
 *
 * @param type
 * 0: AiVoiceChatActivity(语音聊天中心)
 * 1: CustomWaterMarkActivity
 * 2: FileFormatChangeActivity
 * 其他: WorkReportActivity
 */
class ActivityResultDispatcher(
    private val activity: AhfwBaseActivity<*, *>,
    private val type: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (type) {
            0 -> {
                // A null or non-Boolean result throws here; false leads to the branch below that
                // asks the user to enable recording permission.
                result as Boolean
                val aiVoiceChatActivity = activity as AiVoiceChatActivity
                if (result) {
                    // The grant can arrive after the user has let go or cancelled, so recording
                    // starts only while the press is still held and not cancelled; otherwise the
                    // state is reset and the hold-to-talk tip restored.
                    if (aiVoiceChatActivity.isPressing && !aiVoiceChatActivity.isCanceled) {
                        aiVoiceChatActivity.startRecording()
                    } else {
                        aiVoiceChatActivity.resetRecordState()
                        aiVoiceChatActivity.updateTip("按住开始语音聊天", false)
                    }
                } else {
                    // On denial the press is marked released and the UI reset as for a finished
                    // press, then the toast asks for the recording permission.
                    aiVoiceChatActivity.isPressing = false
                    aiVoiceChatActivity.resetRecordState()
                    aiVoiceChatActivity.updateTip("按住开始语音聊天", false)
                    Toast.makeText(aiVoiceChatActivity, "请先开启录音权限", Toast.LENGTH_SHORT).show()
                }
            }

            1 -> {
                result as ActivityResult
                val customWaterMarkActivity = activity as CustomWaterMarkActivity
                // 7.1: 自定义添加水印 水印数据回调
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { data ->
                        val text = data.getStringExtra("text").orEmpty()
                        val color = data.getIntExtra("color", Color.WHITE)
                        // Missing extras fall back to an empty text, white colour and alpha 100.
                        val alpha = data.getIntExtra("alpha", 100)

                        // 创建新的水印View
                        val watermark = WatermarkTextView(customWaterMarkActivity, null, 0).apply {
                            // 设置水印的文字、颜色和透明度
                            this.text = text
                            // The values are stored on the watermark view as well as applied to
                            // tvText, so they stay readable from watermarks.
                            textColor = color
                            alphaValue = alpha
                            tvText.text = text
                            tvText.setTextColor(color)
                            // alpha is a percentage: 100 gives view alpha 1.0 (opaque), 40 gives
                            // 0.4.
                            tvText.alpha = alpha / 100f
                            // 设置删除监听器
                            this.setOnDeleteListener(WatermarkCallback(customWaterMarkActivity, 0))
                            // 设置水印View的布局参数
                            this.layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            )
                            // 设置水印的位置为容器中心附近
                            x = customWaterMarkActivity.mBinding.flContainer.width / 2f - 100
                            // The position uses the container's size when the result arrives: a
                            // 1080×1920 container puts the top-left at (440, 910), so the
                            // wrap-content view sits near the centre, not exactly on it.
                            y = customWaterMarkActivity.mBinding.flContainer.height / 2f - 50
                        }

                        // 添加到容器中
                        customWaterMarkActivity.mBinding.flContainer.addView(watermark)
                        // The view is kept in watermarks as well as in the container;
                        // WatermarkCallback type 0, set as the delete listener above, removes it
                        // from both, so the two stay matched.
                        customWaterMarkActivity.watermarks.add(watermark)
                    }
                }
            }

            2 -> {
                // A null Uri, as when the picker is cancelled, ends here with no toast.
                val uri = result as Uri? ?: return
                val fileFormatChange = activity as FileFormatChangeActivity
                // 获取原始文件名
                var fileName = "imported_file_${System.currentTimeMillis()}.pdf"

                // 尝试从ContentResolver获取原始文件名
                fileFormatChange.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        // The timestamped .pdf default stays if the query returns null, has no row
                        // or lacks a DISPLAY_NAME column.
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (nameIndex >= 0) {
                            fileName = cursor.getString(nameIndex)
                        }
                    }
                }

                // 提取文件扩展名
                val ext = fileName.substringAfterLast('.', "").lowercase()
                // 根据转换类型校验扩展名
                val allowedExts = when (fileFormatChange.formatType) {
                    "txt2pdf" -> listOf("txt")
                    "ppt2pdf" -> listOf("ppt", "pptx")
                    "docx" -> listOf("pdf")
                    "pptx" -> listOf("pdf")
                    "xlsx" -> listOf("pdf")
                    "word2pdf" -> listOf("doc", "docx")
                    "excel2pdf" -> listOf("xls", "xlsx")
                    else -> listOf("pdf")
                }
                // ext is the lowercased text after the last dot, so "Notes.Final.DOCX" gives
                // "docx" and a name with no dot gives "", which no list allows. "docx", "pptx",
                // "xlsx" and unknown formatType values accept only pdf; the tip cases below mirror
                // these lists and must change with them.
                if (ext !in allowedExts) {
                    val tip = when (fileFormatChange.formatType) {
                        "txt2pdf" -> "TXT"
                        "ppt2pdf" -> "PPT(ppt/pptx)"
                        "docx" -> "PDF"
                        "pptx" -> "PDF"
                        "xlsx" -> "PDF"
                        "word2pdf" -> "Word(doc/docx)"
                        "excel2pdf" -> "Excel(xls/xlsx)"
                        else -> "PDF"
                    }
                    ("请选择" + tip + "文件").showToast()
                    return
                }

                // 文件类型正确，跳转到结果页面
                val intent = Intent(fileFormatChange, FileConvertResultActivity::class.java)
                intent.putExtra("extra_file_uri", uri.toString())
                intent.putExtra("extra_file_name", fileName)
                intent.putExtra("extra_conversion_type", fileFormatChange.formatType)
                // Passes the activity's read access to the content Uri on to
                // FileConvertResultActivity.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                fileFormatChange.startActivity(intent)
            }

            else -> {
                // Any type other than 0, 1 or 2 lands here, so an unexpected type is treated as a
                // WorkReportActivity result.
                result as ActivityResult
                val workReportActivity = activity as WorkReportActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    // 6.9: 更新Header文本
                    val intent = result.data
                    // Either value is null when data or the extra is missing, and that null is
                    // still stored before updateHeaderText runs.
                    val name = intent?.getStringExtra("name")
                    val time = result.data?.getStringExtra("time")
                    workReportActivity.reporterName = name
                    workReportActivity.reportTime = time
                    workReportActivity.updateHeaderText()
                }
            }
        }


    }
}
