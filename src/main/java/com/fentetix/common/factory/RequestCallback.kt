/*
 * Gets a typed result, or an error text that is never null.
 */
package com.fentetix.common.factory

interface RequestCallback<T> {
    fun onFinish(result:T)
    fun onError(error:String)
}
