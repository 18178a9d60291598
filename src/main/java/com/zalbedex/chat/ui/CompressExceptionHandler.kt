/*
 * Handles an uncaught exception from the compression coroutine by logging its message, closing the
 * loading dialog and showing the failure message in a toast.
 */
package com.zalbedex.chat.ui

import com.fentetix.common.ext.showToast
import com.fentetix.common.utils.MLog
import com.zalbedex.chat.ui.dialog.LoadingDialog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key is passed in. Giving it CoroutineExceptionHandler's key lets coroutines find this
 * element as their exception handler.
 */
internal class CompressExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        MLog.e("PhotoKBActivity", "压缩过程发生异常: ${exception.message}")
        LoadingDialog.dismiss()
        "压缩失败：${exception.message}".showToast()
    }
}
