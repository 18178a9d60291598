/*
 * Builds a work-report image from a header template and the photos the user picks, and saves it
 * through FFmpeg. initView sets up the screen: two option lists (header template and photo column
 * count), a photo grid, the gallery picker, and the header-editing and save clicks. switchTemplate
 * swaps the header view that sits in frameTop, and updateHeaderText fills in its reporter and
 * time. The save button reads a stored reward flag and either calls toSave directly or shows a
 * reward ad first. toSave draws frameTop into a PNG, scales it to at least 1080 pixels wide, and
 * passes it with the photo paths to FFmpegUtils in single-column or multi-column mode.
 * selectedImagePaths and photoAdapter hold the same paths in the same order.
 */
package com.zalbedex.chat.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.fentetix.common.interfaces.AdRewardLoadCallBack
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.zalbedex.chat.R
import com.zalbedex.chat.adapter.PhotoArrangeAdapter
import com.zalbedex.chat.adapter.ReportModelAdapter
import com.zalbedex.chat.constant.AppConstant
import com.zalbedex.chat.databinding.ActivityWorkReportBinding
import com.zalbedex.chat.room.AppFileRepository
import com.zalbedex.chat.ui.dialog.LoadingDialog
import com.zalbedex.chat.ui.vm.ReportModeViewModel
import com.zalbedex.chat.util.DateUtils
import com.zalbedex.chat.util.FFmpegUtils
import com.zalbedex.chat.util.RecyclerSpace
import com.zalbedex.chat.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.utils.DensityUtil
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class WorkReportActivity :
    AhfwBaseActivity<ActivityWorkReportBinding, AhfwViewModel>(
        ActivityWorkReportBinding::inflate,
        AhfwViewModel::class.java
    ) {

    /**
     * Template options, replaced in initView by the view model's modeItems; row position n selects
     * template n + 1.
     */
    var modelList: ArrayList<ReportModeViewModel.ReportModeItem> = arrayListOf()
    /**
     * Column-count options, replaced in initView by subModeItems; row position n sets n + 1 photo
     * columns.
     */
    var picModelList: ArrayList<ReportModeViewModel.ReportModeItem> = arrayListOf()

    /**
     * Created in initView after the column-option callback that uses it is set; that callback runs
     * only on a tap, after initView has finished, so the field is assigned by then.
     */
    lateinit var photoAdapter: PhotoArrangeAdapter
    /**
     * Its spanCount is the one setting for the photo grid's column count; toSave reads it to
     * choose the single-column or multi-column merge.
     */
    lateinit var gridLayoutManager: GridLayoutManager

    /**
     * Paths in the order they were picked; only files that BitmapFactory could decode are added.
     * The same order holds in photoAdapter.
     */
    val selectedImagePaths = ArrayList<String>()
    /**
     * The picker is asked for only the slots that are left, for example 30 - 12 already chosen =
     * 18.
     */
    val maxImageCount = 30

    /**
     * Assigned at the end of initView. The imgAdd click that uses it with !! can only fire after
     * initView has returned.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /** Opens EditReportContentActivity; its name and time come back to the header. */
    val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The result is handed to ActivityResultDispatcher together with this activity.
        ActivityResultDispatcher(this, 3).onActivityResult(it)
    }

    /**
     * Created the first time toSave runs. Reading it before then, for example from
     * saveReportToAlbum, throws UninitializedPropertyAccessException.
     */
    lateinit var appFileRepository: AppFileRepository

    // 当前汇报人信息
    var reporterName: String? = null
    /**
     * Set to the current date in initView; updateHeaderText also falls back to the current date
     * while this is null.
     */
    var reportTime: String? = null

    companion object {
        // 初始模板序号（尚未展示任何模板）
        const val DEFAULT_INDEX = 0
    }

    /**
     * Starts at 0, which no template uses, so the first switchTemplate(1) passes the equality
     * check and inflates a header.
     */
    private var templateIndex = DEFAULT_INDEX
    /**
     * The header view currently attached to frameTop, or null before the first switch.
     */
    private var templateView: View? = null
    
    // 模板背景色配置（对应模板 1 到 7）
    private val bgColorIds = listOf(
        R.color.bg_741CC6C,
        R.color.bg_741CC6C,
        R.color.bg_741CC6C,
        R.color.bg_741CC6C,
        R.color.bg_741CC6C,
        R.color.bg_741CC6C,
        R.color.bg_741CC6C
    )
    
    // 模板图标配置（对应模板 1 到 7）
    private val iconResIds = listOf(
        R.mipmap.report_mode_2,
        R.mipmap.report_mode_3,
        R.mipmap.report_mode_3,
        R.mipmap.report_mode_4,
        R.mipmap.report_mode_5,
        R.mipmap.report_mode_5,
        R.mipmap.report_mode_5
    )

    override fun initView() {

        // 状态栏与导航栏使用同一背景色
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        val barColor = ContextCompat.getColor(this, R.color.bg_741CC6C)
        immersionBar.statusBarColorInt(barColor)
        immersionBar.navigationBarColorInt(barColor)
        // The settings above take effect only when init() runs, so it must come after them.
        immersionBar.init()

        mBinding.imgBack.setOnClickListener {
            finish()
        }

        // Clearing the stored flag each time the screen opens means Save shows the reward ad until
        // something sets the flag to true again.
        MmkvUtils.putBoolean("onRewardArrived", false)
        ShowAdCommon.showInteractionAd(this, "detailOpenInsert")

        // 初始化汇报时间
        reportTime = DateUtils.getCurrentDate()

        // 初始化模板列表
        val viewModel = ReportModeViewModel()
        // Both lists come from a fresh ReportModeViewModel built directly here; the adapters below
        // get these same list objects.
        modelList = viewModel.modeItems
        picModelList = viewModel.subModeItems

        mBinding.tvModel.setOnClickListener {
            // resetTabs first makes both tabs unselected and hides both lists, so only the tapped
            // tab ends up highlighted with its list visible.
            resetTabs()
            mBinding.tvModel.setBackgroundResource(R.drawable.tab_bg_select2)
            mBinding.tvModel.setTextColor(ContextCompat.getColor(this, R.color.color_FF))
            mBinding.recyclerviewModel.visibility = View.VISIBLE
        }
        mBinding.tvPicTypeset.setOnClickListener {
            resetTabs()
            mBinding.tvPicTypeset.setBackgroundResource(R.drawable.tab_bg_select2)
            mBinding.tvPicTypeset.setTextColor(ContextCompat.getColor(this, R.color.color_FF))
            mBinding.recyclerviewPic.visibility = View.VISIBLE
        }

        val linearLayoutManager = LinearLayoutManager(this)
        // The template options scroll sideways in one row.
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        mBinding.recyclerviewModel.layoutManager = linearLayoutManager

        mBinding.recyclerviewModel.addItemDecoration(
            RecyclerSpace(
                DensityUtil.dip2px(
                    this,
                    4f
                ), ContextCompat.getColor(this, R.color.color_F7)
            )
        )

        val adapter = ReportModelAdapter(this, modelList)
        mBinding.recyclerviewModel.adapter = adapter
        // The adapter is set before onSelectChanged is assigned below; the callback is read only
        // when a row is tapped.
        adapter.notifyDataSetChanged()

        // 设置选择回调
        // Row n shows template n + 1; tapping the selected row again (-1) keeps the template.
        adapter.onSelectChanged = { position, _ ->
            // 切换顶部模板
            if (position >= 0) switchTemplate(position + 1)
        }

        // Column options are laid out three per row.
        val picLayoutManager = GridLayoutManager(this, 3)
        mBinding.recyclerviewPic.layoutManager = picLayoutManager
        val picAdapter = ReportModelAdapter(this, picModelList)
        mBinding.recyclerviewPic.adapter = picAdapter
        picAdapter.notifyDataSetChanged()

        // 设置选择回调
        // Tapping the selected option again (-1) keeps the current column count.
        picAdapter.onSelectChanged = { position, _ ->
            if (position >= 0) {
                // For example, the option at position 2 sets 3 columns. The photo items are then
                // resized for the new span count.
                gridLayoutManager.spanCount = position + 1
                photoAdapter.updateItemHeight(gridLayoutManager.spanCount)
            }
        }

        // 汇报照片排版列表
        photoAdapter = PhotoArrangeAdapter()
        // Starts at one column, the case toSave handles with processSingleColumnImages.
        gridLayoutManager = GridLayoutManager(this, 1)
        mBinding.rvPhotos.layoutManager = gridLayoutManager
        mBinding.rvPhotos.adapter = photoAdapter

        // selectedImagePaths and the adapter are kept in the same order. The deleted path leaves
        // both, which keeps them aligned.
        photoAdapter.onDeleteListener = { path ->
            selectedImagePaths.remove(path)
            photoAdapter.submitList(ArrayList(selectedImagePaths))
        }

        // Item heights depend on the grid's current span count. They are recomputed when the span
        // count or the list's size really changes, not on every layout pass.
        mBinding.rvPhotos.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val width = right - left
            val height = bottom - top
            val oldWidth = oldRight - oldLeft
            val oldHeight = oldBottom - oldTop
            // Compares the new size with the old one, so a layout pass that leaves the width and
            // height unchanged does not resize the items.
            if (width != oldWidth || height != oldHeight) {
                photoAdapter.updateItemHeight(gridLayoutManager.spanCount)
            }
        }

        // 默认使用模板 1
        switchTemplate(1)


        // Opens the multi-select gallery through the launcher; the count passed is the number of
        // photos still allowed.
        mBinding.imgAdd.setOnClickListener {
            PhotoSelector.openMultiGalleryActivity(
                this,
                activityResultLauncher!!,
                maxImageCount - selectedImagePaths.size,
                false,
                null,
                true
            )
        }

        // 点击模板区域编辑汇报人和汇报时间
        mBinding.frameTop.setOnClickListener(WorkReportClickListener(this, 4))

        // 底部保存按钮：保存到相册并生成汇报
        mBinding.tvSave.setOnClickListener {
            // A true flag saves right away. Otherwise the reward ad runs, and its onFinish checks
            // the same flag again before saving.
            val onRewardArrived = MmkvUtils.getBoolean("onRewardArrived", false)
            if (onRewardArrived) {
                toSave()
            } else {
                showAd()
            }
        }

        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
                if (result?.data != null) {
                    //一次获取多个
                    val selectList = PictureSelector.obtainSelectorList(result.data)
                    // Each picked file is decoded only as a check; a file that BitmapFactory
                    // cannot decode (null) is skipped.
                    selectList.forEach { localMedia ->
                        val bitmap: Bitmap? = BitmapFactory.decodeFile(localMedia.availablePath)
                        bitmap?.let {
                            selectedImagePaths.add(localMedia.availablePath)
                            // The new path is inserted at the last index, matching its position in
                            // selectedImagePaths.
                            photoAdapter.addItem(selectedImagePaths.size - 1, localMedia.availablePath)
                        }
                    }
                }
            }

    }

    /**
     * Puts both tabs back to the unselected look and hides both option lists; the tab click
     * handlers then style the chosen one.
     */
    fun resetTabs() {
        
        mBinding.tvModel.setTextColor(ContextCompat.getColor(this, R.color.color_34))
        mBinding.tvPicTypeset.setTextColor(ContextCompat.getColor(this, R.color.color_34))
        mBinding.tvModel.setBackgroundResource(R.drawable.tab_bg_select)
        mBinding.tvPicTypeset.setBackgroundResource(R.drawable.tab_bg_select)
        mBinding.recyclerviewModel.visibility = View.GONE
        mBinding.recyclerviewPic.visibility = View.GONE
    }

    /**
     * 根据模版序号切换顶部模版样式（1~7）
     * 同时更新 llBg 的背景色和 imgAdd 的图标
     */
    fun switchTemplate(newIndex: Int) {
        // Re-selecting the current template does nothing, so the header is not inflated again and
        // its texts are not reset.
        if (templateIndex == newIndex) return

        // 移除旧模版
        templateView?.let {
            // The old header is removed first, so frameTop holds at most one template view.
            mBinding.frameTop.removeView(it)
            templateView = null
        }

        // 添加新模版
        val layoutId = when (newIndex) {
            // Any number outside 1 to 7 falls back to the template1 layout.
            1 -> R.layout.template1
            2 -> R.layout.template2
            3 -> R.layout.template3
            4 -> R.layout.template4
            5 -> R.layout.template5
            6 -> R.layout.template6
            7 -> R.layout.template7
            else -> R.layout.template1
        }

        // Inflating with frameTop as parent but without attaching gives the view layout params
        // that frameTop can use; addView then attaches it.
        templateView = layoutInflater.inflate(layoutId, mBinding.frameTop, false)
        mBinding.frameTop.addView(templateView)

        // 根据模板序号改变 llBg 的背景色和 imgAdd 的图标
        // newIndex 从 1 开始，对应列表索引 newIndex - 1
        if (newIndex >= 1 && newIndex < 8) {
            // For example, template 5 reads index 4 from both lists; the range check keeps the
            // index inside the seven-entry lists.
            mBinding.llBg.setBackgroundColor(ContextCompat.getColor(this, bgColorIds[newIndex - 1]))
            mBinding.imgAdd.setImageResource(iconResIds[newIndex - 1])
        }

        // This is set before updateHeaderText runs, because that method picks the TextView IDs by
        // templateIndex.
        templateIndex = newIndex

        // 在新模版上更新汇报人和汇报时间
        updateHeaderText()
    }

    /**
     * 生成汇报并保存到相册
     * 流程：
     * 1. 将当前顶部模板 View 转为离屏 Bitmap 并保存为 PNG
     * 2. 将模板图片与用户选择的图片一起通过 FFmpegUtils 合成最终汇报图
     */
    private fun toSave() {
        // With no photos the method stops before the loading dialog is shown.
        if (selectedImagePaths.isEmpty()) {
            ToastUtils.showToast(this, "请先选择图片")
            return
        }

        if (!::appFileRepository.isInitialized) {
            appFileRepository = AppFileRepository(this)
        }

        // The early-exit branches below dismiss this dialog themselves before they return.
        LoadingDialog.show(this)

        // 获取当前设置的列数
        val columnCount = gridLayoutManager.spanCount

        // 获取顶部模板区域 frameTop
        val headerContainer = mBinding.frameTop
        // The timestamp gives each save its own header file name in the cache directory.
        val headerOutputPath = cacheDir.path + "/report_header_${System.currentTimeMillis()}.png"

        // 先生成一张离屏 Bitmap，用于后续图片合成
        val headerImagePath: String? = runCatching {
            // 获取高清尺寸：优先缩放到 1080 宽，保证顶部模板在整张图里足够清晰
            // 如果当前视图宽度小于 1080，会使用 FFmpeg 缩放到 1080 宽
            val targetHeaderWidth = 1080

            // 获取原始尺寸（如果视图未渲染，则测量）
            val originalWidth = if (headerContainer.width > 0) {
                // A laid-out header uses its real width. Otherwise it is measured without limits
                // and its natural width is used.
                headerContainer.width
            } else {
                headerContainer.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                headerContainer.measuredWidth
            }

            val originalHeight = if (headerContainer.height > 0) {
                headerContainer.height
            } else {
                // While a layout is pending, no new measure is made here, so the height is
                // whatever measuredHeight already holds, for example from the width branch above.
                if (!headerContainer.isLayoutRequested) {
                    headerContainer.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                }
                headerContainer.measuredHeight
            }

            // 使用原始尺寸创建 bitmap（高清，不压缩）
            val headerBitmap = Bitmap.createBitmap(
                originalWidth,
                originalHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(headerBitmap)

            // 绘制背景
            val background = headerContainer.background
            if (background != null) {
                // The background is painted first; with no background the bitmap is filled white
                // so the PNG has no transparent areas.
                background.draw(canvas)
            } else {
                canvas.drawColor(android.graphics.Color.WHITE)
            }

            // 按原始尺寸绘制（不缩放，保持最高清晰度）
            headerContainer.draw(canvas)

            // 保存为临时 PNG（使用原始尺寸，不压缩）- 保证文字清晰
            val tempHeaderFileName = cacheDir.path + "/report_header_temp_${System.currentTimeMillis()}.png"
            val tempHeaderFile = File(tempHeaderFileName)
            tempHeaderFile.parentFile?.mkdirs()
            // use closes the stream even if compress throws.
            FileOutputStream(tempHeaderFile).use { fos ->
                headerBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
            // The pixels are already written to the file, so the bitmap's memory is released here.
            headerBitmap.recycle()

            // 如果宽度小于目标宽度，使用 FFmpeg 缩放
            if (originalWidth < targetHeaderWidth) {
                // 使用 FFmpeg 缩放图片，保持最高质量
                val scaleCommand = arrayOf(
                    "-y",
                    "-i", tempHeaderFileName,
                    "-vf", "scale=$targetHeaderWidth:-1",
                    "-frames:v", "1",
                    "-q:v", "1",  // 最高质量
                    headerOutputPath
                )

                // FFmpeg.execute returns only after the command finishes. Success needs both the
                // success return code and an output file on disk.
                val result = FFmpeg.execute(scaleCommand)
                if (result == Config.RETURN_CODE_SUCCESS && File(headerOutputPath).exists()) {
                    // 删除临时文件
                    File(tempHeaderFileName).delete()
                    MLog.d("FFmpegUtils", "从 View 创建汇报模板成功: ${targetHeaderWidth}x? (原始: ${originalWidth}x${originalHeight})")
                } else {
                    // 缩放失败
                    File(tempHeaderFileName).delete()
                    // Throwing here sends control to getOrElse, which logs the error and yields
                    // null.
                    throw RuntimeException("FFmpeg 缩放失败")
                }
            } else {
                // 宽度已经足够，直接重命名为输出文件
                tempHeaderFile.renameTo(File(headerOutputPath))
                MLog.d("FFmpegUtils", "从 View 创建汇报模板成功: ${originalWidth}x${originalHeight}")
            }
            // The runCatching block returns the final header path in both branches.
            headerOutputPath
        }.getOrElse { e ->
            MLog.e("FFmpegUtils", "从 View 创建汇报模板失败: ${e.message}")
            null
        }

        // If the header could not be made, the dialog is dismissed and the save stops.
        if (headerImagePath.isNullOrEmpty()) {
            LoadingDialog.dismiss()
            ToastUtils.showToast(this, "生成汇报模板失败")
            return
        }

        // 合成成功：保存到相册
        val onSuccess: (String) -> Unit = { reportPath ->
            File(headerImagePath).delete()
            runOnUiThread {
                // The repository write runs in a coroutine tied to this activity's lifecycle,
                // started on the main thread.
                lifecycleScope.launch {
                    val reportFile = File(reportPath)
                    appFileRepository.insertImage(reportFile.name, reportFile.absolutePath)
                    LoadingDialog.dismiss()
                    ToastUtils.showToast(this@WorkReportActivity, "工作汇报生成成功，已保存到相册")
                }
            }
        }

        // 合成失败
        val onError: () -> Unit = {
            File(headerImagePath).delete()
            runOnUiThread {
                // The dialog is dismissed on the main thread even if the error is raised on a
                // worker thread.
                LoadingDialog.dismiss()
                ToastUtils.showToast(this@WorkReportActivity, "生成汇报截图失败")
            }
        }

        // 生成唯一的输出文件名
        val outputFileName = getExternalFilesDir(null)!!.absolutePath + "/report_${System.currentTimeMillis()}.jpg"

        MLog.d("FFmpegUtils", "mergeReportImages 开始，列数: $columnCount, 图片数量: ${selectedImagePaths.size}")
        // The header is checked again here, just before the merge.
        if (!File(headerImagePath).exists()) {
            MLog.e("FFmpegUtils", "顶部模板图片不存在: $headerImagePath")
            onError()
            return
        }

        // 只保留路径有效且文件存在的图片
        val validImagePaths = selectedImagePaths.filter { it.isNotBlank() && File(it).isFile }
        if (validImagePaths.isEmpty()) {
            MLog.e("FFmpegUtils", "没有有效的图片")
            onError()
            return
        }

        // 读取模板图片宽度，目标宽度至少 1080
        val options = BitmapFactory.Options()
        // Only the size is read, so the header image is not loaded into memory.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(headerImagePath, options)
        var targetWidth = options.outWidth
        // The header's width sets the report width, with a minimum of 1080. A width of 900 becomes
        // 1080, and 1440 stays 1440. A failed read (-1) also becomes 1080.
        if (targetWidth < 1080) {
            targetWidth = 1080
        }

        // In one-column mode the header path leads the photos in the same list, as the top
        // image. The multi-column call takes it as a separate argument.
        if (columnCount == 1) {
            // The list holds the header followed by the photos, so 5 photos give 6 entries.
            FFmpegUtils.processSingleColumnImages(
                Ref.IntRef(),
                ArrayList(listOf(headerImagePath) + validImagePaths),
                ArrayList<String>(),
                outputFileName,
                SaveReportCallback(this, headerImagePath, 1),
                targetWidth,
                ActivityActionFunction(this, headerImagePath, 1)
            )
        } else {
            // 多列时每格按 3:4 的比例
            val columnWidth = targetWidth / columnCount
            // For example, with a target width of 1080 and 3 columns, each cell is 360 wide and
            // 480 high. With 4 columns, integer division gives 270 by 360.
            val columnHeight = (columnWidth * 4.0f / 3.0f).toInt()
            MLog.d("FFmpegUtils", "多列模式 - 目标宽度: $targetWidth, 列宽: $columnWidth, 列高: $columnHeight")
            // The photo list excludes the header here; headerImagePath is passed separately.
            FFmpegUtils.processMultiColumnImages(
                Ref.IntRef(),
                ArrayList(validImagePaths),
                ArrayList<String>(),
                columnCount,
                columnWidth,
                columnHeight,
                targetWidth,
                headerImagePath,
                outputFileName,
                SaveReportCallback(this, headerImagePath, 1),
                ActivityActionFunction(this, headerImagePath, 1)
            )
        }
    }


    /**
     * 更新顶部模版中的汇报人、汇报时间文本
     */
    fun updateHeaderText() {
        // Before any template has been inflated there is nothing to fill.
        val v = templateView ?: return
        // Each template has its own pair of IDs, tv_reporterN and tv_timeN. Missing values show
        // "XXX" and the current date.
        when (templateIndex) {
            1 -> {
                v.findViewById<TextView>(R.id.tv_reporter1)?.text =
                    "汇报人：${reporterName ?: "XXX"}"
                v.findViewById<TextView>(R.id.tv_time1)?.text =
                    "汇报时间：${reportTime ?: DateUtils.getCurrentDate()}"
            }
            2 -> {
                v.findViewById<TextView>(R.id.tv_reporter2)?.text =
                    "汇报人：${reporterName ?: "XXX"}"
                v.findViewById<TextView>(R.id.tv_time2)?.text =
                    "汇报时间：${reportTime ?: DateUtils.getCurrentDate()}"
            }
            3 -> {
                v.findViewById<TextView>(R.id.tv_reporter3)?.text =
                    "汇报人：${reporterName ?: "XXX"}"
                v.findViewById<TextView>(R.id.tv_time3)?.text =
                    "汇报时间：${reportTime ?: DateUtils.getCurrentDate()}"
            }
            4 -> {
                v.findViewById<TextView>(R.id.tv_reporter4)?.text =
                    "汇报人：${reporterName ?: "XXX"}"
                v.findViewById<TextView>(R.id.tv_time4)?.text =
                    "汇报时间：${reportTime ?: DateUtils.getCurrentDate()}"
            }
            5 -> {
                v.findViewById<TextView>(R.id.tv_reporter5)?.text =
                    "汇报人：${reporterName ?: "XXX"}"
                v.findViewById<TextView>(R.id.tv_time5)?.text =
                    "汇报时间：${reportTime ?: DateUtils.getCurrentDate()}"
            }
            6 -> {
                v.findViewById<TextView>(R.id.tv_reporter6)?.text =
                    "汇报人：${reporterName ?: "XXX"}"
                v.findViewById<TextView>(R.id.tv_time6)?.text =
                    "汇报时间：${reportTime ?: DateUtils.getCurrentDate()}"
            }
            7 -> {
                v.findViewById<TextView>(R.id.tv_reporter7)?.text =
                    "汇报人：${reporterName ?: "XXX"}"
                v.findViewById<TextView>(R.id.tv_time7)?.text =
                    "汇报时间：${reportTime ?: DateUtils.getCurrentDate()}"
            }
            else -> Unit
        }
    }

    /**
     * Everything is set up in initView, so this has nothing to do.
     */
    override fun initData() {
    }

    /** Generates the report and saves it to the gallery. */
    fun generateReport() = toSave()

    /**
     * Shows the reward ad under AppConstant.REPORT_AD. Only onFinish acts: it saves if the stored
     * flag is now true; otherwise, for example when the ad is skipped, nothing happens.
     */
    private fun showAd() {
        ShowAdCommon.showRewardAd(this, AppConstant.REPORT_AD, object : AdRewardLoadCallBack {
            override fun onStart() {

            }

            override fun onFinish() {
                val onRewardArrived = MmkvUtils.getBoolean("onRewardArrived", false)
                if (onRewardArrived) {
                    toSave()
                }
            }

            override fun onSkip() {
            }

            override fun onRewardArrived() {
            }

            override fun onError(error: String?) {
                // Ad errors are only logged, so the user stays on the screen with no report made.
                Log.v("ssss", "广告错误：" + error)

            }
        })
    }
}

/** Reward-ad callback of the report screen: once the reward has arrived the report is generated. */
fun showAdCallback(activity: WorkReportActivity): AdRewardLoadCallBack = object : AdRewardLoadCallBack {
    // Does the same flag check as showAd's onFinish, but goes through the public generateReport
    // because toSave is private.
    override fun onFinish() {
        if (MmkvUtils.getBoolean("onRewardArrived", false)) {
            activity.generateReport()
        }
    }
}

/** Records the report picture at [path], already in the gallery, among the app's images. */
suspend fun saveReportToAlbum(path: String, activity: WorkReportActivity) {
    // The database record uses the file's name and the path as given. The activity's repository
    // must already exist, which happens after its first save.
    activity.appFileRepository.insertImage(File(path).name, path)
}
