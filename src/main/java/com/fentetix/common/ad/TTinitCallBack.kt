/*
 * Receives the SDK start outcome; onInitStart has an empty default.
 */
package com.fentetix.common.ad

interface TTinitCallBack {
    fun onSuccess()

    fun onInitStart() {}

    fun onError(msg: String?)
}
