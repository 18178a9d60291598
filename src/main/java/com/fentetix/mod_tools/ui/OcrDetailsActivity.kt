/*
 * Recognizes the content of an image whose Uri arrives in the "IMAGE_URI" extra and shows the
 * first match. onCreate takes a key cached in MMKV, or fetches one and caches it, then doOcr hands
 * the key to imageOcr. imageOcr decodes the image downsampled, JPEG-compresses it to Base64 under
 * a size cap and sends it with the "state" extra. The request callback hides the loading view and
 * either fills in the name, description and picture from the first result or shows the user's own
 * photo. An interstitial ad is requested in onCreate apart from this flow.
 */
package com.fentetix.mod_tools.ui

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.utils.MmkvUtils
import com.fentetix.mod_tools.databinding.ActivityOcrDetailsBinding
import com.fentetix.mod_tools.net.RequestCallback
import com.fentetix.mod_tools.net.RequestFactory
import com.fentetix.mod_tools.net.bean.OcrBran
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import java.io.ByteArrayOutputStream
import kotlin.io.use

class OcrDetailsActivity : AppCompatActivity() {
    
    private lateinit var binding: ActivityOcrDetailsBinding
    /**
     * Holds the key for the recognition request; it is set from MMKV or from the token callback
     * before doOcr reads it.
     */
    private var accessKey: String? = null
    
    companion object {
        private const val TAG = "OcrDetailsActivity"
        /**
         * Cap on the Base64 string: 4 * 1024 * 1024 = 4194304 bytes. Base64 grows data by 4/3, so
         * the JPEG itself must stay under about 3 MB.
         */
        private const val MAX_BASE64_BYTES = 4 * 1024 * 1024
        /**
         * Longest side above which decoding is downsampled in decodeSampledBitmap.
         */
        private const val MAX_BITMAP_SIDE = 4096
        private const val MIN_QUALITY = 60
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOcrDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            init()
        }
        
        // A blank stored value counts as missing, so a new token is fetched.
        accessKey = MmkvUtils.getString("accessKey", "")
        if (!accessKey.isNullOrBlank()) {
            doOcr()
        } else {
            RequestFactory().getAccessToken(this, object : RequestCallback<String> {
                override fun onError(error: String) {
                    hideLoading()
                    Toast.makeText(this@OcrDetailsActivity, "获取凭证失败", Toast.LENGTH_SHORT).show()
                }
                override fun onFinish(res: String) {
                    accessKey = res
                    Log.d(TAG, "access token received")
                    // The key is cached before doOcr runs, so later launches take the first branch
                    // and skip the fetch.
                    MmkvUtils.putString("accessKey", res)
                    doOcr()
                }
            })
        }
        showAd()
    }
    
    private fun doOcr() {
        val token = accessKey ?: run {
            Toast.makeText(this, "凭证为空", Toast.LENGTH_SHORT).show()
            return
        }
        imageOcr(token)
    }
    
    private fun imageOcr(accessKey: String) {
        val imageUri = intent.getParcelableExtra<Uri>("IMAGE_URI")
        
        // Passed unchanged to the recognition request; it defaults to 1 when the extra is absent.
        val state = intent.getIntExtra("state", 1)
        Log.d(TAG, "state: $state")
        
        if (imageUri == null) {
            Toast.makeText(this, "未获取到图片", Toast.LENGTH_SHORT).show()
            return
        }
        
        val bitmap = decodeSampledBitmap(imageUri) ?: run {
            Toast.makeText(this, "图片解析失败", Toast.LENGTH_SHORT).show()
            return
        }
        
        // Compression throws when even the lowest quality exceeds the cap. The bitmap is recycled
        // on both paths because only the string is needed after this point.
        val base64 = try {
            bitmapToBase64(bitmap)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "压缩失败", e)
            bitmap.recycle()
            Toast.makeText(this, "图片解析失败", Toast.LENGTH_SHORT).show()
            return
        }
        bitmap.recycle()
        
        // The loading view is shown only once a payload exists, so the early returns above never
        // leave it visible.
        showLoading()
        RequestFactory().ocrFruitsVegetables(accessKey, state, base64, object : RequestCallback<List<OcrBran>> {
            override fun onError(error: String) {
                hideLoading()
                Toast.makeText(this@OcrDetailsActivity, "识别失败", Toast.LENGTH_SHORT).show()
            }
            
            override fun onFinish(list: List<OcrBran>) {
                hideLoading()
                // An empty result list shows the user's photo and leaves the name and description
                // untouched.
                list.firstOrNull()?.let {
                    displayResult(it, imageUri)
                } ?: loadPhoto(imageUri)
            }
        })
    }
    
    private fun displayResult(bran: OcrBran, uri: Uri) {
        binding.tvName.text = bran.name
        val baike = bran.baike_info
        
        // Baike details are used only when the score exceeds 0.5. For example, a score of 0.42
        // takes the else branch, with the generic text and the user's photo.
        if (baike != null && bran.score > 0.5) {
            binding.tvDescription.text = baike.description.ifEmpty {
                "图片识别出是" + bran.name + "，暂无详细描述..."
            }
            
            // The reference image is preferred over the user's photo whenever its URL is
            // non-empty.
            if (baike.image_url.isNotEmpty()) {
                loadImage(baike.image_url)
            } else {
                loadPhoto(uri)
            }
            
            // The link row is revealed only when the "isShowAllAd" flag is set and a URL exists.
            // It is never hidden here, so otherwise its visibility comes from the layout.
            if (MmkvUtils.getBoolean("isShowAllAd") && baike.baike_url.isNotEmpty()) {
                binding.llAutoLink.visibility = View.VISIBLE
                binding.textViewAutoLink.text = baike.baike_url
            }
        } else {
            binding.tvDescription.text = "图片识别出是" + bran.name + "，暂无详细描述..."
            loadPhoto(uri)
        }
    }
    
    private fun bitmapToBase64(bitmap: Bitmap): String {
        // Tries qualities 95, 90 … 60 (eight attempts) and returns the first Base64 string that
        // fits. NO_WRAP keeps the string pure ASCII, so its byte count equals its length.
        for (quality in 95 downTo MIN_QUALITY step 5) {
            val os = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os)
            val base64 = Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP)
            if (base64.toByteArray().size <= MAX_BASE64_BYTES) return base64
        }
        throw IllegalArgumentException("图片压缩后仍超过4MB限制")
    }
    
    private fun decodeSampledBitmap(uri: Uri): Bitmap? {
        return try {
            // Bounds are read first without allocating pixels. An unreadable image reports -1
            // dimensions, which the size check below rejects.
            val bounds = decodeBounds(uri) ?: return null
            val (width, height) = bounds
            
            // Images with a side under 15 pixels are rejected before any pixels are decoded.
            if (minOf(width, height) < 15) {
                Log.e(TAG, "图片太小: ${width}x${height}")
                return null
            }
            
            var sampleSize = 1
            // Picks the largest power of two not above the reduction factor, with a minimum of 2.
            // For 5000x3000, the ratio is 0.8192 and 1/ratio is 1.22, which truncates to 1 and is
            // raised to 2, so sampleSize 2 decodes about 2500x1500.
            if (maxOf(width, height) > MAX_BITMAP_SIDE) {
                val ratio = MAX_BITMAP_SIDE.toDouble() / maxOf(width, height)
                var target = (1.0 / ratio).toInt()
                if (target < 2) target = 2
                while (sampleSize * 2 <= target) sampleSize *= 2
            }
            
            Log.d(TAG, "原始: ${width}x${height}, sampleSize: $sampleSize")
            
            // A fresh stream is opened because the bounds pass consumed the previous one.
            val input = contentResolver.openInputStream(uri) ?: return null
            input.use {
                val options = BitmapFactory.Options().apply {
                    inSampleSize = sampleSize
                    // RGB_565 uses two bytes per pixel instead of four, halving memory. The alpha
                    // channel is dropped, and JPEG output would discard it anyway.
                    inPreferredConfig = Bitmap.Config.RGB_565
                }
                BitmapFactory.decodeStream(it, null, options)
            }
        } catch (e: Exception) {
            Log.e(TAG, "解码失败", e)
            null
        }
    }
    
    private fun decodeBounds(uri: Uri): Pair<Int, Int>? {
        return try {
            val input = contentResolver.openInputStream(uri) ?: return null
            input.use {
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // With inJustDecodeBounds this call returns null and only fills outWidth and
                // outHeight.
                BitmapFactory.decodeStream(it, null, options)
                Pair(options.outWidth, options.outHeight)
            }
        } catch (e: Exception) {
            Log.e(TAG, "读取尺寸失败", e)
            null
        }
    }
    
    private fun loadImage(url: String) {
        Glide.with(this).load(url).into(binding.ivPhoto)
    }
    
    private fun loadPhoto(uri: Uri?) {
        // Loads the local Uri as a Drawable into the same view that loadImage uses, so whichever
        // call runs last decides the picture.
        Glide.with(this).`as`(Drawable::class.java).load(uri).into(binding.ivPhoto)
    }
    
    private fun showLoading() {
        binding.loadingView.startLoading()
        binding.loadingContainer.visibility = View.VISIBLE
    }
    
    private fun hideLoading() {
        binding.loadingView.stopLoading()
        binding.loadingContainer.visibility = View.GONE
    }
    
    private fun showAd() {
        ShowAdCommon.showInteractionAd(this, "detailOpenInsert")
    }
}
