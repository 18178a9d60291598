/*
 * Gets an xEvent string on success, or an error text that may be null.
 */
package com.fentetix.common.factory

interface EventCallBack {
    fun onSuccess(xEvent:String)
    fun onError(error:String?)
}
