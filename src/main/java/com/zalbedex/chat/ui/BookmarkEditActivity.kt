/*
 * Builds one FFmpeg command that merges the pictures chosen in a CombinationImageActivity into one
 * JPG, laid out by the span count of the activity's grid. Each path becomes an -i input that is
 * scaled, and cropped when in a grid, into a labelled stream, and the streams are then joined by
 * null, vstack or xstack. The command runs asynchronously: on success the file goes to the gallery
 * before the callback gets its path, and otherwise CloseActivityCallback kind 1 is invoked.
 */
package com.zalbedex.chat.ui

import android.os.Environment
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.zalbedex.chat.ui.dialog.LoadingDialog
import com.zalbedex.chat.util.FileUtils
import com.zalbedex.chat.util.ToastUtils
import java.io.File

/**
 * Picture merging of the combination screen: one column is stacked at 1080 wide, more columns make
 * a grid of 3:4 cells 1080 wide; the JPG goes to the gallery and its path to the callback.
 */
class BookmarkEditActivity {

    companion object {

        fun dealCombinationImg(activity: CombinationImageActivity, list: List<String>, callback: (String) -> Unit) {
            // An empty list returns before the loading dialog is shown.
            if (list.isEmpty()) {
                ToastUtils.showToast(activity, "请先选择图片")
                return
            }
            LoadingDialog.show(activity)
            val columns = activity.gridLayoutManager.spanCount
            // With 3 columns, cellWidth is 360 and cellHeight is 480; integer division can leave a
            // row short of 1080, for example 7 columns of 154 give 1078.
            val cellWidth = 1080 / columns
            val cellHeight = (cellWidth * 4.0f / 3.0f).toInt()
            val dir = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "fw_merge_photo").apply { mkdirs() }
            val output = File(dir, "merge_" + System.currentTimeMillis() + ".jpg")
            val args = ArrayList<String>()
            val filter = StringBuilder()
            val layout = ArrayList<String>()
            list.forEachIndexed { i, path ->
                args += listOf("-i", path)
                // In a single column each picture keeps its aspect at 1080 wide, and -2 keeps the
                // height even. In a grid each picture is scaled to cover the cell and then cropped
                // to exactly that size, so all tiles match.
                filter.append(
                    if (columns == 1) "[$i:v]scale=1080:-2,setsar=1[v$i];"
                    else "[$i:v]scale=$cellWidth:$cellHeight:force_original_aspect_ratio=increase,crop=$cellWidth:$cellHeight,setsar=1[v$i];"
                )
                // This is the xstack x_y position of picture i; with 3 columns of 360 by 480,
                // picture 4 lands at 360_480, which is column 1, row 1.
                layout += "${i % columns * cellWidth}_${i / columns * cellHeight}"
            }
            list.indices.forEach { filter.append("[v$it]") }
            // vstack and xstack take two or more inputs, so a single picture passes through null.
            // With xstack, fill=white paints the empty cells of a last row that is not full.
            filter.append(
                when {
                    list.size == 1 -> "null[out]"
                    columns == 1 -> "vstack=inputs=${list.size}[out]"
                    else -> "xstack=inputs=${list.size}:layout=${layout.joinToString("|")}:fill=white[out]"
                }
            )
            // -frames:v 1 writes one image, -q:v 2 asks for high JPEG quality, and -y overwrites
            // the output.
            args += listOf("-filter_complex", filter.toString(), "-map", "[out]", "-frames:v", "1", "-q:v", "2", "-y", output.absolutePath)
            FFmpeg.executeAsync(args.toTypedArray()) { _, returnCode ->
                if (returnCode == Config.RETURN_CODE_SUCCESS) {
                    FileUtils.saveImageToGallery(activity, output) { saved ->
                        if (saved) callback(output.absolutePath) else CloseActivityCallback(activity, 1).invoke()
                    }
                } else {
                    CloseActivityCallback(activity, 1).invoke()
                }
            }
        }
    }
}
