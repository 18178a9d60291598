/*
 * Requests image read permission through AhfwPermission and hands it a final lambda that starts a
 * picture picker. Both entry points ask for READ_MEDIA_IMAGES on API 33 and later and
 * READ_EXTERNAL_STORAGE before that. They pass the same explanation text, denial text and
 * PermissionValueSupplier lambdas. They differ only in that last action: PictureSelectionTask for
 * one picture, or DeferredAction with a count for several.
 */
package com.zalbedex.chat.util

import android.Manifest
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.fentetix.mod_tools.utils.PictureSelectionTask
import com.fentetix.permission.AhfwPermission
import com.fentetix.permission.PermissionValueSupplier

object PictureSelectorUtils {

    //选择单张照片
    @JvmStatic
    fun selectPicture(activity: AppCompatActivity, callBack:(String)->Unit){
        // The lambdas are passed unevaluated, so PictureSelectionTask is created only when
        // AhfwPermission invokes the last one.
        with(AhfwPermission) { activity.requestPermissionsWithDescription(
            if(Build.VERSION.SDK_INT>=33) listOf(Manifest.permission.READ_MEDIA_IMAGES)
            else listOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            "相册权限说明：\n开启后才能读取相册图片",
            "未获得权限,无法继续",
            { PermissionValueSupplier(10).invoke() },
            { PermissionValueSupplier(13).invoke() as Boolean },
            { PictureSelectionTask(1,activity,callBack).invoke() }
       ) }
    }

    //选择多张照片
    fun selectPictureNum(num:Int,activity: AppCompatActivity, callBack:(List<CharSequence>)->Unit){
        // This uses the same permission split as selectPicture. The requested count num is passed
        // on to DeferredAction.
        with(AhfwPermission) { activity.requestPermissionsWithDescription(
            if(Build.VERSION.SDK_INT>=33) listOf(Manifest.permission.READ_MEDIA_IMAGES)
            else listOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            "相册权限说明：\n开启后才能读取相册图片",
            "未获得权限,无法继续",
            { PermissionValueSupplier(10).invoke() },
            { PermissionValueSupplier(13).invoke() as Boolean },
            { DeferredAction(activity,num,callBack,0).invoke() }
        ) }
    }

}
