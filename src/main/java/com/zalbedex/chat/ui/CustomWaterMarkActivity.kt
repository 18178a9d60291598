/*
 * Lets the user place text watermarks over a preview of a chosen image, then saves a
 * full-resolution watermarked copy. The companion saveWatermarks runs createWatermarkImage, which
 * draws every WatermarkData onto a transparent bitmap the size of the original image, mapping
 * preview coordinates to original pixels. It writes that overlay to the cache directory and has
 * FFmpeg composite it onto the original image. The result is then saved to the gallery and
 * recorded in AppFileRepository. imagePath and the laid-out ivPreview are read during saving, so
 * both should be ready before saveWatermarks is called.
 */
package com.zalbedex.chat.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.fentetix.common.utils.MmkvUtils
import com.arthenica.mobileffmpeg.FFmpeg
import com.zalbedex.chat.constant.AppConstant
import com.zalbedex.chat.databinding.ActivityCustomWatermarkBinding
import com.zalbedex.chat.room.AppFileRepository
import com.zalbedex.chat.ui.dialog.LoadingDialog
import com.zalbedex.chat.util.FileUtils
import com.zalbedex.chat.util.HorizontalConcatCallback
import com.zalbedex.chat.util.ToastUtils
import com.zalbedex.chat.util.WatermarkTextView
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.WatermarkData

/**
 * Click codes from the companion tell CustomWaterMarkClickListener which view fired.
 */
class CustomWaterMarkActivity :
    AhfwBaseActivity<ActivityCustomWatermarkBinding, AhfwViewModel>(
        ActivityCustomWatermarkBinding::inflate,
        AhfwViewModel::class.java
    ) {

    /**
     * 初始化数据
     */
    override fun initData() {
    }

    var imagePath = ""
    /**
     * 初始化View
     */
    override fun initView() {
        // Dark status-bar icons suit a light title bar; init() applies the settings.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()

        mBinding.imgBack.setOnClickListener(CustomWaterMarkClickListener(this, CUSTOM_WATER_CLICK_BACK))
        // Clears the stored onRewardArrived flag before the interstitial ad is requested.
        MmkvUtils.putBoolean("onRewardArrived", false)
        ShowAdCommon.showInteractionAd(this, "detailOpenInsert")
        mBinding.imgAdd.setOnClickListener(CustomWaterMarkClickListener(this, CUSTOM_WATER_CLICK_ADD))
        // registerForActivityResult must run before the activity reaches STARTED, so this cannot
        // move into a click handler; results are forwarded with request code 1.
        imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ActivityResultDispatcher(this, 1).onActivityResult(it) }
        mBinding.llAddWatermark.setOnClickListener(CustomWaterMarkClickListener(this, CUSTOM_WATER_CLICK_LL_ADD_WATER_MARK))
        mBinding.tvSave.setOnClickListener(CustomWaterMarkClickListener(this, CUSTOM_WATER_CLICK_SAVE))
    }
    /**
     * Assigned in initView; using it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var imagePickerLauncher: ActivityResultLauncher<Intent>
    /**
     * Created on the first save by createWatermarkImage; the isInitialized check keeps one
     * instance across later saves.
     */
    private lateinit var appFileRepository: AppFileRepository
    val watermarks = arrayListOf<WatermarkTextView>()

    companion object {
        const val CUSTOM_WATER_CLICK_SAVE = 0
        const val CUSTOM_WATER_CLICK_BACK = 1
        const val CUSTOM_WATER_CLICK_ADD = 2
        const val CUSTOM_WATER_CLICK_LL_ADD_WATER_MARK = 3
        // Any Exception from the pipeline is logged here, and the loading dialog is closed on the
        // main thread before a toast is shown.
        suspend fun saveWatermarks(activity: CustomWaterMarkActivity,watermarks: ArrayList<WatermarkData>) {
            try {
                // 步骤3：生成透明水印覆盖层并合成
                createWatermarkImage(activity,watermarks)
            } catch (e: Exception) {
                Log.e("ssss", "水印处理异常: ${e.message}", e)
                withContext(Dispatchers.Main) {
                    LoadingDialog.dismiss()
                    ToastUtils.showToast(activity, "水印处理异常，请稍后重试")
                }
            }
        }
        // The overlay is built on the IO dispatcher, then FFmpeg runs asynchronously; UI updates
        // always switch back to Main.
        private suspend fun createWatermarkImage(activity: CustomWaterMarkActivity,watermarks: ArrayList<WatermarkData>) {
            if (!activity::appFileRepository.isInitialized) {
                activity.appFileRepository = AppFileRepository(activity)
            }
            // Yields the overlay file, or null when the image can't be measured, the bitmap can't
            // be allocated or the PNG can't be written.
            val overlayFile = withContext(Dispatchers.IO) {
                val originalFilePath = activity.imagePath
                // 步骤1：获取原图实际尺寸（核心：后续用这个尺寸创建 Bitmap）
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true  // 仅读尺寸，不加载像素
                }
                // With inJustDecodeBounds this returns no bitmap and only fills
                // outWidth/outHeight, which stay non-positive if decoding fails.
                BitmapFactory.decodeFile(originalFilePath, options)
                val originalWidth = options.outWidth   // 原图真实宽度（px）
                val originalHeight = options.outHeight // 原图真实高度（px）
                // An unreadable image ends here, and the null result leads to the failure toast
                // below.
                if (originalWidth <= 0 || originalHeight <= 0) {
                    return@withContext null
                }

                // 步骤1：获取预览图的尺寸（即 ImageView 的显示尺寸）
                // 注意：关键是 ImageView 的尺寸，不是 Bitmap 的尺寸
                var previewWidth: Int
                var previewHeight: Int

                val imgViewPreview = activity.mBinding.ivPreview
                // View sizes are in pixels and are 0 before layout, which the fallback below
                // covers.
                previewWidth = imgViewPreview.width
                previewHeight = imgViewPreview.height

// 验证：预览图尺寸必须有效
                if (previewWidth <= 0 || previewHeight <= 0) {
                    // 防止除零错误，给个保底值（比如屏幕尺寸）
                    val screenMetrics = activity.resources.displayMetrics
                    // The screen size is only a guard against dividing by zero, so positions may
                    // be mapped imprecisely in this case.
                    previewWidth = screenMetrics.widthPixels
                    previewHeight = screenMetrics.heightPixels
                }
// 步骤3：计算预览图到原图的缩放比例
                val scaleWidthToOriginal = originalWidth.toFloat() / previewWidth
                // The axes are scaled separately. For example, a 4000x3000 original shown at
                // 1000x750 gives 4.0 on both axes, so a watermark at (100,50) sized 200x40 maps to
                // (400,200) sized 800x160.
                val scaleHeightToOriginal = originalHeight.toFloat() / previewHeight
                // 步骤1：创建与图片同尺寸的透明背景覆盖层
                val watermarkBitmap = try {
                    // ARGB_8888 takes 4 bytes per pixel (48 MB for 4000x3000), and catching
                    // Throwable also covers OutOfMemoryError.
                    Bitmap.createBitmap(originalWidth, originalHeight,Bitmap.Config.ARGB_8888)
                } catch (e: Throwable) {
                    Log.e("ssss", "覆盖层 Bitmap 创建失败：${e.message}")

                    return@withContext null
                }

                // 创建Canvas
                val canvas = Canvas(watermarkBitmap)
                // 步骤2：用透明色填充整个背景（核心！覆盖层必须是透明的，否则会遮挡原图）
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)


// 步骤4：循环绘制每个水印
                for (watermark in watermarks) {
                    // 水印参数
                    val text = watermark.text
                    val textColor = watermark.textColor
                    // Percent value, converted to the 0–255 Paint alpha below.
                    val alphaValue = watermark.alpha  // 百分比，0~100

                    // 水印的「预览图坐标系」位置（左上角）和尺寸
                    val previewX = watermark.x  // 水印在预览图的左上角 X
                    val previewY = watermark.y  // 水印在预览图的左上角 Y
                    val previewWidthDp = watermark.width  // 水印在预览图的宽度
                    val previewHeightDp = watermark.height  // 水印在预览图的高度

                    // 将预览图坐标 → 原图像素坐标
                    val originalX = previewX * scaleWidthToOriginal  // 原图绘制X
                    val originalY = previewY * scaleHeightToOriginal  // 原图绘制Y
                    // Truncated to whole pixels, so the box can shrink by up to one pixel per
                    // axis.
                    val originalWidthDp = (previewWidthDp * scaleWidthToOriginal).toInt()  // 原图水印宽度
                    val originalHeightDp = (previewHeightDp * scaleHeightToOriginal).toInt()  // 原图水印高度

                    val textPaint = Paint().apply {
                        color = textColor
                        // For example, 50 becomes 127.5 and truncates to 127, while 100 becomes
                        // 255.
                        alpha = (alphaValue * 2.55f).toInt() // 0-255
                        isAntiAlias = true
                        // 初始设为水印高度的70%，方便后续缩小
                        textSize = originalHeightDp * 0.7f
                    }

                    // 测量文字宽度，调整字体大小使宽度适应原图水印宽度
                    var textWidth = textPaint.measureText(text)
                    val targetWidth = originalWidthDp.toFloat()
                    // The text shrinks by 10% per step until it fits the box or reaches 8px. For
                    // example, a 112px size whose text measures 1000 against an 800 target takes
                    // three steps (width about 729).
                    while (textWidth > targetWidth && textPaint.textSize > 8f) {
                        textPaint.textSize *= 0.9f
                        textWidth = textPaint.measureText(text)
                    }

                    // 精准计算文字垂直居中
                    val bounds = Rect()
                    textPaint.getTextBounds(text, 0, text.length, bounds)
                    // bounds.top is negative (above the baseline), so subtracting it centres the
                    // glyph extents. For example, y 200, box height 160 and bounds -60..10 give
                    // 200+45+60 = 305. drawText likewise centres horizontally by half the leftover
                    // width.
                    val textBaseY =
                        originalY + (originalHeightDp - bounds.height()) / 2f - bounds.top

                    // 绘制水印
                    canvas.drawText(
                        text,
                        originalX + (targetWidth - textWidth) / 2,
                        textBaseY,
                        textPaint
                    )

                }
                // 步骤6：保存透明覆盖层为临时PNG文件
                val overlayFile = File(activity.cacheDir, "watermark_overlay_${System.currentTimeMillis()}.jpeg")
                // PNG keeps the alpha channel, so undrawn pixels stay transparent; the quality
                // value of 100 has no effect for PNG.
                try {
                    FileOutputStream(overlayFile).use { fos ->
                        // 必须用PNG格式保存，才能保留透明背景（JPEG不支持透明）
                        watermarkBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    }
                    // The bitmap is recycled on both the success and failure paths once it has
                    // been written or has failed.
                    watermarkBitmap.recycle()
                    return@withContext overlayFile
                } catch (e: Exception) {
                    Log.e("ssss", "保存覆盖层文件失败：${e.message}")
                }
                watermarkBitmap.recycle()
                return@withContext null
            }
            // FFmpeg is skipped when no overlay exists; only the dialog and toast run on Main.
            if(overlayFile == null) {
                withContext(Dispatchers.Main) {
                    LoadingDialog.dismiss()
                    ToastUtils.showToast(activity, "水印处理失败，请稍后重试")
                }
                return
            }
            // 步骤4：生成输出路径
            val outputPath = activity.getExternalFilesDir(null)!!.absolutePath + "/watermark_${System.currentTimeMillis()}.jpeg"

            // suspendCoroutine bridges the callback-based FFmpeg call. Exactly one resume must
            // happen on each path, since a second resume throws IllegalStateException.
            val (success, path) = suspendCoroutine<Pair<Boolean, String?>> { continuation ->
                // 在成功/失败回调中对应 resume
                val onSuccess: (String) -> Unit = { resultedImagePath ->
                    Log.d("ssss", "FFmpeg 合并成功，输出文件：$resultedImagePath")
                    // 保存到相册
                    FileUtils.saveImageToGallery(activity, File(resultedImagePath)) { saveSuccess ->
                        // 回调：传递「是否保存成功」和「文件路径」（保存成功则传路径，否则传 null）
                        continuation.resume(Pair(saveSuccess, if (saveSuccess) resultedImagePath else null))
                    }
                    // 删除overlayFile
                    overlayFile.delete()
                }
                // The overlay is deleted on failure as well, so cache files don't accumulate.
                val onFailure: () -> Unit = {
                    Log.e("ssss", "FFmpeg 合并失败")
                    // 删除overlayFile（即使失败）
                    overlayFile.delete()

                    continuation.resume(Pair(false, null))
                }
                // 步骤4：构建FFmpeg命令（核心：叠加透明覆盖层）
                // 参数说明：
                // -i imagePath：输入1 = 原图
                // -i overlayPath：输入2 = 透明水印覆盖层
                // format=rgb24：JPEG格式用rgb24，无透明通道
                val originalFile = File(activity.imagePath)
                val overlayInputFile = File(overlayFile.absolutePath)
                // onFailure has already resumed the continuation, so returning here just leaves
                // the block without starting FFmpeg.
                if (!originalFile.exists() || !overlayInputFile.exists()) {
                    onFailure()
                    return@suspendCoroutine
                }

                // 检查输出文件是否已存在，存在则先删除
                val outputFile = File(outputPath)
                // A stale output is removed up front, and -y covers the same case inside FFmpeg.
                if (outputFile.exists()) {
                    outputFile.delete()
                }

                // The overlay was created at the original's pixel size, so placing it at 0:0 lines
                // it up exactly; rgb24 drops alpha before the JPEG encode, and only one frame is
                // written.
                val command = arrayOf(
                    // 覆盖已存在文件（避免输出文件冲突）
                    "-y",
                    // 输入1：原图
                    "-i", activity.imagePath,
                    // 输入2：透明覆盖层
                    "-i", overlayFile.absolutePath,
                    // 滤镜链：先缩放输入2到输入1一致尺寸，再将缩放后的输入2叠加到输入1上
                    "-filter_complex",
                    "[1:v][0:v]scale2ref=w=iw:h=ih[img2][base];[base][img2]overlay=0:0:format=auto,format=rgb24[out]",
                    // 映射输出：指定输出流为[out]
                    "-map", "[out]",
                    // 帧设置：只输出1帧（静态图）
                    "-frames:v", "1",
                    // 质量：1=极高质量
                    "-q:v", "1",
                    // 输出路径
                    outputPath
                )
                // executeAsync returns at once; the callback receives the output path plus both
                // lambdas, and the coroutine stays suspended until one of them resumes it.
                FFmpeg.executeAsync(command, HorizontalConcatCallback(onSuccess, outputPath, onFailure))
            }
            withContext(Dispatchers.Main) {
                // path is non-null only when the gallery save succeeded.
                if (success && path != null) {
                    // 保存记录到数据库
                    val saveFile = File(path)
                    // Records the output's file name and absolute path, which are under the app's
                    // external files directory.
                    activity.appFileRepository.insertImage(saveFile.name, saveFile.absolutePath)
                    LoadingDialog.dismiss()
                    ToastUtils.showToast(activity, "水印添加成功，已保存到相册")
                } else {
                    // Both a failed FFmpeg run and a failed gallery save end here with the same
                    // toast.
                    LoadingDialog.dismiss()
                    ToastUtils.showToast(activity, "水印处理失败，请稍后重试")
                }
            }
        }
    }
}
