/*
 * Serves CustomWaterMarkActivity in two ways chosen by type: 0 takes a WatermarkTextView and
 * removes it from both flContainer and the watermarks list, mirroring how ActivityResultDispatcher
 * adds it; any other type takes an image path and shows it as the preview.
 */
package com.zalbedex.chat.ui

import android.view.View

import com.bumptech.glide.Glide
import com.zalbedex.chat.util.WatermarkTextView

/**
 * 1. 自定义水印页面部分回调
 *
 * @param type 0:删除水印 其他: 选择图片水印路径
 */
class WatermarkCallback(
    private val activity: CustomWaterMarkActivity,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // 1.1: 从容器中移除和从集合中同步移除
                val watermark = value as WatermarkTextView
                activity.mBinding.flContainer.removeView(watermark)
                activity.watermarks.remove(watermark)
            }

            else -> {
                // 1.2: 回显预览图片
                val string = value as String
                // A blank path leaves imagePath and the preview unchanged.
                if (string.isNotBlank()) {
                    activity.imagePath = string
                    Glide.with(activity).load(string)
                        .into(activity.mBinding.ivPreview)
                    activity.mBinding.imgAdd.visibility = View.GONE
                    activity.mBinding.ivPreview.visibility = View.VISIBLE
                }
            }
        }
    }
}
