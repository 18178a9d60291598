package com.zalbedex.chat.util

import com.arthenica.mobileffmpeg.ExecuteCallback
import com.zalbedex.chat.ui.CloseActivityCallback
import com.zalbedex.chat.ui.CombinationImageCallback
import java.io.File
import kotlin.jvm.internal.Ref

class ClipConcatNextCallback(
    val filePath: String,
    val paths: ArrayList<String>,
    val counter: Ref.IntRef,
    val onFailure: CloseActivityCallback,
    val items: ArrayList<String>,
    val outputName: String,
    val owner: CombinationImageCallback
) : ExecuteCallback {
    override fun apply(executionId: Long, returnCode: Int) {
        // Only code 0 together with an existing file advances the counter and requests the next
        // scaleSingleColumnImages step.
        if ((returnCode == 0) && File(filePath).exists()) {
            paths.add(filePath)
            counter.element++
            FFmpegUtils.scaleSingleColumnImages(
                counter,
                items,
                paths,
                outputName,
                owner,
                onFailure
            )
        } else {
            // On failure, every collected path is deleted and onFailure ends the chain.
            paths.forEach { File(it).delete() }
            onFailure.invoke()
        }
    }
}
