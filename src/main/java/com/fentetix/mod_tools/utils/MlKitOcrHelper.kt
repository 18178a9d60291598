package com.fentetix.mod_tools.utils

import android.graphics.Bitmap
import android.util.Log
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions

/**
 * ML Kit 中文 OCR 工具类
 */
class MlKitOcrHelper {

    companion object {
        private const val TAG = "MlKitOcrHelper"

        /** The success step of [recognize]: hands the recognized text to [onResult]. */
        @JvmStatic
        fun onTextRecognized(onResult: ((String?) -> Any?)?, visionText: Text) {
            val recognizedText = visionText.text
            Log.d(TAG, "识别成功，${recognizedText.length}字符")
            onResult?.invoke(recognizedText)
        }

        /** The failure step of [recognize]: logs [e] and hands null to [onResult]. */
        @JvmStatic
        fun onRecognizeFailed(onResult: (String?) -> Any?, e: Exception) {
            Log.e(TAG, "识别失败", e)
            onResult(null)
        }
    }

    /**
     * Each helper holds one recognizer. Call close() once this helper is no longer used.
     */
    private val recognizer =
        TextRecognition.getClient(
            ChineseTextRecognizerOptions.Builder().build()
        )

    /**
     * 识别 Bitmap，并通过回调返回结果
     *
     * @param bitmap 待识别图片
     * @param onResult 识别完成后的回调，参数是识别到的文字（失败返回 null）
     */
    fun recognize(bitmap: Bitmap, onResult: (String?) -> Unit) {
        // Rotation is 0, so the bitmap must already be upright.
        val image = InputImage.fromBitmap(bitmap, 0)
        recognizer.process(image)
            .addOnSuccessListener { visionText ->
                val recognizedText = visionText.text
                Log.d(TAG, "识别成功，${recognizedText.length}字符")
                // On success the text is passed as-is and may be empty, so a null result always
                // means failure.
                onResult(recognizedText)
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "识别失败", e)
                onResult(null)
            }
    }

    fun close() {
        recognizer.close()
    }
}
