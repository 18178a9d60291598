/*
 * Builds a screen where images are shown in a RecyclerView grid, switched between one column and
 * two, and merged into one picture saved to the gallery. initView wires every control: the add
 * button hands off to CombinationImageClickListener and the save button to toSave. The adapter's
 * data list, not selectedImages, is what gets merged. After the merge the path is recorded through
 * AppFileRepository, the loading dialog is closed, a toast is shown and the activity finishes. A
 * layout-change listener keeps the adapter's photoSize in step with the list's measured width.
 */
package com.zalbedex.chat.ui

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.zalbedex.chat.R
import com.zalbedex.chat.adapter.PhotoArrangeAdapter
import com.zalbedex.chat.databinding.ActivityWorkReport2Binding
import com.zalbedex.chat.room.AppFileRepository
import com.zalbedex.chat.ui.dialog.LoadingDialog
import com.zalbedex.chat.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch
import java.io.File

/**
 *图片拼凑
 */
class CombinationImageActivity :
    AhfwBaseActivity<ActivityWorkReport2Binding, AhfwViewModel>(ActivityWorkReport2Binding::inflate, AhfwViewModel::class.java) {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Column count for the horizontal layout, and also the divisor in getPhotoSize.
     */
    private val spanCount = 2
    lateinit var photoAdapter: PhotoArrangeAdapter
    lateinit var gridLayoutManager: GridLayoutManager
    val selectedImages = ArrayList<String>() // 存储选择的图片
    val maxSelectCount = 9

    lateinit var appFileRepository: AppFileRepository

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            // 状态栏与导航栏使用同一颜色
            val color = ContextCompat.getColor(this@CombinationImageActivity, R.color.white)
            statusBarColorInt(color)
            navigationBarColorInt(color)
            init()
        }

        mBinding.imgBack.setOnClickListener {
            finish()
        }
        ShowAdCommon.showInteractionAd(this, "detailOpenInsert")
        photoAdapter = PhotoArrangeAdapter()
        appFileRepository = AppFileRepository(this)

        gridLayoutManager = GridLayoutManager(this, 1)
        mBinding.rvPhotos.layoutManager = gridLayoutManager
        mBinding.rvPhotos.adapter = photoAdapter

        // 删除照片
        photoAdapter.onDeleteListener = {removedPosition ->
            this.selectedImages.remove(removedPosition)
            photoAdapter.submitList(ArrayList(selectedImages))
        }


        // 监听rvPhotos大小变化
        mBinding.rvPhotos.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val size = getPhotoSize()
            // Runs on each layout pass of rvPhotos, so a later width change also reaches the
            // adapter.
            photoAdapter.photoSize = size
        }

        mBinding.imgAdd.setOnClickListener {
            CombinationImageClickListener(this, 1).onClick(it)
        }

        // 保存
        mBinding.tvSave.setOnClickListener {
            toSave()
        }

        mBinding.llShu.setOnClickListener {
            photoAdapter.spanCount = 1
            gridLayoutManager.spanCount = 1
        }

        mBinding.llHeng.setOnClickListener {
            photoAdapter.spanCount = spanCount
            gridLayoutManager.spanCount = spanCount
        }

        // Starts in the single-column layout by running the same handler the vertical button uses.
        mBinding.llShu.performClick()
    }

    /**
     * 根据rvPhotos的可用宽度计算照片大小
     */
    private fun getPhotoSize(): Int {
        // Example: a width of 1080 with 24 px padding on each side leaves 1032, giving 516 per
        // photo. The divisor is the spanCount field, 2, whatever column count the layout manager
        // has at the moment.
        val availableWidth = mBinding.rvPhotos.width -
                mBinding.rvPhotos.paddingLeft - mBinding.rvPhotos.paddingRight
        return availableWidth / spanCount
    }


    /** The merged picture at [filePath] is in the gallery: record it, close the dialog and the screen. */
    suspend fun saveToAlbum(filePath: String) {
        appFileRepository.insertImage(File(filePath).name, filePath)
        LoadingDialog.dismiss()
        ToastUtils.showToast(this, "图片合并成功，已保存到相册")
        finish()
    }

    /**
     * 合并图片后保存到相册
     */
    private fun toSave() {
        val list = photoAdapter.getDataList()

        // runOnUiThread moves the callback's work to the main thread, and lifecycleScope ties the
        // suspending insert to this activity's lifecycle.
        BookmarkEditActivity.dealCombinationImg(this, list) { filePath ->
            runOnUiThread {
                lifecycleScope.launch {
                    val file = File(filePath)

                    val fileName = file.name
                    val absolutePath = file.absolutePath

                    appFileRepository.insertImage(fileName, absolutePath)

                    LoadingDialog.dismiss()

                    ToastUtils.showToast(this@CombinationImageActivity, "图片合并成功，已保存到相册")

                    // Finishing comes last, so the activity stays open until the record is stored
                    // and the toast is queued.
                    this@CombinationImageActivity.finish()
                }
            }
        }
    }


    override fun initData() {

    }
}
