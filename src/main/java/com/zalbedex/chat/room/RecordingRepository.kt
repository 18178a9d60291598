/*
 * Wraps the recording DAO from ChatDatabase.getDatabase so that each query or change runs on
 * Dispatchers.IO while the calling coroutine suspends. Every method passes the DAO's result back
 * unchanged.
 */
package com.zalbedex.chat.room

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordingRepository(private val context: Context) {

    private val database = ChatDatabase.getDatabase(context)
    private val dao = database.recordingDao()

    // 获取所有录音（挂起函数）
    suspend fun getAllRecordings(): List<Recording> = withContext(Dispatchers.IO) {
        dao.getAllRecordings()
    }

    // 插入录音
    suspend fun insertRecording(fileName: String, filePath: String, durationMs: Long,
                                transcription: String): Long = withContext(Dispatchers.IO) {
        // The transcription argument is stored in the transcription field.
        val recording = Recording(
            fileName = fileName,
            filePath = filePath,
            durationMs = durationMs,
            transcription = transcription
        )
        // The DAO's Long result becomes the value of withContext and is returned to the caller as
        // is.
        dao.insertRecording(recording)
    }

    // 根据 ID 获取录音
    suspend fun getRecordingById(id: Long): Recording? = withContext(Dispatchers.IO) {
        dao.getRecordingById(id)
    }

    // 更新
    suspend fun updateTranscription(id: Long, transcription: String): Int = withContext(Dispatchers.IO) {
        dao.updateTranscription(id, transcription)
    }

    // 删除录音
    suspend fun deleteRecordingById(id: Long): Int = withContext(Dispatchers.IO) {
        dao.deleteRecordingById(id)
    }

    // 删除所有录音
    suspend fun deleteAllRecordings(): Int = withContext(Dispatchers.IO) {
        dao.deleteAllRecordings()
    }
}
