/*
 * Receives a request's result, or a failure reduced to text.
 */
package com.fentetix.mod_tools.net

interface RequestCallback<T> {
    fun onFinish(result: T)

    fun onError(error: String)
}
