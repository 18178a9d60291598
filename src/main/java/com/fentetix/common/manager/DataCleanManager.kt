/*
 * Measures and empties the internal and external cache directories, skipping either one that is
 * null.
 */
package com.fentetix.common.manager

import android.content.Context
import java.io.File
import java.util.Locale

/**
 * Size and clearing of the app's cache folders (internal and external cache).
 */
object DataCleanManager {

    private fun cacheDirs(context: Context?): List<File> =
        listOfNotNull(context?.cacheDir, context?.externalCacheDir)

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()

    fun getTotalCacheSize(context: Context?): String {
        val bytes = cacheDirs(context).sumOf { sizeOf(it) }
        // For example, 1536 bytes is 1.5 KB and prints "1.50KB", while 500 bytes is under 1 KB and
        // prints "0K". Locale.US keeps the decimal point a dot.
        val kb = bytes / 1024.0
        return when {
            kb < 1 -> "0K"
            kb < 1024 -> String.format(Locale.US, "%.2fKB", kb)
            kb < 1024 * 1024 -> String.format(Locale.US, "%.2fMB", kb / 1024)
            else -> String.format(Locale.US, "%.2fGB", kb / 1024 / 1024)
        }
    }

    fun clearAllCache(context: Context?): Boolean {
        var cleared = context != null
        for (dir in cacheDirs(context)) {
            // deleteRecursively runs before the &&, so every entry is tried even after a failure.
            // The folders themselves stay, and any failure or a null context makes the result
            // false.
            dir.listFiles()?.forEach { cleared = it.deleteRecursively() && cleared }
        }
        return cleared
    }
}
