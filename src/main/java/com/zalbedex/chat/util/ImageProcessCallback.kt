package com.zalbedex.chat.util

import com.fentetix.common.utils.MLog
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.ExecuteCallback
import com.zalbedex.chat.ui.ActivityActionFunction
import com.zalbedex.chat.ui.SaveReportCallback
import java.io.File
import kotlin.jvm.internal.Ref

class ImageProcessCallback(
    val tempPath: String,
    val outputPath: String,
    val processedPaths: ArrayList<String>,
    val counter: Ref.IntRef,
    val onFinish: ActivityActionFunction,
    val images: ArrayList<String>,
    val index: Int,
    val total: Int,
    val quality: Int,
    val mode: Int,
    val prefix: String,
    val suffix: String,
    val owner: SaveReportCallback
) : ExecuteCallback {
    override fun apply(executionId: Long, returnCode: Int) {
        // The temporary input is deleted first, whatever the result.
        File(tempPath).delete()
        MLog.d("FFmpegUtils", "图片处理返回: returnCode=$returnCode, 文件存在=${File(outputPath).exists()}")
        // Success needs both return code 0 and an existing output file. A zero code with no file
        // counts as failure.
        if ((returnCode == 0 && File(outputPath).exists())) {
            MLog.d("FFmpegUtils", "图片处理完成: $outputPath")
            processedPaths.add(outputPath)
            // The shared counter is incremented before the next processMultiColumnImages step is
            // requested.
            counter.element++
            FFmpegUtils.processMultiColumnImages(
                counter,
                images,
                processedPaths,
                index,
                total,
                quality,
                mode,
                prefix,
                suffix,owner, onFinish
            )
        } else {
            val errorMsg = Config.getLastCommandOutput()
            MLog.e("FFmpegUtils", "图片处理失败 - returnCode: $returnCode")
            MLog.e("FFmpegUtils", "图片处理失败 - 错误信息: $errorMsg")
            // On failure, every output produced so far is deleted, onFinish runs, and no further
            // step is requested.
            processedPaths.forEach { File(it).delete() }
            onFinish.invoke()
        }
    }
}
