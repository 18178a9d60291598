package com.zalbedex.chat.util

import com.fentetix.common.utils.MLog
import com.arthenica.mobileffmpeg.ExecuteCallback
import java.io.File
import kotlin.jvm.internal.Ref

class PageProcessCallback(
    val filePath: String,
    val paths: ArrayList<String>,
    val counter: Ref.IntRef,
    val onFailure: () -> Unit,
    val items: List<String>,
    val width: Int,
    val height: Int,
    val quality: Int,
    val outputName: String,
    val onSuccess: (String) -> Unit,
    val index: Int
) : ExecuteCallback {
    override fun apply(executionId: Long, returnCode: Int) {
        // Success needs return code 0 and an existing output file. On success the path is
        // collected, the counter advances, and mergeRowImages continues.
        if ((returnCode == 0) && File(filePath).exists()) {
            paths.add(filePath)
            counter.element++
            FFmpegUtils.mergeRowImages(
                counter,
                items,
                paths,
                width,
                height,
                quality,
                outputName,
                onSuccess,
                onFailure,
                index
            )
        } else {
            MLog.e(
                "FFmpegUtils", "处理第${counter.element}张图片失败"
            )
            // On failure, every path collected so far is deleted. onFailure runs and the chain
            // stops.
            paths.forEach { File(it).delete() }
            onFailure.invoke()
        }
    }
}
