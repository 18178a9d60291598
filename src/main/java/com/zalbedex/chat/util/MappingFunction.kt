/*
 * Adapts an action into an RxJava Function and chooses by logType how to call it. For 0 or 2 the
 * action is invoked as an UnauthorizedRetryHandler on a Throwable. For any other value it is
 * invoked as a ChatResponseHandler on a ResponseBody. A mismatched action or input throws
 * ClassCastException.
 */
package com.zalbedex.chat.util

import io.reactivex.SingleSource

class MappingFunction<T, R>(
    private val logType: Int,
    private val action: T.() -> R
) : io.reactivex.functions.Function<T, R> {

    override fun apply(input: T): R {
        return when (logType) {
            0, 2 -> (action as UnauthorizedRetryHandler).invoke(input as Throwable) as SingleSource<*> as R
            else -> (action as ChatResponseHandler).invoke(input as okhttp3.ResponseBody) as String as R
        }
    }
}
