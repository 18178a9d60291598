package com.zalbedex.chat.room

import android.content.Context
import android.os.Build
import android.provider.MediaStore
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppFileRepository(private val context: Context) {

    private val database: ChatDatabase =
        ChatDatabase.getDatabase(context)

    private val dao: AppFileDao =
        database.appFileDao()

    /**
     * Insert new file record into Room
     */
    suspend fun insertFile(
        fileName: String,
        filePath: String,
        fileSize: Long,
        fileType: String,
        fileExtension: String
    ): Long = withContext(Dispatchers.IO) {

        val appFile = AppFile(
            fileName = fileName,
            filePath = filePath,
            fileSize = fileSize,
            fileType = fileType,
            fileExtension = fileExtension
        )

        dao.insertFile(appFile)
    }


    /**
     * Get file entry using Room ID (Primary Key)
     */
    suspend fun getFileById(id: Long): AppFile? = withContext(Dispatchers.IO) {
        dao.getFileById(id)
    }

    /**
     * Get file entry using actual file path
     */
    suspend fun getFileByPath(filePath: String): AppFile? = withContext(Dispatchers.IO) {
        dao.getFileByPath(filePath)
    }

    // region - Delete File
    /**
     * Delete a file using Room primary id: removes the file on disk,
     * its MediaStore entry and the Room record.
     */
    suspend fun deleteFileById(id: Long): Int = withContext(Dispatchers.IO) {
        // The record is read first because its path and name are needed before the row is removed.
        val existing = dao.getFileById(id)
        if (existing != null) {
            val file = File(existing.filePath)
            if (file.exists()) {
                file.delete()
            }
            // From Android Q on, this matches the display name in the app's own gallery folder only.
            deleteFromMediaStore(existing.fileName)
        }
        // Returns the Room delete count; the disk file and MediaStore entry are handled before
        // this.
        dao.deleteFileById(id)
    }

    /**
     * Delete a file from Room using full file path.
     */
    suspend fun deleteFileByPath(filePath: String): Int = withContext(Dispatchers.IO) {
        // Only the Room row is removed; the file on disk and any MediaStore entry remain.
        dao.deleteFileByPath(filePath)
    }

    /**
     * Convenience: delete all doucments from Room.
     */
    suspend fun deleteDocuments(): Int = withContext(Dispatchers.IO) {
        // These type strings must match the ones written by the insert helpers.
        dao.deleteFilesByType("document")
    }

    /**
     * Convenience: delete all images from Room.
     */
    suspend fun deleteImages(): Int = withContext(Dispatchers.IO) {
        dao.deleteFilesByType("image")
    }

    /**
     * Delete every file record from Room.
     */
    suspend fun deleteAllFiles(): Int = withContext(Dispatchers.IO) {
        dao.deleteAllFiles()
    }
    // endregion

    // region - Query helpers
    /**
     * Return all documents present in Room.
     */
    suspend fun getDocuments(): List<AppFile> = withContext(Dispatchers.IO) {
        dao.getFilesByType("document")
    }

    /**
     * Return all images present in Room.
     */
    suspend fun getImages(): List<AppFile> = withContext(Dispatchers.IO) {
        dao.getFilesByType("image")
    }

    /**
     * Return all audio files present in Room.
     */
    suspend fun getAudios(): List<AppFile> = withContext(Dispatchers.IO) {
        dao.getFilesByType("audio")
    }

    /**
     * Quick count for documents currently tracked by Room.
     */
    suspend fun countDocuments(): Int = withContext(Dispatchers.IO) {
        dao.countByType("document")
    }

    /**
     * Quick count for images currently tracked by Room.
     */
    suspend fun countImages(): Int = withContext(Dispatchers.IO) {
        dao.countByType("image")
    }

    /**
     * Return every file currently tracked by Room.
     */
    suspend fun getAllFiles(): List<AppFile> = withContext(Dispatchers.IO) {
        dao.getAllFiles()
    }

    /**
     * Quick count for all files currently tracked by Room.
     */
    suspend fun countAll(): Int = withContext(Dispatchers.IO) {
        dao.countAll()
    }
    // endregion

    suspend fun insertDocument(name: String, path: String): Long {
        val file = java.io.File(path)
        // "Report.PDF" gives "pdf" and type "document"; an extension outside the list, such as
        // "zip", is stored as "other".
        val ext = file.extension.lowercase()

        return insertFile(
            fileName = name,
            filePath = path,
            fileSize = file.length(),
            fileType = when (ext) {
                "pdf", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "txt" -> "document"
                else -> "other"
            },
            fileExtension = ext
        )
    }

    suspend fun insertImage(name: String, path: String): Long {
        val file = java.io.File(path)
        val ext = file.extension.lowercase()

        return insertFile(
            fileName = name,
            filePath = path,
            fileSize = file.length(),
            fileType = "image",
            fileExtension = ext
        )
    }

    suspend fun insertAudio(name: String, path: String): Long {
        val file = java.io.File(path)
        val ext = file.extension.lowercase()

        return insertFile(
            fileName = name,
            filePath = path,
            fileSize = file.length(),
            fileType = "audio",
            fileExtension = ext
        )
    }

    /**
     * Rename a file, keeping its extension when the new name has none.
     */
    suspend fun renameFile(id: Long, newFileName: String): String? = withContext(Dispatchers.IO) {
        // An unknown id returns null before any file is touched, so callers can tell a missing
        // record from a completed rename.
        val existing = dao.getFileById(id) ?: return@withContext null

        val currentFile = File(existing.filePath)
        val currentExtension = currentFile.extension

        // Preserve extension automatically
        val finalFileName =
            if (newFileName.contains("."))
                // Any dot counts as carrying an extension: "notes.v2" stays as typed, while
                // "notes" for a current "a.pdf" becomes "notes.pdf".
                newFileName
            else if (currentExtension.isNotEmpty())
                "$newFileName.$currentExtension"
            else
                newFileName

        val newPath = "${currentFile.parentFile?.absolutePath}${File.separator}$finalFileName"
        val newFile = File(newPath)

        // Rename file physically
        if (currentFile.exists()) {
            if (!currentFile.renameTo(newFile)) return@withContext null
        }

        // Update Room record
        val updated = existing.copy(
            fileName = finalFileName,
            filePath = newPath,
            fileExtension = newFile.extension.lowercase(Locale.ROOT)
        )

        // The Room record is updated whether or not a file existed on disk; its extension comes
        // from the final name, lowercased with Locale.ROOT.
        dao.updateFile(updated)
        return@withContext finalFileName
    }

    /**
     * Tries to delete all MediaStore image entries with the given file name.
     */
    private fun deleteFromMediaStore(fileName: String) {
        // Errors are printed and swallowed so a MediaStore failure never stops the Room delete
        // that follows.
        try {
            val inAppFolder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            context.contentResolver.delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "${MediaStore.Images.Media.DISPLAY_NAME} = ?" + if (inAppFolder) " AND ${MediaStore.Images.Media.RELATIVE_PATH} = ?" else "",
                if (inAppFolder) arrayOf(fileName, "Pictures/WatermarkCamera/") else arrayOf(fileName)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
