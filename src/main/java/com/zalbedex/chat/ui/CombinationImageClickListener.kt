/*
 * Handles the buttons of the image combining screen, chosen by action: 0 closes it, 1 picks more
 * images, 2 merges the selected ones, and 3 or any other value switches the grid to one or two
 * columns. The merge takes the current spanCount as its column count, so the last layout chosen
 * decides the output. Results come back through CombinationImageCallback with action 0 on success
 * and through CloseActivityCallback with action 1 on failure.
 */
package com.zalbedex.chat.ui

import android.view.View
import androidx.core.content.ContextCompat
import com.fentetix.common.utils.MLog
import com.zalbedex.chat.R
import com.zalbedex.chat.constant.AppConstant
import com.zalbedex.chat.room.AppFileRepository
import com.zalbedex.chat.ui.dialog.LoadingDialog
import com.zalbedex.chat.util.FFmpegUtils
import com.zalbedex.chat.util.PictureSelectorUtils
import com.zalbedex.chat.util.ToastUtils
import java.io.File
import kotlin.jvm.internal.Ref

class CombinationImageClickListener(
    val activity: CombinationImageActivity,
    val action:Int
) :View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            0-> activity.finish()
            1->{
                    // 计算剩余可选数量
                    val remainingCount = activity.maxSelectCount - activity.selectedImages.size
                    // With a maxSelectCount of 9 and 4 images already picked, the picker opens for
                    // at most 5 more. The picked paths reach CombinationImageCallback action 1,
                    // which appends them.
                    if (remainingCount <= 0) {
                        ToastUtils.showToast(activity, "最多选择${activity.maxSelectCount}张图片")
                        return
                    }

                    // 使用剩余数量作为选择数量
                    PictureSelectorUtils.selectPictureNum(
                        remainingCount,
                        activity,
                        CombinationImageCallback(activity, 1)
                    )
            }
            2->{

                    val selectedUris = activity.selectedImages
                    if (selectedUris.isEmpty()) {
                        ToastUtils.showToast(activity, "请先选择图片")
                        return
                    }

                    if (activity.appFileRepository == null) {
                        activity.appFileRepository = AppFileRepository(activity)
                    }

                    LoadingDialog.show(activity)

                    val columnCount = activity.gridLayoutManager.spanCount
                    val callback = CombinationImageCallback(activity, 0)
                    val failureCallback = CloseActivityCallback(activity, 1)
                    // Each merge writes to a new file in the app's external files directory, named
                    // by the current time in milliseconds.
                    val outputPath = activity.getExternalFilesDir(null)!!.absolutePath + "/merge_" + System.currentTimeMillis() + ".jpg"
                    MLog.d(
                        "FFmpegUtils",
                        androidx.camera.core.impl.utils.GeneralUtils.joinInts(
                            columnCount, selectedUris.size,
                            "mergeImages 开始，列数: ", ", 图片数量: "
                        )
                    )
                    // 过滤出有效的图片文件
                    val validPaths = ArrayList<String>()
                    // Only paths that exist and name an existing regular file are merged. Any
                    // others are dropped without notice.
                    for (path in selectedUris) {
                        if (File(path).exists() && File(path).isFile) {
                            validPaths.add(path)
                        }
                    }
                    // When no usable file is left, the failure callback runs at once and FFmpeg is
                    // never called.
                    if (validPaths.isEmpty()) {
                        MLog.e("FFmpegUtils", "没有有效的图片")
                        failureCallback.invoke()
                    } else if (columnCount == 1) {
                        // One column has its own scaling routine. Each routine gets a fresh
                        // Ref.IntRef whose element starts at 0, plus an empty list to fill.
                        FFmpegUtils.scaleSingleColumnImages(
                            Ref.IntRef(), validPaths, ArrayList(), outputPath, callback, failureCallback
                        )
                    } else {
                        // 输出总宽 1080，单元格宽高比 3:4
                        val cellWidth = 1080 / columnCount
                        // Cell width and height follow from the column count: two columns give 540
                        // by 720, and three give 360 by 480.
                        FFmpegUtils.processColumnImages(
                            Ref.IntRef(), validPaths, ArrayList(), columnCount, cellWidth,
                            (cellWidth * 4.0f / 3.0f).toInt(), outputPath, callback, failureCallback
                        )
                    }
            }
            3->{
                // spanCount 1 is the vertical layout, so tvShu is marked as selected and tvHeng as
                // unselected. requestLayout makes the grid lay out again with the new count.
                activity.gridLayoutManager!!.spanCount=1
                activity.mBinding.rvPhotos.requestLayout()
                activity.mBinding.tvShu.setTextColor(ContextCompat.getColor(activity,R.color.color_333333))
                activity.mBinding.tvShu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_shu_s,0,0,0)
                activity.mBinding.tvHeng.setTextColor(ContextCompat.getColor(activity,R.color.color_999999))
                activity.mBinding.tvHeng.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_heng_n,0,0,0)
            }
            else->{
                // Mirrors action 3, with two columns and tvHeng marked as selected.
                activity.gridLayoutManager!!.spanCount=2
                activity.mBinding.rvPhotos.requestLayout()
                activity.mBinding.tvHeng.setTextColor(ContextCompat.getColor(activity,R.color.color_333333))
                activity.mBinding.tvHeng.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_heng_s,0,0,0)
                activity.mBinding.tvShu.setTextColor(ContextCompat.getColor(activity,R.color.color_999999))
                activity.mBinding.tvShu.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_shu_n,0,0,0)
            }
        }
    }
}
