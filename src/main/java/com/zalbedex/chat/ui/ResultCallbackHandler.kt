/*
 * Callbacks chosen by mode. Modes 0 and 1 receive the reply or the error of an AIChatResActivity
 * request, show it and re-enable the request button. Any other mode receives an image path picked
 * in PhotoKBActivity, stores and previews it, and shows its pixel size, its size in millimetres at
 * the screen's physical density, and its file size in KB.
 */
package com.zalbedex.chat.ui

import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import com.fentetix.common.utils.MLog
import com.bumptech.glide.Glide
import java.io.File

class ResultCallbackHandler(
    val activity: AppCompatActivity,
    val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 ->
                with(activity as AIChatResActivity) {
                    val content = value as String
                    binding.tvRes.text = content
                    binding.btnRequest.isEnabled = true
                }
            1 ->
                with(activity as AIChatResActivity) {
                    val error = value as Throwable
                    // A Throwable without a message shows "null" after the prefix, since a null in
                    // a string template prints as null.
                    binding.tvRes.text = "请求失败: ${error.message}"
                    binding.btnRequest.isEnabled = true
                }
            else ->
                with(activity as PhotoKBActivity) {
                    val path = value as String
                    MLog.d("选择图片地址:-> $path")
                    // A blank path changes nothing, so the previous imagePath and preview stay.
                    if (path.isNotBlank()) {
                        imagePath = path
                        Glide.with(this)
                            .load(path)
                            .into(mBinding.ivPreview)
                        val options = BitmapFactory.Options().apply {
                            // inJustDecodeBounds = true 表示只读取图片尺寸信息，不加载图片本身到内存
                            inJustDecodeBounds = true
                        }
                        // 解码图片文件，仅获取寬高信息
                        BitmapFactory.decodeFile(imagePath, options)
                        // When the file cannot be decoded these are -1, which the > 0 checks below
                        // turn into zero millimetres and "--" labels.
                        val widthPx = options.outWidth
                        val heightPx = options.outHeight
                        // 获取屏幕密度，用于像素转毫米
                        val displayMetrics: DisplayMetrics = resources.displayMetrics
                        // Example: 1080 px at an xdpi of 400 is 2.7 inches, or 68.58 mm, shown as
                        // "1080px/68.6mm"; an Int divided by the Float dpi gives a Float, so no
                        // fraction is lost to integer division.
                        val xdpi = displayMetrics.xdpi // 水平方向的物理密度 (dots per inch)
                        val ydpi = displayMetrics.ydpi // 垂直方向的物理密度 (dots per inch)
                        // 1 inch = 25.4 mm
                        val widthMm =
                            if (widthPx > 0 && xdpi > 0) {
                                (widthPx / xdpi) * 25.4f
                            } else {
                                0f
                            }
                        val heightMm =
                            if (heightPx > 0 && ydpi > 0) {
                                (heightPx / ydpi) * 25.4f
                            } else {
                                0f
                            }
                        // 更新界面显示
                        mBinding.tvWidth.text =
                            if (widthPx > 0) {
                                "%dpx/%.1fmm".format(widthPx, widthMm)
                            } else {
                                "--px/--mm"
                            }
                        // Height uses ydpi, so the two axes are converted independently.
                        mBinding.tvHeight.text =
                            if (heightPx > 0) {
                                "%dpx/%.1fmm".format(heightPx, heightMm)
                            } else {
                                "--px/--mm"
                            }
                        // 计算并显示原始文件大小（KB）
                        val fileSizeKb = File(path).length() / 1024
                        // The length is divided by 1024 in Long arithmetic, so 1500 bytes shows as
                        // 1KB, and a missing file, whose length is 0, shows 0KB.
                        mBinding.tvOriginSize.text = "照片原始大小：${fileSizeKb}KB"
                    }
                }
        }
    }
}
