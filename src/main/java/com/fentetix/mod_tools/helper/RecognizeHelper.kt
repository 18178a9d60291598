/*
 * Handles camera permission and photo capture for either an activity or a fragment. start records
 * the recognition type, then launches the camera directly or first requests CAMERA permission; a
 * grant leads to the same launch. launchCamera creates a temp JPEG in the app's external Pictures
 * folder, exposes it through a FileProvider URI and hands that URI to the TakePicture contract. On
 * success the URI and stored type go to onPhotoCaptured; on failure or cancel the file and URI are
 * discarded. photoUri, photoFile and currentType carry state from the launch to the asynchronous
 * result.
 */
package com.fentetix.mod_tools.helper

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 相机功能 Helper 类
 * 封装权限申请和拍照功能
 */
class RecognizeHelper {
    /** 拍照完成回调：(图片Uri, 识别类型) */
    var onPhotoCaptured: ((Uri, RecognitionType) -> Unit)? = null
    var onPermissionDenied: (() -> Unit)? = null
    private var photoUri: Uri? = null
    private var photoFile: File? = null
    private var currentType: RecognitionType = RecognitionType.PLANT
    private val activity: ComponentActivity
    private lateinit var takePictureLauncher: ActivityResultLauncher<Uri>
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * registerForActivityResult must run before the owner is started, so construct the helper
     * early, for example in onCreate.
     */
    constructor(activity: ComponentActivity) {
        this.activity = activity
        takePictureLauncher = activity.registerForActivityResult(
            ActivityResultContracts.TakePicture(),
            ::onTakePictureResult
        )
        permissionLauncher = activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ::onPermissionResult
        )
    }

    constructor(fragment: Fragment) {
        // requireActivity throws if the fragment is not attached; the activity serves as Context
        // for toasts, files and permission checks, while results follow the fragment's lifecycle.
        this.activity = fragment.requireActivity()
        takePictureLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.TakePicture(),
            ::onTakePictureResult
        )
        permissionLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ::onPermissionResult
        )
    }

    /**
     * 清理已创建的照片文件（拍照失败时使用）
     */
    private fun cleanupPhotoFile() {
        photoFile?.let { file ->
            if (file.exists()) {
                file.delete()
            }
            photoFile = null
        }
        photoUri?.let { uri ->
            try {
                // This targets the same file through the provider; exceptions are swallowed so
                // cleanup still ends by clearing photoUri.
                activity.contentResolver.delete(uri, null, null)
            } catch (e: Exception) {
            }
            photoUri = null
        }
    }

    /**
     * 创建图片文件
     */
    private fun createImageFile(): File {
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir: File? = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds a unique suffix, so two captures in the same second don't collide; a
        // null storageDir falls back to the default temp directory.
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
    }

    /**
     * 检查相机权限
     */
    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 启动相机拍照
     */
    private fun launchCamera() {
        try {
            val imageFile = createImageFile()
            photoFile = imageFile

            // 使用 FileProvider 获取 Uri
            val uri = FileProvider.getUriForFile(
                activity,
                "${activity.packageName}.fileprovider",
                imageFile
            )
            photoUri = uri
            // 启动相机拍照
            takePictureLauncher.launch(uri)
        } catch (e: IOException) {
            Toast.makeText(activity, "创建文件失败: ${e.message}", Toast.LENGTH_LONG).show()
            e.printStackTrace()
        } catch (e: Exception) {
            Toast.makeText(activity, "启动相机失败: ${e.message}", Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }
    }

    /**
     * 拍照结果回调
     */
    private fun onTakePictureResult(success: Boolean) {
        if (success) {
            // photoUri is kept after success so the caller can read the image; the next launch
            // overwrites it.
            photoUri?.let { uri ->
                onPhotoCaptured?.invoke(uri, currentType)
            } ?: run {
                Toast.makeText(activity, "未获取到照片", Toast.LENGTH_SHORT).show()
            }
        } else {
            // 拍照失败或取消，清理已创建的文件
            cleanupPhotoFile()
        }
    }

    /**
     * 权限请求结果回调
     */
    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // 权限已授予，启动相机
            launchCamera()
        } else {
            // 权限被拒绝，提示用户
            Toast.makeText(activity, "需要相机权限才能使用此功能", Toast.LENGTH_SHORT).show()
            onPermissionDenied?.invoke()
        }
    }

    /**
     * 开始识别
     */
    fun start(type: RecognitionType) {
        // Stored first because the capture result arrives later and reads currentType then.
        currentType = type
        if (hasCameraPermission()) {
            launchCamera()
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
