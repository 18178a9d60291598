/*
 * Signals success with no data, or an error text that may be null.
 */
package com.fentetix.common.factory

interface FactoryCallBack {
    fun onSuccess()
    fun onError(error:String?)
}
