package com.zalbedex.chat.util

import com.zalbedex.chat.ui.CombinationImageCallback
import kotlin.jvm.internal.Ref

class ClipMergeAction(
    val width: Int,
    val height: Int,
    val quality: Int,
    val owner: CombinationImageCallback,
    val next: DeleteFilesAndNotifyAction,
    val outputName: String,
    val paths: ArrayList<String>,
    val items: ArrayList<String>,
    val counter: Ref.IntRef
) : (String) -> Unit {
    /**
     * Records the merged path and increments the shared counter. Then buildGridRows is called
     * again with the same arguments.
     */
    override fun invoke(path: String) {
        paths.add(path)
        counter.element++
        FFmpegUtils.buildGridRows(
            width,
            height,
            quality,
            owner,
            next,
            outputName,
            paths,
            items,
            counter
        )
    }

}
