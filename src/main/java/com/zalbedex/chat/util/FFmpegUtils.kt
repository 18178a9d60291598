/*
 * Builds collage images on Android by mixing bitmap decoding with asynchronous mobile-ffmpeg
 * commands. Each per-image method handles only the image at i.element and has no loop of its own.
 * It hands the same IntRef and all of its arguments to the completion callback it passes to
 * FFmpeg.executeAsync, so moving to the next index is left to that callback. Once the index passes
 * the end of the list, the method switches to a merge phase: rows are joined horizontally through
 * mergeSingleRow and mergeRowImages, then stacked vertically with vstack or a white-canvas
 * overlay, and mergeTwoImages attaches a top image. Intermediate files go to the app cache
 * directory with an index and a millisecond timestamp in their names, and processedImages and
 * rowOutputs carry those paths between stages. photoToKb stands apart: it is a suspend JPEG
 * re-encoder that searches quality and dimensions until the file size falls inside a byte range.
 */
package com.zalbedex.chat.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fentetix.aliyun.manger.AliyunStepAction
import com.fentetix.aliyun.manger.AliyunTaskAction
import com.fentetix.aliyun.manger.UploadCallbackAdapter
import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.ui.MultiTaskFunction
import com.arthenica.mobileffmpeg.FFmpeg
import com.zalbedex.chat.constant.AppConstant
import com.zalbedex.chat.ui.ActivityActionFunction
import com.zalbedex.chat.ui.CloseActivityCallback
import com.zalbedex.chat.ui.CombinationImageCallback
import com.zalbedex.chat.ui.SaveReportCallback
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; every counter and path list lives in the arguments, which are passed
 * from call to call and into the FFmpeg callbacks.
 */
object FFmpegUtils {
    /**
     * 创建模糊背景
     */
    fun createBlurredBackground(
        targetWidth: Int,
        targetHeight: Int,
        inputPath: String,
        outputPath: String,
    ): Boolean {
        // A missing input returns false without logging, and callers treat false as a failed step.
        val inputFile = File(inputPath)
        if (!inputFile.exists()) return false

        return try {
            // 1. 获取图片尺寸，计算合适的采样率（避免 OOM）
            val options = BitmapFactory.Options().apply {
                // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
                // allocates no pixels. If the file cannot be read, both stay at -1, inSampleSize
                // remains 1, and the full decode below returns null.
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(inputPath, options)
            
            // Sampling aims at twice the target size, so the decoded bitmap still has detail to
            // spare before it is scaled down to the target.
            val reqWidth = targetWidth * 2
            val reqHeight = targetHeight * 2
            var inSampleSize = 1
            
            if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
                val halfHeight: Int = options.outHeight / 2
                val halfWidth: Int = options.outWidth / 2
                // Doubles the sample size only while the decoded size would stay at or above the
                // request on both axes. Example: a 4000x3000 source with an 800x600 target gives a
                // request of 1600x1200 and halves of 2000x1500. Sample 1 passes the test and
                // becomes 2; at sample 2 the width is 1000, which is below 1600, so the loop stops
                // and the image decodes at about 2000x1500.
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }
            
            // 2. 解码图片
            val decodeOptions = BitmapFactory.Options().apply {
                this.inSampleSize = inSampleSize
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            // The decode returns null when the file is not a decodable image. At this point
            // nothing has been allocated, so returning false leaks nothing.
            val original = BitmapFactory.decodeFile(inputPath, decodeOptions) ?: return false
            
            // 3. 缩放到目标尺寸
            val scaled = Bitmap.createScaledBitmap(original, targetWidth, targetHeight, true)
            
            // 4. 执行简单的模糊效果（缩小再放大）
            val scale = 5 // 缩小比例
            // Example: a 1080x1920 target shrinks to 216x384. coerceAtLeast(1) keeps targets
            // narrower than 5 pixels from giving a zero size, which createScaledBitmap rejects
            // with an exception.
            val miniW = (targetWidth / scale).coerceAtLeast(1)
            val miniH = (targetHeight / scale).coerceAtLeast(1)
            
            val miniBitmap = Bitmap.createScaledBitmap(scaled, miniW, miniH, true)
            // Scaling the tiny bitmap back up with filtering spreads each remaining pixel over
            // about a 5x5 area, and that smear is the blur.
            val blurredBitmap = Bitmap.createScaledBitmap(miniBitmap, targetWidth, targetHeight, true)
            
            // 5. 保存结果
            val file = File(outputPath)
            // Creates any missing parent directories, because FileOutputStream cannot create them
            // and would throw.
            file.parentFile?.mkdirs()
            
            FileOutputStream(file).use { out ->
                blurredBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
            }
            
            // 6. 释放资源
            original.recycle()
            scaled.recycle()
            miniBitmap.recycle()
            // The bitmaps are recycled only on this success path; if an exception is thrown, they
            // are left to the garbage collector.
            blurredBitmap.recycle()
            
            true
        } catch (e: Throwable) {
            // The catch takes Throwable, so an OutOfMemoryError raised while decoding or scaling
            // also ends as false rather than crashing.
            MLog.e("FFmpegUtils", "创建模糊背景异常: ${e.message}")
            false
        }
    }


    /**
     * 列数据拼接
     */
    fun stackImagesVertically(
        images: ArrayList<String>,
        outputPath: String,
        closeActivityCallback: CombinationImageCallback,
        closeCallback: () -> Unit,
    ) {
        // An empty list calls only closeCallback. No FFmpeg run takes place and
        // closeActivityCallback is never called.
        if (images.isEmpty()) {
            closeCallback()
            return
        }

        val command = mutableListOf<String>()
        command.add("-y")
        // The order of the -i inputs sets the numbering: [0:v] in the filter is the first image,
        // [1:v] the second, and so on.
        for (img in images) {
            command.add("-i")
            command.add(img)
        }

        val stackInputs = StringBuilder()
        for (i in images.indices) {
            // Example: three images give "[0:v][1:v][2:v]vstack=inputs=3,format=rgb24[grid]".
            // vstack needs every input to have the same width, so callers scale all inputs to one
            // width first.
            stackInputs.append("[$i:v]")
        }
        // 垂直拼接：vstack (列拼列)
        stackInputs.append("vstack=inputs=${images.size},format=rgb24[grid]")

        command.add("-filter_complex")
        command.add(stackInputs.toString())
        command.add("-map")
        command.add("[grid]")
        // -frames:v 1 writes a single still image, and -q:v 1 asks for the best JPEG quantizer.
        command.add("-frames:v")
        command.add("1")
        command.add("-q:v")
        command.add("1")
        command.add(outputPath)

        // The call returns at once. The output file exists only when TempCleanupCallback runs, so
        // callers must not read outputPath after this method returns.
        FFmpeg.executeAsync(
            command.toTypedArray(),
            TempCleanupCallback(
                images,
                outputPath,
                closeActivityCallback,
                closeCallback
            )
        )
    }


    /**
     * 合并所有行为最终网格（垂直拼接）
     */
    fun mergeRowsVertical(
        totalRows: Int,
        targetWidth: Int,
        targetHeight: Int,
        columnsPerRow: Int,
        aliYunAliyuunSaveCallback: SaveReportCallback,
        finishCallback: DeleteFilesAction,
        topTemplate: String,
        outputPath: String,
        rowOutputs: ArrayList<String>,
        processedImages: ArrayList<String>,
        i: Ref.IntRef,
    ) {
        // Works as a step machine over rows. i counts the rows already merged, and this branch
        // runs once every row has an image in rowOutputs.
        if (i.element >= totalRows) {
            // 所有行合并完成，合并顶部图片和网格
            if (rowOutputs.size == 1) {
                // 只有一行，直接合并顶部图片
                MLog.d("FFmpegUtils", "只有一行，直接合并顶部模板")
                // With one row there is no vertical merge. The template and the row go straight to
                // mergeTwoImages, which stretches both to 1080 wide.
                mergeTwoImages(
                    topTemplate,
                    rowOutputs[0],
                    outputPath,
                    AliyunTaskAction(
                        rowOutputs,
                        processedImages,
                        aliYunAliyuunSaveCallback,
                        outputPath,
                        finishCallback
                    )::invoke
                )
            } else {
                // 创建完成回调
                val combinedCallback = MultiTaskFunction(1, rowOutputs, processedImages, finishCallback)

                // 第二步：将所有行垂直拼接
                MLog.d("FFmpegUtils", "mergeRowsVertical 开始，行数: ${rowOutputs.size}")

                // Reached when there are no rows at all, for example when there are zero images
                // and totalRows is 0. The completion callback runs without any FFmpeg work.
                if (rowOutputs.isEmpty()) {
                    MLog.e("FFmpegUtils", "mergeRowsVertical: 没有行数据")
                    combinedCallback()
                    return
                }

                // The timestamp keeps repeated runs from colliding on the same file name. The -y
                // flag would overwrite an existing file in any case.
                val tempGridPath =
                    AppConstant.app.cacheDir.path + "/final_grid_${System.currentTimeMillis()}.jpg"

                MLog.d("FFmpegUtils", "临时网格路径: $tempGridPath")

                // 为所有行构建垂直拼接命令
                val commandList = mutableListOf<String>()
                commandList.add("-y")

                // 添加所有行图片作为输入
                for (rowImage in rowOutputs) {
                    commandList.add("-i")
                    commandList.add(rowImage)
                }

                // 构造filter_complex进行垂直拼接
                val verticalOverlayFilter = StringBuilder()
                // Every row is assumed to be exactly targetHeight tall. Example: 1080 wide, 600
                // high and 3 rows give a 1080x1800 canvas with rows at y=0, 600 and 1200.
                val totalGridHeight = targetHeight * rowOutputs.size

                // 创建白色背景
                verticalOverlayFilter.append("color=c=white:s=${targetWidth}x$totalGridHeight[bg];")

                // 逐个覆盖行图片
                for (i in rowOutputs.indices) {
                    verticalOverlayFilter.append("[bg][$i:v]overlay=x=0:y=${i * targetHeight}")
                    // Each overlay except the last is labelled [bg] so the next one draws onto it.
                    // The last is left open so that the [out] appended after the loop names the
                    // final result.
                    if (i < rowOutputs.size - 1) {
                        verticalOverlayFilter.append("[bg];")
                    }
                }
                verticalOverlayFilter.append("[out]")

                commandList.add("-filter_complex")
                commandList.add(verticalOverlayFilter.toString())
                commandList.add("-map")
                commandList.add("[out]")
                commandList.add("-frames:v")
                commandList.add("1")
                commandList.add("-q:v")
                commandList.add("1")
                commandList.add(tempGridPath)

                MLog.d("FFmpegUtils", "垂直合并命令: " + commandList.joinToString(" "))
                // The grid goes to a temporary file first. VerticalMergeCallback is handed the
                // grid path together with the top template and the final outputPath.
                FFmpeg.executeAsync(
                    commandList.toTypedArray(),
                    VerticalMergeCallback(
                        tempGridPath,
                        topTemplate,
                        outputPath,
                        combinedCallback,
                        aliYunAliyuunSaveCallback
                    )
                )
            }
            // Without this return, the terminal branch would fall through and try to slice a row
            // past the end of processedImages.
            return
        }

        // 获取当前行的图片（水平拼接这一列的图片）
        val startIndex = i.element * columnsPerRow
        val endIndex = minOf(startIndex + columnsPerRow, processedImages.size)
        val rowImages = processedImages.subList(startIndex, endIndex)

        // 将这一列的图片水平拼接
        val singleRowOutputPath =
            AppConstant.app.cacheDir.path + "/grid_row_${i.element}_${System.currentTimeMillis()}.jpg"

        // 将这一列的图片水平拼接
        mergeSingleRow(rowImages, columnsPerRow, targetWidth, targetHeight, singleRowOutputPath,
            MergeSuccessAction(
                totalRows,
                targetWidth,
                targetHeight,
                columnsPerRow,
                aliYunAliyuunSaveCallback,
                finishCallback,
                topTemplate,
                outputPath,
                rowOutputs,
                processedImages,
                i
            ), MergeFailureAction(i, rowOutputs, processedImages, finishCallback)
        )
    }


    /**
     * 逐行水平拼接后垂直合并为网格
     */
    fun buildGridRows(
        totalRows: Int,
        targetWidth: Int,
        columnsPerRow: Int,
        closeActivityCallback: CombinationImageCallback,
        closeCallback: DeleteFilesAndNotifyAction,
        outputPath: String,
        rowOutputs: ArrayList<String>,
        processedImages: ArrayList<String>,
        i: Ref.IntRef,
    ) {
        // Terminal step of the row builder. rowOutputs holds one merged image per row, in row
        // order.
        if (i.element >= totalRows) {
            // 所有行合并完成，执行垂直拼接
            if (rowOutputs.size == 1) {
                // 只有一行，复制到输出路径
                File(rowOutputs[0]).copyTo(File(outputPath), true)
                
                // 删除所有中间生成的文件
                for (file in rowOutputs) File(file).delete()
                // Both the row images and the per-image intermediates are deleted only after the
                // copy to outputPath, so the result does not depend on them.
                for (file in processedImages) File(file).delete()

                // This path notifies with outputPath directly and runs no FFmpeg command.
                closeActivityCallback(outputPath)
            } else {
                // 多行垂直拼接
                stackImagesVertically(rowOutputs, outputPath, closeActivityCallback, 
                    ListClearTask(rowOutputs, processedImages, closeCallback, 0))
            }
            return
        }

        // 获取当前列的图片（垂直方向的第 i 组）
        val startIndex = i.element * columnsPerRow
        val endIndex = minOf(startIndex + columnsPerRow, processedImages.size)
        // Same slicing rule as in mergeRowsVertical: columnsPerRow consecutive images, with the
        // last slice clamped to the list size.
        val columnImages = processedImages.subList(startIndex, endIndex)

        // 将这一列的图片水平拼接
        val singleRowOutputPath =
            AppConstant.app.cacheDir.path + "/grid_row_${i.element}_${System.currentTimeMillis()}.jpg"

        // 将这一列的图片水平拼接
        mergeSingleRow(columnImages, columnsPerRow, 1080, targetWidth, singleRowOutputPath,
            ClipMergeAction(totalRows, targetWidth, columnsPerRow, closeActivityCallback, closeCallback,
                outputPath, rowOutputs, processedImages, i
            ), ListClearTask(rowOutputs, processedImages, closeCallback, 1)
        )
    }

    fun processMultiColumnImages(
        i: Ref.IntRef,
        allImages: ArrayList<String>,
        processedImages: ArrayList<String>,
        columnsPerRow: Int,
        verticalRows: Int,
        targetWidth: Int,
        gridWidth: Int,
        verticalOutputPath: String,
        outputPath: String,
        aliYunAliyuunSaveCallback: SaveReportCallback,
        closeActivityCallback: ActivityActionFunction,
    ) {
        // Terminal phase: every source image now has a processed copy in processedImages, in
        // source order.
        if (i.element >= allImages.size) {
            // 所有图片处理完成，进行列之间的垂直拼接
            MLog.d(
                "FFmpegUtils",
                "所有图片处理完成，开始拼接网格，处理后的图片数量: ${processedImages.size}"
            )

            val deleteCallback = DeleteFilesAction(processedImages, closeActivityCallback, 0)

            // 计算行数，逐行拼接后再垂直合并
            val totalLists = (processedImages.size + columnsPerRow - 1) / columnsPerRow
            val rowOutputs = ArrayList<String>()
            // 开始执行列数合并，将每一列的图片数组发送到下一步处理
            mergeRowsVertical(
                totalLists,
                gridWidth,
                targetWidth,
                columnsPerRow,
                aliYunAliyuunSaveCallback,
                deleteCallback,
                verticalOutputPath,
                outputPath,
                rowOutputs,
                processedImages,
                Ref.IntRef()
            )
        } else {
            // The source image for this step; the i.element index must be below allImages.size,
            // which the branch above ensures.
            val tempImage = allImages[i.element]
            // 1. 先生成一个带模糊背景的中间图片
            val processedImagePath =
                AppConstant.app.cacheDir.path + "/multi_col_${i.element}_${System.currentTimeMillis()}.jpg"
            val tempBackgroundPath =
                AppConstant.app.cacheDir.path + "/blurred_bg_${i.element}_${System.currentTimeMillis()}.jpg"
            // 创建模糊背景
            val blurSuccess = createBlurredBackground(
                targetHeight = targetWidth,
                targetWidth = verticalRows,
                inputPath = tempImage,
                outputPath = tempBackgroundPath
            )

            // On failure, the intermediates already produced are deleted and the flow ends through
            // closeActivityCallback. The source images are left untouched.
            if (!blurSuccess) {
                MLog.e("FFmpegUtils", "创建模糊背景失败: $tempImage")
                processedImages.forEach { File(it).delete() }
                closeActivityCallback.invoke()
                return
            }

            // 准备第二步：执行拼接
            // 原始图片放置在模糊背景中央（等比例缩放，保持原始比例）
            val command = arrayOf(
                "-y",
                "-i",
                tempBackgroundPath,
                "-i",
                tempImage,
                "-filter_complex",
                "[1:v]scale=$verticalRows:$targetWidth:force_original_aspect_ratio=decrease,format=rgba[fg];[0:v][fg]overlay=(W-w)/2:(H-h)/2,format=rgb24",
                "-frames:v",
                "1",
                "-q:v",
                "2",
                processedImagePath
            )

            MLog.d("FFmpegUtils", "处理图片命令: ${command.joinToString(" ")}")
            // ImageProcessCallback receives both intermediate paths, the shared counter and every
            // argument needed to call this method again.
            FFmpeg.executeAsync(
                command,
                ImageProcessCallback(
                    tempBackgroundPath,
                    processedImagePath,
                    processedImages,
                    i,
                    closeActivityCallback,
                    allImages,
                    columnsPerRow,
                    verticalRows,
                    targetWidth,
                    gridWidth,
                    verticalOutputPath,
                    outputPath,
                    aliYunAliyuunSaveCallback
                )
            )
        }
    }

    fun processColumnImages(
        i: Ref.IntRef,
        allImages: ArrayList<String>,
        processedImages: ArrayList<String>,
        columnsPerRow: Int,
        verticalRows: Int,
        targetWidth: Int,
        outputPath: String,
        closeActivityCallback: CombinationImageCallback,
        closeCallback: CloseActivityCallback,
    ) {
        // Terminal phase of the per-image step. The row count uses the same ceiling division as
        // processMultiColumnImages.
        if (i.element >= allImages.size) {
            // 所有图片处理完成，进行列之间的垂直拼接
            val deleteCallback = DeleteFilesAndNotifyAction(processedImages, closeCallback, 0)
            // 全部处理完成，所有列数据一次性处理输出
            buildGridRows(
                (processedImages.size + columnsPerRow - 1) / columnsPerRow,
                targetWidth,
                columnsPerRow,
                closeActivityCallback,
                deleteCallback,
                outputPath,
                arrayListOf(),
                processedImages,
                Ref.IntRef()
            )

        } else {
            val tempImage = allImages[i.element]
            // 1. 先生成一个带模糊背景的中间图片
            val processedImagePath =
                AppConstant.app.cacheDir.path + "/multi_col_${i.element}_${System.currentTimeMillis()}.jpg"
            val tempBackgroundPath =
                AppConstant.app.cacheDir.path + "/blurred_bg_${i.element}_${System.currentTimeMillis()}.jpg"

            // 创建模糊背景
            val blurSuccess = createBlurredBackground(
                targetHeight = targetWidth,
                targetWidth = verticalRows,
                inputPath = tempImage,
                outputPath = tempBackgroundPath,
            )

            // Unlike processMultiColumnImages, a blur failure here ends through closeCallback
            // rather than closeActivityCallback.
            if (!blurSuccess) {
                MLog.e("FFmpegUtils", "创建模糊背景失败: $tempImage")
                processedImages.forEach { File(it).delete() }
                closeCallback.invoke()
                return
            }

            // 准备第二步：执行拼接
            // 原始图片放置在模糊背景中央（等比例缩放，保持原始比例）
            val command = arrayOf(
                "-y",
                "-i", tempBackgroundPath,
                "-i", tempImage,
                "-filter_complex", "[1:v]scale=$verticalRows:$targetWidth:force_original_aspect_ratio=decrease,format=rgba[fg];[0:v][fg]overlay=(W-w)/2:(H-h)/2,format=rgb24",
                "-frames:v", "1",
                "-q:v", "2",
                processedImagePath
            )

            // ClipConcatCallback receives both intermediate paths, the shared counter and both
            // callbacks.
            FFmpeg.executeAsync(
                command, ClipConcatCallback(
                    tempBackgroundPath,
                    processedImagePath,
                    processedImages,
                    i,
                    closeCallback,
                    allImages,
                    columnsPerRow,
                    verticalRows,
                    targetWidth,
                    outputPath,
                    closeActivityCallback,
                )
            )
        }
    }

    /**
     * 单列图片：逐张缩放后与顶部图片垂直拼接
     */
    fun processSingleColumnImages(
        i: Ref.IntRef,
        allImages: ArrayList<String>,
        processedImages: ArrayList<String>,
        outputPath: String,
        aliYunAliyuunSaveCallback: SaveReportCallback,
        targetWidth: Int,
        closeActivityCallback: ActivityActionFunction,
    ) {
        // Terminal phase. Reaching it needs at least one processed image, because index 0 is read
        // below without a check.
        if (i.element >= allImages.size) {
            // 所有图片处理完成进行页面图片之间的垂直拼接
            // 使用 vstack 一次性叠加所有图片
            val restImages = processedImages.drop(1)       // 去掉第一张，其余图片

            // 第一张图片作为顶部图片
            val topImagePath = processedImages[0]
            // The whole list, including the top image, is owned by deleteCallback for cleanup.
            val deleteCallback = DeleteFilesAction(processedImages, closeActivityCallback, 1)

            // With a single image there is nothing to stack, so only cleanup runs and nothing is
            // written to outputPath.
            if (restImages.isEmpty()) {
                deleteCallback()
                return
            }
            // Two images skip the temporary grid and are merged directly, top over bottom.
            if (restImages.size == 1) {
                mergeTwoImages(topImagePath, restImages[0], outputPath, AliyunStepAction(restImages,
                    aliYunAliyuunSaveCallback, outputPath, deleteCallback
                )::invoke)
                return
            }

            // Three or more images: the rest are stacked into a temporary grid, and
            // ConcatFilesCallback is given the top image and the final outputPath to finish the
            // merge.
            val verticalGridOutputName =
                AppConstant.app.cacheDir.path + "/vertical_grid_${System.currentTimeMillis()}.jpg"

            // 构建命令：[0:v][1:v][2:v]...vstack=inputs=N
            val commandList = mutableListOf<String>()
            commandList.add("-y")

            // 添加所有输入图片
            for (img in restImages) {
                commandList.add("-i")
                commandList.add(img)
            }

            // 构建vstack过滤器
            val filterBuilder = StringBuilder()
            // restImages are the only inputs, so numbering restarts at 0. Example: 4 processed
            // images give a top image plus "[0:v][1:v][2:v]vstack=inputs=3".
            for (index in restImages.indices) {
                filterBuilder.append("[$index:v]")
            }
            filterBuilder.append("vstack=inputs=${restImages.size},format=rgb24[grid]")

            commandList.add("-filter_complex")
            commandList.add(filterBuilder.toString())
            commandList.add("-map")
            commandList.add("[grid]")
            commandList.add("-frames:v")
            commandList.add("1")
            commandList.add("-q:v")
            commandList.add("1")
            commandList.add(verticalGridOutputName)

            FFmpeg.executeAsync(
                commandList.toTypedArray(),
                ConcatFilesCallback(
                    restImages,
                    verticalGridOutputName,
                    topImagePath,
                    outputPath,
                    deleteCallback,
                    aliYunAliyuunSaveCallback
                )
            )
        } else {
            // 生成临时单行图片路径记录数据
            val tempRowPath =
                AppConstant.app.cacheDir.path + "/single_col_${i.element}_${System.currentTimeMillis()}.jpg"
            // scale=W:-1 fixes the width and derives the height from the aspect ratio. Example: a
            // 3000x2000 source at width 1080 becomes 1080x720. The equal widths are what let
            // vstack accept these images later.
            val command = arrayOf(
                "-y",
                "-i",
                allImages[i.element],
                "-vf",
                "scale=$targetWidth:-1",
                "-frames:v",
                "1",
                "-q:v",
                "1",
                tempRowPath
            )

            // ClipConcatFinalCallback receives the scaled path, the shared counter and every
            // argument needed to continue.
            FFmpeg.executeAsync(
                command,
                ClipConcatFinalCallback(
                    tempRowPath,
                    processedImages,
                    i,
                    closeActivityCallback,
                    allImages,
                    outputPath,
                    aliYunAliyuunSaveCallback,
                    targetWidth
                )
            )
        }
    }

    fun scaleSingleColumnImages(
        i: Ref.IntRef,
        allImages: ArrayList<String>,
        processedImages: ArrayList<String>,
        outputPath: String,
        closeActivityCallback: CombinationImageCallback,
        closeCallback: CloseActivityCallback,
    ) {
        // An empty allImages also reaches this branch, and stackImagesVertically then calls only
        // the close callback.
        if (i.element >= allImages.size) {
            // 所有图片处理完成进行页面图片之间的垂直拼接
            stackImagesVertically(
                processedImages,
                outputPath,
                closeActivityCallback,
                DeleteFilesAndNotifyAction(processedImages, closeCallback, 1)
            )
        } else {
            // 生成临时单行图片路径记录数据
            val tempRowPath =
                AppConstant.app.cacheDir.path + "/single_col_${i.element}_${System.currentTimeMillis()}.jpg"
            // The width is fixed at 1080 here, with no width parameter, so every intermediate can
            // be stacked with vstack.
            val command = arrayOf(
                "-y",
                "-i",
                allImages[i.element],
                "-vf",
                "scale=1080:-1",
                "-frames:v",
                "1",
                "-q:v",
                "1",
                tempRowPath
            )
            // ClipConcatNextCallback receives the scaled path, the shared counter and both
            // callbacks.
            FFmpeg.executeAsync(
                command,
                ClipConcatNextCallback(
                    tempRowPath,
                    processedImages,
                    i,
                    closeCallback,
                    allImages,
                    outputPath,
                    closeActivityCallback,
                )
            )
        }
    }

    /**
     * 将一行图片等比例缩放后水平拼接
     */
    fun mergeSingleRow(
        images: List<String>,
        columns: Int,
        targetWidth: Int,
        targetHeight: Int,
        outputPath: String,
        logFunction: (String) -> Unit,
        closeFunction: () -> Unit,
    ) {
        // Integer division, and columns must be above 0. Example: 1000/3 = 333, so three columns
        // cover 999 pixels and the remaining 1 pixel stays as white canvas in the multi-image
        // path.
        val columnWidth = targetWidth / columns

        if (images.isEmpty()) {
            MLog.e("FFmpegUtils", "mergeSingleRow: 没有图片")
            closeFunction()
            return
        }

        // With one image, the output is one column wide (columnWidth x targetHeight), not
        // targetWidth.
        if (images.size == 1) {
            // 只有一张图片，直接进行缩放
            val scaleCommand = arrayOf(
                "-y",
                "-i",
                images[0],
                "-vf",
                "scale=$columnWidth:$targetHeight:force_original_aspect_ratio=decrease,pad=$columnWidth:$targetHeight:(ow-iw)/2:(oh-ih)/2:color=white",
                "-frames:v",
                "1",
                "-q:v",
                "1",
                outputPath
            )

            MLog.d("FFmpegUtils", "单张图片处理命令: ${scaleCommand.joinToString(" ")}")

            // SingleImagePadCallback is given the output path, the row size and both callbacks.
            FFmpeg.executeAsync(
                scaleCommand,
                SingleImagePadCallback(
                    outputPath,
                    targetWidth,
                    targetHeight,
                    closeFunction,
                    logFunction
                )
            )
            return
        }

        // 逐个处理行之间的图片，先将所有图片等比例缩放到统一大小
        val rowProcessedImages = ArrayList<String>()

        // The named argument i gets a new counter at 0. logFunction acts as the success callback
        // and receives the output path, as mergeRowImages shows.
        mergeRowImages(
            i = Ref.IntRef(),
            images,
            rowProcessedImages,
            columns,
            targetWidth,
            targetHeight,
            outputPath,
            logFunction,
            closeFunction,
            columnWidth
        )
    }

    fun mergeRowImages(
        i: Ref.IntRef,
        images: List<String>,
        rowProcessedImages: ArrayList<String>,
        columns: Int,
        targetWidth: Int,
        targetHeight: Int,
        outputPath: String,
        logFunction: (String) -> Unit,
        closeFunction: () -> Unit,
        columnWidth: Int,
    ) {
        // Terminal step: rowProcessedImages holds one padded cell per image, in order.
        if (i.element >= images.size) {
            // 所有图片处理完成，开始水平拼接所有图片
            if (rowProcessedImages.isEmpty()) {
                closeFunction()
                return
            }

            if (rowProcessedImages.size == 1) {
                // 只有一张图片，直接复制到输出路径
                try {
                    // copyTo without overwrite throws if outputPath already exists. The catch
                    // turns that, or any IO failure, into closeFunction.
                    File(rowProcessedImages[0]).copyTo(File(outputPath))
                    logFunction(outputPath)
                } catch (e: Exception) {
                    closeFunction()
                }
                return
            }

            // Same formula as the columnWidth parameter, so the x offsets match the cell size each
            // image was padded to.
            val columnWidth = targetWidth / columns

            // 构造filter_complex命令，使用 overlay 进行多个窗口覆盖
            val commandList = mutableListOf<String>()
            commandList.add("-y")

            // 添加所有输入图片
            for (processedImg in rowProcessedImages) {
                commandList.add("-i")
                commandList.add(processedImg)
            }

            // 构造overlay过滤器
            val overlayFilter = StringBuilder()

            // 首先创建白色背景
            overlayFilter.append("color=c=white:s=${targetWidth}x$targetHeight[bg];")

            // 逐个覆盖处理后的图片
            for (index in rowProcessedImages.indices) {
                // Example: with a 360 cell width, images land at x = 0, 360 and 720. Each one is
                // already exactly one cell in size, so they tile without overlap.
                val x = index * columnWidth
                overlayFilter.append("[bg][$index:v]overlay=x=$x:y=0")
                // As in mergeRowsVertical, only the last overlay stays unlabelled so that [out]
                // names it.
                if (index < rowProcessedImages.size - 1) {
                    overlayFilter.append("[bg];")
                }
            }
            overlayFilter.append("[out]")

            commandList.add("-filter_complex")
            commandList.add(overlayFilter.toString())
            commandList.add("-map")
            commandList.add("[out]")
            commandList.add("-frames:v")
            commandList.add("1")
            commandList.add("-q:v")
            commandList.add("1")
            commandList.add(outputPath)

            MLog.d("FFmpegUtils", "水平拼接命令: ${commandList.joinToString(" ")}")

            // HorizontalConcatCallback receives the output path and both callbacks; the row exists
            // only after it runs.
            FFmpeg.executeAsync(
                commandList.toTypedArray(),
                HorizontalConcatCallback(outputPath, logFunction, closeFunction)
            )
            return
        }

        // 预处理当前单张图片，进行等比例缩放
        val processedImgPath =
            AppConstant.app.cacheDir.path + "/row_img_${i.element}_${System.currentTimeMillis()}.jpg"
        // Uses the same fit-and-pad filter as the single-image case, so every cell has the same
        // size.
        val scaleCommand = arrayOf(
            "-y",
            "-i",
            images[i.element],
            "-vf",
            "scale=$columnWidth:$targetHeight:force_original_aspect_ratio=decrease,pad=$columnWidth:$targetHeight:(ow-iw)/2:(oh-ih)/2:color=white",
            "-frames:v",
            "1",
            "-q:v",
            "1",
            processedImgPath
        )

        MLog.d("FFmpegUtils", "处理第${i.element}张图片命令: ${scaleCommand.joinToString(" ")}")

        // PageProcessCallback receives the cell path, the shared counter and every argument needed
        // to call this method for the next index.
        FFmpeg.executeAsync(
            scaleCommand,
            PageProcessCallback(
                processedImgPath,
                rowProcessedImages,
                i,
                closeFunction,
                images,
                columns,
                targetWidth,
                targetHeight,
                outputPath,
                logFunction,
                columnWidth
            )
        )
    }


    fun mergeTwoImages(
        image1: String,
        image2: String,
        outputPath: String,
        closeActivityCallback: (Int) -> Unit,
    ) {
        // closeActivityCallback receives an Int, and -1 is used below when an input file is
        // missing.
        MLog.d("FFmpegUtils", "mergeTwoImagesFinal: top=$image1, bottom=$image2")

        // 检查文件是否存在
        val topFile = File(image1)
        // Missing inputs are reported through the callback with -1 rather than by an exception,
        // and no FFmpeg run is started.
        if (!topFile.exists()) {
            MLog.e("FFmpegUtils", "顶部图片不存在: $image1")
            closeActivityCallback(-1)
            return
        }

        val bottomFile = File(image2)
        if (!bottomFile.exists()) {
            MLog.e("FFmpegUtils", "底部图片不存在: $image2")
            closeActivityCallback(-1)
            return
        }

        val command = arrayOf(
            "-y",
            "-i",
            image1,
            "-i",
            image2,
            "-filter_complex",
            "[0:v]scale=1080:ih,setsar=1[top];[1:v]scale=1080:ih,setsar=1[bottom];[top][bottom]vstack=inputs=2,format=rgb24",
            "-frames:v",
            "1",
            "-q:v",
            "1",
            outputPath
        )

        MLog.d("FFmpegUtils", "合并两张图片命令: ${command.joinToString(" ")}")

        // The Int callback is wrapped in UploadCallbackAdapter and handed to FFmpeg as the
        // completion path.
        FFmpeg.executeAsync(command, UploadCallbackAdapter(closeActivityCallback))
    }

    /**
     * 将图片压缩到指定大小范围内
     * @param file 原始图片文件
     * @param outputPath 输出路径
     * @param smallKb 目标最小大小(KB)
     * @param bigKb 目标最大大小(KB)
     * @return 压缩后的图片路径，失败返回原路径
     */
    suspend fun photoToKb(
        file: File,
        outputPath: String,
        smallKb: Int,
        bigKb: Int,
    ): String {
        // All file and bitmap work runs on the IO dispatcher; the caller only suspends.
        return withContext(Dispatchers.IO) {
            try {
                if (!file.exists() || !file.isFile) {
                    MLog.e("FFmpegUtils", "photoToKb 图片不存在：${file.absolutePath}")
                    // Every failure path returns the input's own path. Success returns outFile's
                    // path, so comparing the two paths tells the caller which happened.
                    return@withContext file.absolutePath
                }

                // Multiplying by 1024L keeps the arithmetic in Long. Example: smallKb 100 and
                // bigKb 200 give an accepted range of 102400..204800 bytes. If smallKb is larger
                // than bigKb, the range is empty and only the iteration cap ends the loop.
                val minBytes = smallKb.coerceAtLeast(0) * 1024L
                val maxBytes = bigKb.coerceAtLeast(0) * 1024L
                if (maxBytes <= 0L) {
                    MLog.e("FFmpegUtils", "photoToKb bigKb 非法：$bigKb")
                    return@withContext file.absolutePath
                }

                // 确保输出目录存在
                val outFile = File(outputPath)
                outFile.parentFile?.let { parent ->
                    if (!parent.exists()) parent.mkdirs()
                }
                // 如果目标文件存在，删除它
                if (outFile.exists()) {
                    // The old output is removed before decoding, so a later early return leaves
                    // nothing at outputPath.
                    outFile.delete()
                }

                // 先获取图片尺寸，避免OOM
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeFile(file.absolutePath, options)
                
                if (options.outWidth <= 0 || options.outHeight <= 0) {
                    MLog.e("FFmpegUtils", "photoToKb 获取图片尺寸失败")
                    return@withContext file.absolutePath
                }

                // 计算合适的采样大小
                val targetSize = 2000 // 最大处理尺寸
                var inSampleSize = 1
                if (options.outHeight > targetSize || options.outWidth > targetSize) {
                    val halfHeight = options.outHeight / 2
                    val halfWidth = options.outWidth / 2
                    // Same halving rule as createBlurredBackground, with a 2000-pixel bound.
                    // Example: a 6000x4000 source gives halves of 3000x2000, the sample becomes 2,
                    // and the image decodes at 3000x2000. The decoded size can therefore exceed
                    // 2000 on one side.
                    while (halfHeight / inSampleSize >= targetSize && halfWidth / inSampleSize >= targetSize) {
                        inSampleSize *= 2
                    }
                }

                val decodeOptions = BitmapFactory.Options().apply {
                    inJustDecodeBounds = false
                    this.inSampleSize = inSampleSize.coerceAtLeast(1)
                    // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, which JPEG does
                    // not store anyway.
                    inPreferredConfig = Bitmap.Config.RGB_565  // 使用更小的内存格式
                    inDither = true  // 开启抖动
                }

                var bitmap = BitmapFactory.decodeFile(file.absolutePath, decodeOptions)
                if (bitmap == null) {
                    MLog.e("FFmpegUtils", "photoToKb Bitmap decode 失败")
                    return@withContext file.absolutePath
                }

                var quality = 95
                val maxIterations = 30
                var resultBytes: ByteArray = ByteArray(0)

                // Each pass encodes the current bitmap in memory and keeps only the latest bytes.
                // If all 30 passes end without a match, those last bytes are written even when
                // they are outside the range.
                for (iteration in 0 until maxIterations) {
                    // 压缩图片到当前quality
                    val outputStream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality.coerceAtMost(100), outputStream)
                    val bytes = outputStream.toByteArray()
                    resultBytes = bytes

                    val size = bytes.size.toLong()
                    when {
                        // In range: stop and write these bytes.
                        size in minBytes..maxBytes -> {
                            // 在目标范围内，保存并退出
                            break
                        }

                        size > maxBytes -> {
                            // 太大了，降低质量或缩小尺寸
                            if (quality > 20) {
                                quality = (quality - 5).coerceAtLeast(20)
                            } else {
                                // 质量已经很低了，开始缩小尺寸
                                val newWidth = (bitmap.width * 0.9f).toInt().coerceAtLeast(1)
                                val newHeight = (bitmap.height * 0.9f).toInt().coerceAtLeast(1)
                                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
                                // createScaledBitmap can return the same instance when the size
                                // does not change, for example at 1x1. Recycling it in that case
                                // would destroy the bitmap still in use.
                                if (scaledBitmap != bitmap) {
                                    bitmap.recycle()
                                }
                                bitmap = scaledBitmap
                                quality = 90
                            }
                        }

                        else -> {
                            // 太小了，提高质量
                            if (quality < 100) {
                                // Too small: quality rises by 5 up to 100. At 100, the undersized
                                // result is accepted as it is.
                                quality = (quality + 5).coerceAtMost(100)
                            } else {
                                // 已经是最高质量了，无法继续提高，保存当前结果并退出
                                break
                            }
                        }
                    }
                }

                // 写入最终结果
                FileOutputStream(outFile).use { out ->
                    out.write(resultBytes)
                    // Writes the bytes of the last attempt, which are in range unless the loop
                    // stopped at the cap or at full quality.
                    out.flush()
                }

                // The current bitmap is recycled only after its bytes are safely written.
                bitmap.recycle()

                outFile.absolutePath
            } catch (e: Exception) {
                // Only Exception subclasses are caught here, unlike the Throwable catch in
                // createBlurredBackground.
                MLog.e("FFmpegUtils", "photoToKb 压缩失败: ${e.message}")
                file.absolutePath
            }
        }
    }

}
