/*
 * Turns text typed by the user into a square QR code bitmap and saves that bitmap as a JPEG in the
 * shared Pictures folder when the image is long-pressed. A submit click clears the previous code,
 * reads the input (which also hides the keyboard), encodes it with ZXing and keeps the result in
 * qrBitmap for the long-press handler. Saving goes through MediaStore on Android 10 and later;
 * older versions write a file directly after the storage-permission gate. An interstitial ad is
 * requested once in onCreate and again on every generation.
 */
package com.fentetix.mod_tools.ui

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.mod_tools.databinding.ActivityWebQrBinding
import com.fentetix.permission.AhfwPermission
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.king.logx.LogX
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 生成二维码
 */
class GenWebQRActivity : AppCompatActivity() {

    /**
     * Static entry points that forward to the instance methods; onViewClick repeats the submit
     * button's steps in the same order: clear, read input, encode only if the input is non-empty.
     */
    companion object {
        /** Click on the submit button: clears the old code and generates one from the input. */
        @JvmStatic
        fun onViewClick(activity: GenWebQRActivity, view: View) {
            activity.clearQRCode()
            val text = activity.inText
            if (text.isNotEmpty()) {
                activity.createQRCode(text)
            }
        }

        /** Runs the action deferred until the storage permission is granted. */
        @JvmStatic
        fun handleTask(task: () -> Any?): Any? = task()

        /** Saves [bitmap] as [fileName].jpg in Pictures the pre-Android 10 way. */
        @JvmStatic
        fun handleQrBitmap(activity: GenWebQRActivity, bitmap: Bitmap, fileName: String): Any =
            activity.saveBitmapToGalleryPreQ(bitmap, fileName)
    }

    /**
     * Assigned in onCreate before any view is touched, so every other method relies on onCreate
     * having run.
     */
    private lateinit var binding: ActivityWebQrBinding

    /**
     * Null until an encode succeeds; clearQRCode resets it, so a long-press between clearing and
     * encoding finds nothing to save.
     */
    private var qrBitmap: Bitmap? = null

    // 权限
    private val permission = ArrayList<String>().apply {
        // On API 28 and below the list holds WRITE_EXTERNAL_STORAGE; on newer versions it stays
        // empty, and isPermissionsWithDescription then runs its action at once.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebQrBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.etInputUrl.apply {
            // Puts the cursor after any text already in the field.
            setSelection(text.length)
        }
        binding.btnSubmit.setOnClickListener {
            clearQRCode()
            val text = inText
            if (text.isNotEmpty()) {
                createQRCode(text)
            }
        }
        binding.qrCode.setOnLongClickListener {
            val bitmap = qrBitmap
            if (bitmap == null) {
                Toast.makeText(this, "请先生成二维码", Toast.LENGTH_SHORT).show()
                // Returning false leaves the long-press unconsumed, while the true at the end
                // marks it as handled.
                return@setOnLongClickListener false
            }

            // The millisecond timestamp gives each save a distinct name unless two saves fall in
            // the same millisecond.
            val fileName = "QR_${System.currentTimeMillis()}"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveBitmapToGallery(bitmap, fileName)
            } else {
                isPermissionsWithDescription {
                    saveBitmapToGalleryPreQ(bitmap, fileName)
                }
            }
            true
        }


        /**
         * 顶部栏监听
         */
        val onTitleBarListener = object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                onBackPressed()
            }

            override fun onTitleClick(titleBar: TitleBar?) {
            }

            override fun onRightClick(titleBar: TitleBar?) {}
        }
        binding.tbHead.setOnTitleBarListener(onTitleBarListener)
        showAd("detailOpenInsert")
    }

    private fun clearQRCode() {
        binding.qrCode.setImageBitmap(null)
        binding.qrCodeTips.visibility = View.GONE
        qrBitmap = null
    }

    /**
     * 关闭键盘，返回编辑文本值
     */
    val inText: String
        get() {
            // Reading this property has a side effect: each read hides the soft keyboard and drops
            // the field's focus before returning the text.
            closeKeyboard()
            return binding.etInputUrl.text.toString()
        }

    /**
     * 关闭键盘
     */
    private fun closeKeyboard() {
        val manager: InputMethodManager =
            this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(binding.etInputUrl.windowToken, 0)
        binding.etInputUrl.clearFocus()
    }

    /**
     * 生成二维码
     */
    private fun createQRCode(text: String) {
        showAd("detailOpenInsert")
        // Converts 150 dp to pixels with rounding: at density 2.0 it gives 300.5, truncated to
        // 300; at 2.75 it gives 412.5, truncated to 413.
        val widthPix = (150 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        val heightPix = widthPix
        var bitmap: Bitmap? = null
        //配置参数
        val hst = HashMap<EncodeHintType, Any?>()
        hst[EncodeHintType.CHARACTER_SET] = "utf-8"
        //设置二维码容错性
        hst[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        /* 设置白边为1
         */
        hst[EncodeHintType.MARGIN] = 1
        try {
            val bitMatrix = QRCodeWriter().encode(
                text, BarcodeFormat.QR_CODE, widthPix, heightPix, hst
            )
            // Pixels are stored row by row, so module (i, j) maps to index j * widthPix + i; at
            // 300 px, (5, 2) lands at 605.
            val pixels = IntArray(widthPix * heightPix)
            for (j in 0 until heightPix) {
                for (i in 0 until widthPix) {
                    //如果到二维码里面的数据
                    if (bitMatrix.get(i, j)) {
                        // -0x1000000 is 0xFF000000, opaque black, for a set module; -0x1 is
                        // 0xFFFFFFFF, opaque white, for the background.
                        pixels[j * widthPix + i] = -0x1000000
                    } else {
                        pixels[j * widthPix + i] = -0x1
                    }
                }
            }
            bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix)

        } catch (e: Exception) {
            LogX.w(e)
            // Any encoding failure, such as text too long for the chosen size and level, leaves
            // the bitmap null after logging.
            bitmap = null
        }

        qrBitmap = bitmap

        //在handler里面更新ui
        Handler(Looper.getMainLooper()).post {
            // Runs on the main looper, so the view update is queued on the UI thread.
            binding.qrCode.setImageBitmap(bitmap)
            binding.qrCodeTips.visibility = View.VISIBLE
        }
    }

    /**
     * 需要时先申请存储权限，获得后再执行操作
     */
    private fun isPermissionsWithDescription(function: () -> Unit) {
        if (permission.isEmpty()) {
            function.invoke()
        } else {
            // The trailing lambda runs the deferred save once AhfwPermission's request flow
            // completes.
            with(AhfwPermission) { this@GenWebQRActivity.requestPermissionsWithDescription(
                permission,
                "权限使用说明：\n存储权限用于保存二维码图片",
                "未获得权限,无法继续",
                {
                }, {
                    false
                }) {
                function.invoke()
            } }
        }
    }


    // 高版本 安卓10+ 使用MediaStore保存图片
    private fun saveBitmapToGallery(bitmap: Bitmap, fileName: String) {
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$fileName.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH only exists from Android 10, which is why this method is used only on
            // that path.
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }

        val uri = contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )
        // If insert returns null, nothing is written and no toast appears.
        uri?.let {
            try {
                contentResolver.openOutputStream(it)?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    outputStream.flush()
                }
                Toast.makeText(this, "图片已保存到相册", Toast.LENGTH_SHORT).show()
            } catch (e: IOException) {
                e.printStackTrace()
                // Removes the row that insert created so that a failed write does not leave an
                // empty gallery entry.
                contentResolver.delete(it, null, null)
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
            }
        }
    }


    // 要兼容安卓9以下的,这里直接使用老式方法了
    private fun saveBitmapToGalleryPreQ(bitmap: Bitmap, fileName: String) {
        // 获取系统相册目录
        val picturesDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        )
        val file = File(picturesDir, "$fileName.jpg")

        try {
            // use closes the stream even when compress throws, and the catch below reports any
            // such failure in a toast.
            FileOutputStream(file).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                Toast.makeText(
                    this,
                    "图片已保存到 $file",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                this,
                "保存失败: ${e.message}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun showAd(scene: String) {
        ShowAdCommon.showInteractionAd(this, scene)
    }
}
