/*
 * Compresses the image at imagePath into a KB range the user enters, saves the result to the
 * gallery and records it in AppFileRepository. initView and initData attach PhotoKbClickListener
 * instances to the back, preview and start views. startCompress runs compressImage under
 * CompressExceptionHandler. compressImage checks the input, shows LoadingDialog, calls
 * FFmpegUtils.photoToKb, waits for the gallery callback, stores the record, shows the shared toast
 * and finishes the activity two seconds later.
 */
package com.zalbedex.chat.ui

import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.fentetix.common.ext.showToast
import com.fentetix.common.utils.MmkvUtils
import com.zalbedex.chat.R
import com.zalbedex.chat.constant.AppConstant
import com.zalbedex.chat.databinding.ActivityPhotoKbBinding
import com.zalbedex.chat.room.AppFileRepository
import com.zalbedex.chat.ui.dialog.LoadingDialog
import com.zalbedex.chat.util.FFmpegUtils
import com.zalbedex.chat.util.FileUtils
import com.zalbedex.chat.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PhotoKBActivity : AhfwBaseActivity<ActivityPhotoKbBinding, AhfwViewModel>(
    ActivityPhotoKbBinding::inflate,
    AhfwViewModel::class.java
) {

    /**
     * Must be assigned before startCompress runs; otherwise reading it in compressImage throws,
     * and the exception handler reports the failure.
     */
    lateinit var imagePath: String
    private lateinit var appFileRepository: AppFileRepository

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            // 状态栏与导航栏使用同一颜色
            val color = ContextCompat.getColor(this@PhotoKBActivity, R.color.gray_top)
            statusBarColorInt(color)
            navigationBarColorInt(color)
            init()
        }
        // 显示插屏广告
        ShowAdCommon.showInteractionAd(this,"detailOpenInsert")
        MmkvUtils.putBoolean("onRewardArrived",false)
        mBinding.imgBack.setOnClickListener(PhotoKbClickListener(this, 1))
    }

    override fun initData() {
        mBinding.ivPreview.setOnClickListener(PhotoKbClickListener(this, 2))
        mBinding.btnStart.setOnClickListener(PhotoKbClickListener(this, 0))
    }

    /** Runs compressImage in the lifecycle scope; an exception goes to CompressExceptionHandler. */
    fun startCompress() {
        lifecycleScope.launch(CompressExceptionHandler(CoroutineExceptionHandler)) { compressImage() }
    }

    private suspend fun compressImage() {
        // Text that is not a whole number parses to defaultValue 0. It is therefore rejected by
        // the minKb <= 0 or maxKb <= 0 branch below, not by the emptiness checks.
        val minKb = mBinding.btnMin.text.toString().toIntOrNull() ?: defaultValue
        val maxKb = mBinding.btnMax.text.toString().toIntOrNull() ?: defaultValue
        if (mBinding.btnMin.text.toString().isEmpty()) {
            showToast("请输入最小KB")
            return
        }
        if (mBinding.btnMax.text.toString().isEmpty()) {
            showToast("请输入最大KB")
            return
        }
        // 校验参数
        when {
            minKb <= 0 -> showToast("请输入最小KB")
            maxKb <= 0 -> showToast("请输入最大KB")
            // Example: min 50 and max 20 stop here, while min 20 and max 50 go on to compression.
            minKb > maxKb -> showToast("最小KB不能大于最大KB")
            else -> {

                LoadingDialog.show(this@PhotoKBActivity)

                // The file name uses the current time in milliseconds, so each run writes a new
                // file. If getExternalFilesDir(null) returns null, the !! throws and the exception
                // handler takes over.
                val outputPath = FFmpegUtils.photoToKb(
                    file = File(imagePath),
                    outputPath = getExternalFilesDir(null)!!.absolutePath + "/compress_${System.currentTimeMillis()}.jpeg",
                    smallKb = minKb,
                    bigKb = maxKb
                )

                // The returned path is checked on disk, and the dialog is closed before this early
                // return because nothing else would close it.
                if (!File(outputPath).exists()) {
                    LoadingDialog.dismiss()
                    showToast("压缩失败，文件不存在")
                    return
                }

                val outputFile = File(outputPath)
                // Suspends until the gallery save callback reports its result, turning the
                // callback into a Boolean.
                val saveSuccess = suspendCancellableCoroutine { continuation ->
                    FileUtils.saveImageToGallery(this@PhotoKBActivity, outputFile) { success ->
                        continuation.resume(success)
                    }
                }

                LoadingDialog.dismiss()

                if (!saveSuccess) {
                    showToast("保存失败")
                    return
                }

                // The repository is created on the first successful save and reused on later runs.
                if (!::appFileRepository.isInitialized) {
                    appFileRepository = AppFileRepository(this@PhotoKBActivity)
                }
                appFileRepository.insertImage(outputFile.name, outputFile.absolutePath)

                // Reuses the shared ToastUtils.toast, so the new text replaces the existing
                // toast's text instead of stacking another toast.
                val toast = ToastUtils.toast
                if(toast == null){
                     ToastUtils.toast = Toast.makeText(this@PhotoKBActivity, "压缩成功！已保存至相册", Toast.LENGTH_LONG)
                }else{
                    toast.setText("压缩成功！已保存至相册")
                }
                ToastUtils.toast!!.show()

                // Finishing after 2000 ms in a separate coroutine leaves time for the success
                // toast to be seen.
                lifecycleScope.launch {
                    delay(2000)
                    finish()
                }
            }
        }

    }

    companion object {
        private const val defaultValue: Int = 0
    }
}
