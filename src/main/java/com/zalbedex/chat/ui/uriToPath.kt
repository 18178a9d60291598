/*
 * Looks up a display name for a content Uri, then streams the Uri's bytes into a cache file of
 * that name and returns its path, all on the calling thread.
 */
package com.zalbedex.chat.ui

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Copies a picked content Uri into the cache directory and gives back the copy's path.
 */
object uriToPath {

    fun copyFileToCacheAsync(uri: Uri, context: Context): String {
        // Fallback name, kept when the query returns null, has no rows, or lacks a DISPLAY_NAME
        // column.
        var fileName = "file_${System.currentTimeMillis()}"
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (cursor.moveToFirst() && nameIndex >= 0) {
                // File(...).name keeps only the last path segment, so a provider name like a/b.pdf
                // lands as cacheDir/b.pdf; an existing file of that name is overwritten below.
                fileName = File(cursor.getString(nameIndex)).name
            }
        }
        val file = File(context.cacheDir, fileName)
        // If openInputStream returns null nothing is written, yet the path is still returned.
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        }
        return file.absolutePath
    }
}
