/*
 * Handles the buttons of the custom watermark screen, chosen by action: 0 saves, 1 closes, 2 picks
 * the base image, and any other value opens text editing. Saving and text editing both need an
 * image, and saving also needs at least one watermark.
 */
package com.zalbedex.chat.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zalbedex.chat.ui.dialog.LoadingDialog
import com.zalbedex.chat.util.PictureSelectorUtils
import com.zalbedex.chat.util.ToastUtils
import kotlinx.coroutines.launch
import unnamed.WatermarkData

class CustomWaterMarkClickListener(
    val activity: CustomWaterMarkActivity,
    val action:Int
):View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            0->{
                if (activity.imagePath.isBlank()) {
                    ToastUtils.showToast(activity, "请先选择图片")
                    return
                }
                val watermarks = activity.watermarks
                if (watermarks.isEmpty()) {
                    ToastUtils.showToast(activity, "请先添加水印")
                    return
                }

                // Each watermark view becomes one WatermarkData with its text, color, alpha, size
                // and position inside the container, so the save works from plain values instead
                // of views.
                val watermarkDataList = watermarks.map { watermarkView ->
                    val (x, y) = watermarkView.getPositionInContainer()
                    WatermarkData(
                        text = watermarkView.text,
                        textColor = watermarkView.textColor,
                        alpha = watermarkView.alphaValue,
                        x = x.toFloat(),  // 转换为 Float
                        y = y.toFloat(),  // 转换为 Float
                        width = watermarkView.width,
                        height = watermarkView.height
                    )
                }

                LoadingDialog.show(activity)
                // The save runs in the activity's lifecycleScope, so it is cancelled if the
                // activity is destroyed. The loading dialog is shown before the save starts.
                activity.lifecycleScope.launch {
                    CustomWaterMarkActivity.saveWatermarks(activity, ArrayList(watermarkDataList))
                }
            }
            1-> activity.finish()
            2-> PictureSelectorUtils.selectPicture(activity,WatermarkCallback(activity,1))
            else->{
                if (activity.imagePath.isBlank()) {
                    ToastUtils.showToast(activity, "请先选择图片")
                    return
                }
                // EditTextActivity is started through imagePickerLauncher, which receives its
                // result.
                activity.imagePickerLauncher.launch(Intent(activity, EditTextActivity::class.java))
            }
        }
    }
}
