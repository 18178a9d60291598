/*
 * Asks for the gallery read permission that fits the running Android version. It then opens an
 * image-only gallery picker with no camera entry and returns the first picked file's real path
 * through callBack. selectPicture is the entry point. configurePictureSelector opens the picker
 * directly and does no permission handling of its own. Cancelling the picker, or picking only
 * items without a real path, ends without calling callBack.
 */
package com.fentetix.mod_tools.utils

import android.Manifest
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.fentetix.permission.AhfwPermission
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

object PictureSelectorUtils {

    fun configurePictureSelector(
            activity: AppCompatActivity
            ,callBack:(value:String)->Unit)
    {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(files: ArrayList<LocalMedia?>) {
                    try {
                        // 过滤出有文件路径的媒体文件
                        val validFiles = files.filter { it?.realPath != null }
                        // 提取所有文件路径并取第一个
                        val paths = validFiles.map { it?.realPath }
                        // Items without realPath are dropped first. For example, if the first of
                        // two picks has no path, the second one's path is passed. An empty list
                        // makes first() throw, and the catch swallows it, so callBack is skipped.
                        // An exception thrown inside callBack is caught and only printed as well.
                        callBack(paths.first()!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onCancel() {
                }
            })
    }


    fun selectPicture(
        context: AppCompatActivity
        ,callBack:(value:String)->Unit
        ) {
        // From API 33 (TIRAMISU) images are read with READ_MEDIA_IMAGES; older versions use
        // READ_EXTERNAL_STORAGE.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        with(AhfwPermission) {
            context.requestPermissionsWithDescription(
            permissions,
            "相册权限说明：\n开启后才能读取相册图片",
            "未获得权限,无法继续",
            { },
            { true },
            {
                // The picker is opened only from this last callback of the permission request.
                configurePictureSelector(context, callBack)
            }
        ) }
    }
}
