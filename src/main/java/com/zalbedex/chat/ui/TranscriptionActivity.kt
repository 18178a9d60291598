/*
 * Shows the speech-to-text transcript of one stored recording and lets the user copy it or save it
 * as a text file. onCreate reads the recording id from the intent and loads the row from
 * RecordingRepository on the IO dispatcher. It then either reuses the stored transcription, or
 * sends the audio file to AsrMain with a freshly refreshed token and writes the result back to the
 * repository. The transcription field is the state shared by this load path and the copy and save
 * buttons, which both refuse to act while it is blank. saveToLocal writes the text to a cache file
 * first, then publishes it to Downloads/bgznzsai/transcription through MediaStore or a direct file
 * copy.
 */
package com.zalbedex.chat.ui

import android.content.ContentValues
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zalbedex.chat.baidu.AsrMain
import com.zalbedex.chat.baidu.TokenHolder
import com.zalbedex.chat.databinding.ActivityTranscriptionBinding
import com.zalbedex.chat.room.RecordingRepository
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TranscriptionActivity : AppCompatActivity() {

    lateinit var binding: ActivityTranscriptionBinding
    private lateinit var recordingRepository: RecordingRepository

    /**
     * -1 marks no valid recording; onCreate finishes before any loading when the extra is missing
     * or not positive.
     */
    private var recordingId: Long = -1
    /**
     * Stays empty until a stored or newly recognized transcript arrives; copy and save treat a
     * blank value as nothing to act on.
     */
    var transcription: String = ""

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * 把临时文件复制到公共目录。
         * 目录：Downloads/bgznzsai/transcription/
         */
        fun copyToTranscriptionDir(src: File, fileName: String): String {
            // Builds the target directly under the public Downloads directory; used for every save
            // below Android 10 and as the fallback when the MediaStore write fails.
            val transcriptionDir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "bgznzsai/transcription"
            )
            if (!transcriptionDir.exists()) transcriptionDir.mkdirs()
            val outFile = File(transcriptionDir, fileName)
            // copyTo without overwrite throws if the target already exists; the caller's
            // millisecond timestamp keeps names distinct, and any exception propagates to
            // saveToLocal's error toast.
            src.copyTo(outFile)
            return outFile.absolutePath
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityTranscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        recordingRepository = RecordingRepository(this)

        recordingId = intent.getLongExtra("extra_recording_id", -1)
        // getLongExtra returns -1 when the extra is absent, so both a missing id and an id of 0
        // close the screen here.
        if (recordingId <= 0) {
            Toast.makeText(this, "录音数据无效", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(bar: TitleBar) {
                finish()
            }
        })
        binding.btnCopy.setOnClickListener {
            if (transcription.isBlank()) {
                Toast.makeText(this, "暂无转录内容可复制", Toast.LENGTH_SHORT).show()
            } else {
                TranscriptionClickListener(this, 0).onClick(it)
            }
        }

        binding.btnSave.setOnClickListener {
            saveToLocal()
        }

        // 加载录音数据
        lifecycleScope.launch {
            // The lookup runs on the IO dispatcher; the checks that follow run back on the main
            // thread, where lifecycleScope dispatches.
            val recording = withContext(Dispatchers.IO) {
                recordingRepository.getRecordingById(recordingId)
            }

            if (recording == null) {
                Toast.makeText(this@TranscriptionActivity, "录音不存在", Toast.LENGTH_SHORT).show()
                finish()
                return@launch
            }

            val file = File(recording.filePath)
            // A row whose audio file is gone cannot be transcribed, so the screen closes rather
            // than showing an empty result.
            if (!file.exists()) {
                Toast.makeText(this@TranscriptionActivity, "录音文件已删除或损坏", Toast.LENGTH_SHORT).show()
                finish()
                return@launch
            }

            // A non-blank stored transcript skips the network request entirely; a blank stored
            // value falls through to recognition again.
            if (recording.transcription.isNotBlank()) {
                transcription = recording.transcription
                runOnUiThread { UiUpdateTask(4, this@TranscriptionActivity, transcription).run() }
                return@launch
            }

            // 显示加载动画
            binding.llLoading.visibility = View.VISIBLE
            // Hides the transcript area and both buttons while recognition runs.
            binding.svTranscription.visibility = View.GONE
            binding.btnCopy.visibility = View.GONE
            binding.btnSave.visibility = View.GONE

            // 异步转录
            lifecycleScope.launch {
                try {
                    val result = withContext(Dispatchers.IO) {
                        val asrMain = AsrMain(applicationContext)
                        val tokenHolder = TokenHolder("audio_voice_assistant_get")
                        // The token is refreshed before the request so requestAsr receives a
                        // current value; the whole audio file is read into memory and sent with
                        // the m4a format label.
                        tokenHolder.refresh()
                        val transcriptionResponse = asrMain.requestAsr(tokenHolder.token, "m4a", AsrMain.readFileBytes(file))
                        AsrMain.parseResult(transcriptionResponse)
                    }

                    // Set before the database write, so copy and save already use the new text
                    // even if updateTranscription throws and the error path runs.
                    transcription = result

                    // 更新数据库转录内容
                    withContext(Dispatchers.IO) {
                        recordingRepository.updateTranscription(recordingId, result)
                    }

                    if (result.isNotBlank()) {
                        runOnUiThread { UiUpdateTask(4, this@TranscriptionActivity, result).run() }
                    } else {
                        // A blank result shows a placeholder, while the transcription field stays
                        // blank, so copy and save still refuse.
                        runOnUiThread { UiUpdateTask(4, this@TranscriptionActivity, "（未识别到语音内容）").run() }
                    }
                } catch (e: Exception) {
                    Log.e("TranscriptionActivity", "Transcription failed", e)
                    // Failures from the token refresh, the request, parsing or the database update
                    // all end up here.
                    runOnUiThread { UiUpdateTask(5, this@TranscriptionActivity, e).run() }
                }
            }
        }
    }

    fun saveToLocal() {
        if (transcription.isBlank()) {
            Toast.makeText(this, "暂无转录内容可保存", Toast.LENGTH_SHORT).show()
            return
        }

        lifecycleScope.launch {
            try {
                // Example: recording 12 saved at currentTimeMillis 5000 gives
                // transcription_12_5000.txt.
                val fileName = "transcription_${recordingId}_${System.currentTimeMillis()}.txt"
                val path = withContext(Dispatchers.IO) {
                    // 先写到缓存目录作为临时文件
                    val tmpFile = File(cacheDir, fileName)
                    // This UTF-8 temp file is the single source for both the MediaStore copy and
                    // the direct copy; each branch deletes it in a finally block.
                    FileOutputStream(tmpFile).use { it.write(transcription.toByteArray(Charsets.UTF_8)) }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Android 10+：通过 MediaStore 存入公共 Downloads 目录
                        val values = ContentValues().apply {
                            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                            put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                put(MediaStore.MediaColumns.RELATIVE_PATH,
                                    Environment.DIRECTORY_DOWNLOADS + "/bgznzsai/transcription")
                                // IS_PENDING 1 keeps the new entry hidden from other apps until
                                // its bytes are written; it is reset to 0 after the copy below.
                                put(MediaStore.MediaColumns.IS_PENDING, 1)
                            }
                        }
                        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            MediaStore.Downloads.EXTERNAL_CONTENT_URI
                        } else {
                            MediaStore.Files.getContentUri("external")
                        }
                        try {
                            val uri = contentResolver.insert(collection, values)
                            if (uri == null) {
                                Log.e("TranscriptionActivity", "Failed to insert into MediaStore")
                                // An empty path makes the caller show the failure toast; the
                                // finally block still removes the temp file.
                                return@withContext ""
                            }
                            try {
                                contentResolver.openOutputStream(uri)?.use { out ->
                                    FileInputStream(tmpFile).use { inp -> inp.copyTo(out) }
                                }
                            } catch (e: Exception) { contentResolver.delete(uri, null, null); throw e }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                values.clear()
                                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                                contentResolver.update(uri, values, null, null)
                            }
                            // 通过 MediaStore 查询真实路径
                            val proj = arrayOf(MediaStore.MediaColumns.DATA)
                            // Prefers the filesystem path from the DATA column for the toast; when
                            // the cursor has no row or no such column, the content URI string is
                            // returned instead.
                            contentResolver.query(uri, proj, null, null, null)?.use { cursor ->
                                if (cursor.moveToFirst()) {
                                    val colIdxPath = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                                    if (colIdxPath >= 0) return@withContext cursor.getString(colIdxPath)
                                }
                            }
                            uri.toString()
                        } catch (e: Exception) {
                            // The catch runs before the finally, so tmpFile still exists when the
                            // fallback copies it into the public directory.
                            Log.e("TranscriptionActivity", "Failed to save to MediaStore", e)
                            // 失败时回退到直接存储到公共目录
                            copyToTranscriptionDir(tmpFile, fileName)
                        } finally {
                            tmpFile.delete()
                        }
                    } else {
                        // Android 9 及以下：直接存到公共目录
                        try {
                            // Below Android 10 the file goes straight to the public directory; a
                            // copy failure reaches the outer catch after the temp file is deleted.
                            copyToTranscriptionDir(tmpFile, fileName)
                        } finally {
                            tmpFile.delete()
                        }
                    }
                }
                // An empty path comes from the branch where MediaStore insert returned null.
                if (path.isNotEmpty()) {
                    Toast.makeText(this@TranscriptionActivity, "已保存到：$path", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@TranscriptionActivity, "保存失败", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // Catches failures from writing the temp file or from the direct copy, and shows
                // the exception message in the toast.
                Log.e("TranscriptionActivity", "Save failed", e)
                Toast.makeText(this@TranscriptionActivity, "保存失败：${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
