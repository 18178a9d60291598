/*
 * Lets the user pick a single image, runs text recognition on it and opens OcrTextActivity with
 * the recognized text. onCreate must run first, because it sets the lateinit binding, the result
 * launcher and the recognizer, then shows an opening interstitial ad. A click on the start button
 * or the right title-bar button calls checkAd, which may gate the feature behind a reward ad and
 * then asks for permissions before calling pickImage. pickImage decodes the chosen image,
 * recognizes it, recycles the bitmap and calls showResult. When the user returns from the result
 * screen, a second interstitial is shown, and onDestroy closes the recognizer.
 */
package com.fentetix.mod_tools.ui

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.interfaces.AdRewardLoadCallBack
import com.fentetix.common.utils.MmkvUtils
import com.fentetix.mod_tools.databinding.ActivityOcrBinding
import com.fentetix.mod_tools.utils.GlideEngine
import com.fentetix.mod_tools.utils.MlKitOcrHelper
import com.fentetix.permission.AhfwPermission
import com.blankj.utilcode.util.ToastUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * 功能: 文字OCR提取
 */
class TxtOcrActivity : AppCompatActivity() {

    /**
     * These static helpers hold no state; each one forwards to a method of the given activity.
     */
    companion object {
        private const val TAG = "TxtOcrActivity"

        /** Opens the picture picker of [activity]. */
        @JvmStatic
        fun pickImage(activity: TxtOcrActivity): Any = activity.pickImage()

        /** Recognition finished: frees [bitmap] and shows [text]. */
        @JvmStatic
        fun handleOcrResult(bitmap: Bitmap, activity: TxtOcrActivity, text: String?) {
            // The bitmap is recycled before the text is shown, so it must not be used after this
            // call. showResult needs only the text.
            bitmap.recycle()
            activity.showResult(text)
        }

        /** Click on the start button: the reward-ad gate, then the picker. */
        @JvmStatic
        fun onClickCheckAd(activity: TxtOcrActivity, view: View) {
            activity.checkAd()
        }

        /** Runs the action deferred until the permissions are granted. */
        @JvmStatic
        fun handleTask(task: () -> Any?): Any? = task()
    }

    /**
     * Created in onCreate and closed in onDestroy, so it must be set before pickImage's result
     * callback reaches recognize.
     */
    lateinit var ocrHelper: MlKitOcrHelper
    private lateinit var binding: ActivityOcrBinding
    /**
     * Registered in onCreate, before the activity starts, because registerForActivityResult must
     * be called then. showResult launches through it.
     */
    private lateinit var startForResult: ActivityResultLauncher<Intent>

    /**
     * On API 33 (TIRAMISU) and later, image access uses READ_MEDIA_IMAGES instead of
     * READ_EXTERNAL_STORAGE. Camera is requested on every version.
     */
    private val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
    } else {
        listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityOcrBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 从结果页返回时展示插屏广告
        startForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                showAd("detailBackInsert")
            }

        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                onBackPressedDispatcher.onBackPressed()
            }

            override fun onTitleClick(titleBar: TitleBar?) {}

            override fun onRightClick(titleBar: TitleBar?) {
                // The right title button does the same as the start button.
                checkAd()
            }
        })

        binding.click.setOnClickListener {
            checkAd()
        }

        //初始化识别器
        ocrHelper = MlKitOcrHelper()
        showAd("detailOpenInsert")
    }


    override fun onDestroy() {
        super.onDestroy()
        ocrHelper.close()
    }

    /**
     * 最后拉起选图
     */
    private fun checkAd() {
        // When the ad flag is off, the permission request and picker follow at once.
        if (MmkvUtils.getIsShowAd()) {
            ShowAdCommon.showRewardAd(this, "reward", object : AdRewardLoadCallBack {
                // A reward ad that fails to load still lets the user through, just like an earned
                // reward.
                override fun onError(adStrategyType: String?) {
                    isPermissionsWithDescription {
                        pickImage()
                    }
                }

                // This callback does nothing, so the picker opens only from onError or
                // onRewardArrived.
                override fun onFinish() {}

                // Skipping the ad shows a toast and never opens the picker.
                override fun onSkip() {
                    ToastUtils.showShort("看完广告后，开启功能")
                }

                override fun onRewardArrived() {
                    isPermissionsWithDescription {
                        pickImage()
                    }
                }
            })
        } else {
            isPermissionsWithDescription {
                pickImage()
            }
        }
    }

    fun pickImage() {
        // SINGLE mode limits the selection to one image, and Glide loads the thumbnails.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(
            GlideEngine.createGlideEngine()
        ).setSelectionMode(SelectModeConfig.SINGLE)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {
                    Toast.makeText(this@TxtOcrActivity, "未选择图片", Toast.LENGTH_SHORT).show()
                }

                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    // Only the first item is used; an empty list gets the same toast as a cancel.
                    val media = result.firstOrNull()
                    if (media == null) {
                        Toast.makeText(this@TxtOcrActivity, "未选择图片", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // 解码出 bitmap
                    val bitmap = decodeBitmap(media)
                    if (bitmap == null) {
                        Toast.makeText(this@TxtOcrActivity, "图片读取失败", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // The bitmap stays alive until the callback runs and is recycled before
                    // showResult, which uses only the text.
                    ocrHelper.recognize(bitmap) { text ->
                        bitmap.recycle()
                        showResult(text)
                    }
                }
            })
    }

    /**
     * 显示识别结果
     */
    fun showResult(text: String?) {
        // Null, empty and whitespace-only text all count as no result; for example, "  \n" shows
        // the toast instead of opening OcrTextActivity.
        if (!text.isNullOrBlank()) {
            val intent = android.content.Intent(this, OcrTextActivity::class.java).apply {
                // The text travels under the extra key "ocrRes".
                putExtra("ocrRes", text)
            }
            startForResult.launch(intent)
        } else {
            Toast.makeText(this, "无法识别文字", Toast.LENGTH_SHORT).show()
        }
    }

    fun decodeBitmap(media: com.luck.picture.lib.entity.LocalMedia): Bitmap? {
        return try {
            contentResolver.openInputStream(Uri.parse(media.path).let { if (it.scheme == null) Uri.fromFile(java.io.File(media.path)) else it })?.use { stream ->
                BitmapFactory.decodeStream(stream)
            }
        } catch (e: Exception) {
            // Any exception, such as a missing file or denied access, is logged and turned into
            // null, so onResult shows the read-failed toast.
            Log.e(TAG, "图片解码失败", e)
            null
        }
    }


    /**
     * Passes the permission list, a rationale text and a denial text to AhfwPermission. Of the
     * three lambdas, only the last one runs success; the first is empty and the second returns
     * false.
     */
    fun isPermissionsWithDescription(success: () -> Unit) {
        with(AhfwPermission) {
            this@TxtOcrActivity.requestPermissionsWithDescription(
            permission,
            "权限使用说明：\n用于选择图片进行文字识别",
            "未获得权限，无法继续",
            {},
            { false },
            {
                success()
            }) }
    }

    private fun showAd(tag: String) {
        // tag names the ad placement: detailOpenInsert on open and detailBackInsert on return from
        // the result screen.
        ShowAdCommon.showInteractionAd(this, tag)
    }


}
