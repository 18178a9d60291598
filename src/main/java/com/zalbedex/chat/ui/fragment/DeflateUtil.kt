package com.zalbedex.chat.ui.fragment

import android.content.Context
import java.io.File
import java.util.zip.InflaterInputStream

/**
 * Unpacks the deflate-compressed assets (name ending in ".deflate") into the app's files folder,
 * once: a file already unpacked is left alone.
 */
object DeflateUtil {
    fun decompressFromAssets(context: Context) {
        val assets = context.assets
        for (name in assets.list("").orEmpty()) {
            if (!name.endsWith(".deflate")) continue
            val target = File(context.filesDir, name.removeSuffix(".deflate"))
            if (target.exists()) continue
            val partial = File(context.filesDir, target.name + ".part")
            InflaterInputStream(assets.open(name)).use { input ->
                partial.outputStream().use { input.copyTo(it) }
            }
            if (!partial.renameTo(target)) partial.delete()
        }
    }
}
