package com.zalbedex.chat.util

import com.fentetix.common.utils.MLog
import com.zalbedex.chat.ui.SaveReportCallback
import kotlin.jvm.internal.Ref

class MergeSuccessAction(
    val index: Int,
    val total: Int,
    val quality: Int,
    val mode: Int,
    val owner: SaveReportCallback,
    val next: DeleteFilesAction,
    val tempDir: String,
    val outputName: String,
    val paths: ArrayList<String>,
    val images: ArrayList<String>,
    val counter: Ref.IntRef
) : (String) -> Unit {
    /**
     * Counter is logged before the increment, so the log shows the row just merged. Then the path
     * is recorded and mergeRowsVertical is called again with the same shared state.
     */
    override fun invoke(path: String) {
        MLog.d("FFmpegUtils", "行 ${counter.element} 合并成功: $path")
        paths.add(path)
        counter.element++
        FFmpegUtils.mergeRowsVertical(
            index,
            total,
            quality,
            mode,
            owner,
            next,
            tempDir,
            outputName,
            paths,
            images,
            counter
        )
    }
}
