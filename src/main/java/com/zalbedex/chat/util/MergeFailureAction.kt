package com.zalbedex.chat.util

import com.fentetix.common.utils.MLog
import java.io.File
import kotlin.jvm.internal.Ref

class MergeFailureAction(
    val counter: Ref.IntRef,
    val paths: ArrayList<String>,
    val processedPaths: ArrayList<String>,
    val next: DeleteFilesAction
) : () -> Unit {
    override fun invoke() {
        MLog.e("FFmpegUtils", "行 ${counter.element} 合并失败")
        // Merged rows and processed images are both deleted before control passes to next.
        paths.forEach { File(it).delete() }
        processedPaths.forEach { File(it).delete() }
        next.invoke()
    }
}
