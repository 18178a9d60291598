/*
 * Copies an image file into the shared MediaStore image collection and reports the outcome through
 * the boolean callback. It inserts a row, streams the file bytes into the returned Uri and, on
 * Android Q and later, clears IS_PENDING so the image becomes visible. A failure while opening or
 * writing the stream deletes the inserted row before false is reported.
 */
package com.zalbedex.chat.util

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.fentetix.common.ext.showToast
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream

object FileUtils {
    /**
     * 将图片文件保存到系统相册
     */
    fun saveImageToGallery(context: Context, file: File, callback: (Boolean) -> Unit) {
        if (!file.exists()) {
            "文件不存在".showToast()
            callback.invoke(false)
            return
        }

        try {
            val resolver = context.contentResolver
            // The extension is lowercased before matching, so "a.PNG" gives image/png, while any
            // other extension, such as "a.gif", falls back to image/jpeg.
            val mimeType = when (file.extension.lowercase()) {
                "png" -> "image/png"
                "webp" -> "image/webp"
                else -> "image/jpeg"
            }

            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                // RELATIVE_PATH and IS_PENDING exist only from Android Q; a pending value of 1
                // keeps the entry hidden from other apps until the copy finishes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/WatermarkCamera")
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
            }

            val uri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (uri == null) {
                callback.invoke(false)
                return
            }

            try {
                // use closes both streams even when copyTo throws.
                resolver.openOutputStream(uri)?.use { output: OutputStream ->
                    FileInputStream(file).use { input ->
                        input.copyTo(output)
                    }
                } ?: run {
                    // A null output stream means nothing was written, so the empty row is deleted;
                    // return here exits saveImageToGallery itself, not only the run block.
                    resolver.delete(uri, null, null)
                    callback.invoke(false)
                    return
                }
            } catch (e: Throwable) {
                // Deletes the partly written row, then rethrows so the outer catch reports false.
                resolver.delete(uri, null, null)
                throw e
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Clearing first means the update changes only IS_PENDING, not the name and MIME
                // type again.
                contentValues.clear()
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, contentValues, null, null)
            }

            callback.invoke(true)
        } catch (e: Throwable) {
            e.printStackTrace()
            callback.invoke(false)
        }
    }
}
