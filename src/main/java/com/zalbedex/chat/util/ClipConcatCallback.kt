package com.zalbedex.chat.util

import com.arthenica.mobileffmpeg.ExecuteCallback
import com.zalbedex.chat.ui.CloseActivityCallback
import com.zalbedex.chat.ui.CombinationImageCallback
import java.io.File
import kotlin.jvm.internal.Ref

class ClipConcatCallback(
    val filePath: String,
    val nextPath: String,
    val paths: ArrayList<String>,
    val counter: Ref.IntRef,
    val onFailure: CloseActivityCallback,
    val items: ArrayList<String>,
    val width: Int,
    val height: Int,
    val quality: Int,
    val outputName: String,
    val onSuccess: CombinationImageCallback
) : ExecuteCallback {
    override fun apply(executionId: Long, returnCode: Int) {
        // filePath is deleted whatever the result. Only nextPath is checked and collected.
        File(filePath).delete()
        if ((returnCode == 0) && File(nextPath).exists()) {
            paths.add(nextPath)
            counter.element++
            FFmpegUtils.processColumnImages(
                counter,
                items,
                paths,
                width,
                height,
                quality,
                outputName,
                onSuccess,
                onFailure
            )
        } else {
            // On failure, all collected outputs are deleted before onFailure. processColumnImages
            // is not called again.
            paths.forEach { File(it).delete() }
            onFailure.invoke()
        }
    }
}
