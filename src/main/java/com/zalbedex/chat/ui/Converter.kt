package com.zalbedex.chat.ui

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Word / Excel / PPT / TXT to PDF through [ConvertApi]; the callback runs on the main thread.
 */
object Converter {

    fun startConvert(type: String, filePath: String, callback: (success: Boolean, file: String?, message: String?) -> Unit) {
        MainScope().launch {
            val result = runCatching { ConvertApi.convert(type, filePath) }
            callback(result.isSuccess, result.getOrNull()?.absolutePath, result.exceptionOrNull()?.message)
        }
    }
}
