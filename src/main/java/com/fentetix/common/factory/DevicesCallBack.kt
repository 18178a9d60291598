/*
 * Gets the device id on success, or an error text that may be null.
 */
package com.fentetix.common.factory

interface DevicesCallBack {
    fun onSuccess(deviceId:String)
    fun onError(error:String?)
}
