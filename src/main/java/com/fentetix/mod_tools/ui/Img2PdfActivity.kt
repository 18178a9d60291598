/*
 * Lets the user pick one picture, uploads it, has the view model turn the uploaded link into a PDF
 * link, and downloads that PDF into the public Downloads folder. The shared state is
 * localImagePath: pickImage sets it and shows the thumbnail, and the start button does nothing but
 * show a toast while it is blank. Depending on MmkvUtils.getIsShowAd, the start button runs
 * urlToPdf either directly or only after a reward ad reports its reward. urlToPdf runs upload,
 * conversion and download in order inside lifecycleScope while a loading dialog is shown, and
 * below API 29 it first asks for the write-storage permission.
 */
package com.fentetix.mod_tools.ui

import android.Manifest
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fentetix.aliyun.manger.AliyunManager
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.ext.showToast
import com.fentetix.common.interfaces.AdRewardLoadCallBack
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils
import com.fentetix.mod_tools.databinding.ActivityPhotoPdfBinding
import com.fentetix.mod_tools.ui.vm.ImageViewModel
import com.fentetix.mod_tools.utils.DialogUtils
import com.fentetix.mod_tools.utils.PictureSelectorUtils
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.fentetix.permission.AhfwPermission
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class Img2PdfActivity :
    AhfwBaseActivity<ActivityPhotoPdfBinding, ImageViewModel>(
        ActivityPhotoPdfBinding::inflate, ImageViewModel::class.java
    ) {

    /**
     * Static entry points that take the activity and forward to finish, pickImage, urlToPdf or
     * LoadingDialogFragment.dismiss; the view argument is not read, and convert just invokes the
     * lambda it is given and returns its result.
     */
    companion object {
        /** Click on the back icon: closes the screen. */
        @JvmStatic
        fun runBackPressed(activity: Img2PdfActivity, view: View) {
            activity.finish()
        }

        /** Click on the picture area: opens the picker. */
        @JvmStatic
        fun onCameraButtonClick(activity: Img2PdfActivity, view: View) {
            activity.pickImage()
        }

        /** Click on the add area: opens the picker. */
        @JvmStatic
        fun onSecondaryButtonClick(activity: Img2PdfActivity, view: View) {
            activity.pickImage()
        }

        /** Hides the loading dialog. */
        @JvmStatic
        fun runErrorDismiss(activity: Img2PdfActivity, view: View) {
            LoadingDialogFragment.dismiss(activity)
        }

        /** Uploads, converts and saves the picked picture. */
        @JvmStatic
        fun urlToPdf(activity: Img2PdfActivity): Any = activity.urlToPdf()

        /** Runs the conversion deferred until the storage permission is granted. */
        @JvmStatic
        fun convert(startWork: () -> Any?): Any? = startWork()
    }

    /**
     * Path string returned by the picture selector, passed unchanged to Glide and to the upload;
     * the empty default means no picture has been picked yet.
     */
    var localImagePath: String = ""
    /**
     * Requested only below API 29, where the PDF is written through an absolute Downloads path.
     */
    private val permissions = listOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )
    override fun initView() {
        showAd("detailOpenInsert")
    }

    override fun initData() {
        mBinding.imgBack.setOnClickListener { finish() }
        // The thumbnail container starts hidden and becomes visible only after a non-blank pick.
        setHasImage(false)
        mBinding.slPickContainer.setOnClickListener {
            pickImage()
        }
        mBinding.llAddArea.setOnClickListener {
            pickImage()
        }
        mBinding.btnStart.setOnClickListener {
            // isBlank rejects both the initial empty value and whitespace-only paths.
            if (localImagePath.isBlank()) {
                showToast("请先选择图片")
                return@setOnClickListener
            }
            // With ads on, conversion starts only from onRewardArrived; onSkip only shows a toast
            // and onError does nothing, so the screen stays unchanged in those cases.
            if(MmkvUtils.getIsShowAd()){
                ShowAdCommon.showRewardAd(this, "reward", object : AdRewardLoadCallBack {
                    override fun onStart(traceId: String?) {
                        super.onStart(traceId)
                    }

                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onRewardArrived() {
                        urlToPdf()
                    }

                    override fun onError(traceId: String?) {

                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                    override fun onSkip() {
                        ToastUtils.showShort("看完广告后，解锁功能")
                    }
                })
            }else{
                urlToPdf()
            }

        }
    }

    //保存到download方法
    private fun downloadToDownloads(url: String): Uri? {
        // runCatching turns exceptions from the insert, the network call or the copy into a
        // failure; because runCatching is inline, the explicit return null lines exit
        // downloadToDownloads itself and skip the check at the end.
        val result = runCatching {
            // 网络下载 PDF
            val fileName = "image_to_pdf_${System.currentTimeMillis()}.pdf"

            val resolver = this.contentResolver
            val sdkInt = Build.VERSION.SDK_INT

            val collection: Uri
            val itemUri: Uri
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                // On Q and later the row goes into MediaStore.Downloads with IS_PENDING set to 1,
                // so the file stays hidden from other apps until the flag is cleared after
                // copying.
                if (sdkInt >= Build.VERSION_CODES.Q) {
                    // ✅ 使用 Downloads 集合路径
                    collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                } else {
                    // Android 10 以下设置 DATA 字段为绝对路径
                    val downloadsDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    )
                    val absolutePath = File(downloadsDir, fileName).absolutePath
                    collection = MediaStore.Files.getContentUri("external")
                    put(MediaStore.MediaColumns.DATA, absolutePath)
                }
            }

            // 插入并写入
            itemUri = resolver.insert(collection, values) ?: return null
            val okHttpClient = OkHttpClient.Builder().build()
            val request = Request.Builder().url(url).get().build()
            // execute blocks the calling thread; urlToPdf runs this function on Dispatchers.IO.
            val response = okHttpClient.newCall(request).execute()
            response.use { resp ->
                if (!resp.isSuccessful) {
                    resolver.delete(itemUri, null, null)
                    return null
                }
                val body = resp.body ?: run {
                    resolver.delete(itemUri, null, null)
                    return null
                }
                // Mode "w" writes the file from the start, and a null stream also removes the row.
                resolver.openOutputStream(itemUri, "w").use { output ->
                    if (output == null) {
                        resolver.delete(itemUri, null, null)
                        return null
                    }
                    body.byteStream().use { input ->
                        input.copyTo(output)
                    }
                }
            }
            // 完成写入（清理 pending）
            if (sdkInt >= Build.VERSION_CODES.Q) {
                val done = ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }
                resolver.update(itemUri, done, null, null)
            }
            itemUri
        }
        // 在失败时隐藏 Loading
        return if (result.isSuccess) result.getOrNull() else {
            LoadingDialogFragment.dismiss(this); null
        }
    }

    /**
     * Wraps the view model's callback API: the success callback resumes with the PDF link, and the
     * error callback throws an IllegalStateException with its message. The isActive checks ignore
     * callbacks that arrive after cancellation or after the first result.
     */
    private suspend fun imageToPdfSuspend(targetImgUrlStr: String): String {
        return suspendCancellableCoroutine { cont ->
            mViewModel.imageToPdf(
                targetImgUrlStr, { pdfUrlStr ->
                    if (cont.isActive) cont.resume(pdfUrlStr)
                }, { errorMsg ->
                    if (cont.isActive) cont.resumeWithException(IllegalStateException(errorMsg))
                })
        }
    }

    private fun pickImage() {
        // Blank results are ignored, so cancelling the picker keeps the previous path and
        // thumbnail.
        PictureSelectorUtils.selectPicture(this){
            if (it.isNotBlank()) {
                localImagePath = it
                Glide.with(this).load(localImagePath).into(mBinding.ivThumb)
                setHasImage(true)
            }
        }
    }

    private fun setHasImage(hasImage: Boolean) {
        mBinding.slThumbContainer.visibility = if (hasImage) View.VISIBLE else View.GONE
    }

    private fun showAd(adName: String) {
        ShowAdCommon.showInteractionAd(this@Img2PdfActivity, adName)
    }


    //上传阿里云
    suspend fun uploadToAliyun(imgPath: String): String {
        return suspendCancellableCoroutine { con ->
            AliyunManager.uploadFile("fw-temp", imgPath, { progress ->
                MLog.d("上传进度：$progress")
                MLog.d("是否在主线程1: ${Looper.getMainLooper() == Looper.myLooper()}")
            }, { success, result ->
                if (con.isActive) {
                    if (success && result.isNotBlank()) con.resume(result)
                    else con.resumeWithException(IllegalStateException("上传失败"))
                }
            })

        }
    }

    /**
     * Any exception from upload, conversion or the dialog code reaches onFailure, which hides the
     * loading dialog and shows the exception message, or a fallback text when the message is null.
     * The coroutine is tied to the activity's lifecycle.
     */
    fun urlToPdf() {
        // 上传图片、转换为 PDF 并保存到下载目录
        val startWork = {
            LoadingDialogFragment.showLoading(this)
            lifecycleScope.launch {
                runCatching {
                    val ossUrl = uploadToAliyun(localImagePath)
                    val pdfUrl = imageToPdfSuspend(ossUrl)
                    MLog.d("pdfUrl：$pdfUrl")
                    val savedUri = withContext(Dispatchers.IO) {
                        downloadToDownloads(pdfUrl)
                    }
                    // A null savedUri covers every failure path inside downloadToDownloads; on
                    // success the dialog's confirm action closes the activity.
                    if (savedUri != null) {
                        DialogUtils.showDialogMessage(this@Img2PdfActivity, "转换成功！已保存至手机") {
                            finish()
                        }
                    } else {
                        showToast("下载或保存失败")
                    }
                    LoadingDialogFragment.dismiss(this@Img2PdfActivity)
                }.onFailure {
                    LoadingDialogFragment.dismiss(this@Img2PdfActivity)
                    showToast(it.message ?: "请求异常")
                }
            }
        }
        // API 29 is Q, where inserting into MediaStore.Downloads works without the storage
        // permission. Below it, startWork runs only from the grant callback.
        if (Build.VERSION.SDK_INT >= 29) {
            startWork()
        } else {
            with(AhfwPermission) { this@Img2PdfActivity.requestPermissionsWithDescription(
                permissions, "存储权限使用说明：\n" + "开启后才能保存转换后的PDF存储在download文件夹", "未获得权限,无法继续", {}, { true }, { startWork() }
            ) }
        }
    }
}
