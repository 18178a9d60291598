package com.zalbedex.chat.util

import com.arthenica.mobileffmpeg.ExecuteCallback
import com.zalbedex.chat.ui.ActivityActionFunction
import com.zalbedex.chat.ui.SaveReportCallback
import java.io.File
import kotlin.jvm.internal.Ref

class ClipConcatFinalCallback(
    val filePath: String,
    val paths: ArrayList<String>,
    val counter: Ref.IntRef,
    val onFailure: ActivityActionFunction,
    val items: ArrayList<String>,
    val outputName: String,
    val owner: SaveReportCallback,
    val quality: Int
) : ExecuteCallback {
    override fun apply(executionId: Long, returnCode: Int) {
        // Only code 0 together with an existing file advances the counter and requests the next
        // processSingleColumnImages step.
        if ((returnCode == 0) && File(filePath).exists()) {
            paths.add(filePath)
            counter.element++
            FFmpegUtils.processSingleColumnImages(
                counter,
                items,
                paths,
                outputName,
                owner,
                quality,
                onFailure
            )
        } else {
            // On failure, every collected path is deleted and onFailure ends the chain.
            paths.forEach { File(it).delete() }
            onFailure.invoke()
        }
    }
}
