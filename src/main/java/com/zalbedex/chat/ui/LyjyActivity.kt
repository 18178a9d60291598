/*
 * Lists the stored recordings and lets the user record a new one, import an audio file, or switch
 * into a selection mode to delete recordings. The list is reloaded from RecordingRepository on
 * every resume, after an OK result from the recorder screen and after an import. Deletes remove
 * rows from the database on the IO dispatcher first, then from the adapter on the main thread.
 * Edit mode lives in the adapter's selectionMode and selectedIds, which the back callback, the
 * edit toggle, select-all and delete buttons all read and change.
 */
package com.zalbedex.chat.ui

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.zalbedex.chat.adapter.LyjyAdapter
import com.zalbedex.chat.databinding.ActivityLyjyBinding
import com.zalbedex.chat.room.RecordingRepository
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LyjyActivity : AhfwBaseActivity<ActivityLyjyBinding, AhfwViewModel>(
    ActivityLyjyBinding::inflate, AhfwViewModel::class.java
) {
    /**
     * Set in onCreate; every database read, insert and delete in this screen goes through it.
     */
    private lateinit var recordingRepository: RecordingRepository
    lateinit var lyjyAdapter: LyjyAdapter

    override fun initData() {
        loadRecordings()
    }

    override fun initView() {
        lyjyAdapter = LyjyAdapter(
            LyjyRecordingHandler(this, 0),
            LyjyRecordingHandler(this, 1)
        )
        mBinding.rvLuyin.layoutManager = LinearLayoutManager(this)
        mBinding.rvLuyin.adapter = lyjyAdapter

        // Back first leaves edit mode; otherwise the callback disables itself and re-dispatches,
        // so the next handler or the default back behaviour runs instead of looping into this
        // callback again.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (lyjyAdapter.selectionMode) {
                    exitEditMode()
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })

        mBinding.ivKsly.setOnClickListener {
            val intent = Intent(this, AudioRecordActivity::class.java)
            startActivityLauncher.launch(intent)
        }

        mBinding.ivDryp.setOnClickListener {
            getContentLauncher.launch("audio/*")
        }

        mBinding.tvEdit.setOnClickListener {
            if (lyjyAdapter.selectionMode) {
                exitEditMode()
            } else {
                enterEditMode()
            }
        }

        mBinding.tvSelectAll.setOnClickListener {
            // Works as a toggle: with 3 items and 3 selected, allSelected is true and
            // selectAll(false) clears them; with 2 of 3 selected, everything gets selected. An
            // empty list never counts as all selected.
            val allSelected = lyjyAdapter.items.isNotEmpty() && lyjyAdapter.selectedIds.size == lyjyAdapter.items.size
            lyjyAdapter.selectAll(!allSelected)
            updateSelectAllText()
        }

        mBinding.btnDelete.setOnClickListener {
            // Copied into a new set so the ids handed to the coroutine do not change if the
            // adapter's selection changes while the delete runs.
            val selectedIds = lyjyAdapter.selectedIds.toSet()
            if (selectedIds.isEmpty()) {
                Toast.makeText(this, "请选择要删除的录音", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            lifecycleScope.launch {
                deleteSelectedRecordings(selectedIds)
            }
        }

        mBinding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the lateinit is already set if the base class calls
        // initData, and with it loadRecordings, during its own onCreate.
        recordingRepository = RecordingRepository(this)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // 插屏广告 - 相关页面打开插屏广告
        // placement_key说明：内页打开插屏广告的key
        val placementKey = "detailOpenInsert"
        ShowAdCommon.showInteractionAd(this, placementKey)
    }

    override fun onResume() {
        super.onResume()
        loadRecordings()
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    val startActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            loadRecordings()
        }
    }

    /**
     * GetContent delivers null when the user backs out of the picker, so only a chosen uri starts
     * an import.
     */
    val getContentLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            lifecycleScope.launch {
                importAudioFile(uri)
            }
        }
    }

    fun enterEditMode() {
        lyjyAdapter.selectionMode = true
        // A full rebind is needed so every visible row redraws with its selection controls.
        lyjyAdapter.notifyDataSetChanged()
        mBinding.tvEdit.text = "取消"
        mBinding.llEditBar.visibility = View.VISIBLE
        updateSelectAllText()
    }

    fun exitEditMode() {
        lyjyAdapter.selectionMode = false
        // Cleared here so selections do not carry over into the next edit session.
        lyjyAdapter.selectedIds.clear()
        lyjyAdapter.notifyDataSetChanged()
        mBinding.tvEdit.text = "编辑"
        mBinding.llEditBar.visibility = View.GONE
    }

    fun loadRecordings() {
        // The query runs on IO and submitList runs back on the main thread; on any exception the
        // trace is printed and the adapter keeps its previous list.
        lifecycleScope.launch {
            try {
                val recordings = withContext(Dispatchers.IO) {
                    recordingRepository.getAllRecordings()
                }
                lyjyAdapter.submitList(recordings.toList())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun updateSelectAllText() {
        val allSelected = lyjyAdapter.items.isNotEmpty() && lyjyAdapter.selectedIds.size == lyjyAdapter.items.size
        mBinding.tvSelectAll.text = if (allSelected) "取消全选" else "全选"
    }

    /** Deletes the recordings with these ids in the lifecycle scope. */
    fun launchDeleteSelectedRecordings(selectedIds: Set<Long>) {
        lifecycleScope.launch { deleteSelectedRecordings(selectedIds) }
    }

    /**
     * The toast reports how many ids were requested, not how many rows the repository actually
     * removed.
     */
    private suspend fun deleteSelectedRecordings(selectedIds: Set<Long>) {
        withContext(Dispatchers.IO) {
            selectedIds.forEach { id ->
                recordingRepository.deleteRecordingById(id)
            }
        }
        lyjyAdapter.removeItems(selectedIds)
        Toast.makeText(this, "已删除 ${selectedIds.size} 条记录", Toast.LENGTH_SHORT).show()
        // Leaves edit mode once the last recording is gone, since nothing remains to select.
        if (lyjyAdapter.itemCount == 0) {
            exitEditMode()
        }
    }

    /**
     * Naming, copying, duration probing and inserting run one after another on IO. An exception
     * from naming, copying or inserting shows the failure toast, while a failed duration read only
     * leaves the duration at 0.
     */
    suspend fun importAudioFile(uri: Uri) {
        try {
            val displayName = withContext(Dispatchers.IO) { resolveDisplayName(uri) }
            val file = withContext(Dispatchers.IO) { copyUriToFile(uri, displayName) }
            val filePath = file.absolutePath

            // Milliseconds, as METADATA_KEY_DURATION reports them; it stays 0 when the key is
            // missing or is not a number.
            var duration = 0L
            val retriever = MediaMetadataRetriever()
            withContext(Dispatchers.IO) {
                try {
                    retriever.setDataSource(file.absolutePath)
                    duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
                } catch (_: Exception) {
                } finally {
                    // Release runs in finally, so the retriever is freed whether or not reading
                    // succeeded, and any error from release itself is swallowed.
                    runCatching { retriever.release() }
                }
            }

            withContext(Dispatchers.IO) {
                recordingRepository.insertRecording(
                    displayName,
                    filePath,
                    duration,
                    ""
                )
            }
            // Reloads from the repository rather than adding to the adapter, so the list shows
            // whatever order the repository returns.
            loadRecordings()
            Toast.makeText(this, "导入成功", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, "导入失败", Toast.LENGTH_SHORT).show()
        }
    }

    private fun resolveDisplayName(uri: Uri): String {
        // This timestamped name is kept when the query returns null, has no rows, or lacks a
        // DISPLAY_NAME column.
        var result = "imported_audio_${System.currentTimeMillis()}"
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
                if (nameIndex >= 0) {
                    result = cursor.getString(nameIndex)
                }
            }
        }
        return result
    }

    private fun copyUriToFile(uri: Uri, fileName: String): File {
        // Imports are stored in app-private storage under imported_audio, and the directory is
        // created on the first import.
        val destDir = File(filesDir, "imported_audio")
        if (!destDir.exists()) destDir.mkdirs()
        // Keep only the last path segment so a provider-supplied name cannot leave destDir
        val destFile = File(destDir, "${System.currentTimeMillis()}_${File(fileName).name}")
        contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(destFile).use { output ->
                input.copyTo(output)
            }
        }
        return destFile
    }
}
