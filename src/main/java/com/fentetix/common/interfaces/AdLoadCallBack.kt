/*
 * Receives start, finish and error notices for an ad load.
 */
package com.fentetix.common.interfaces

interface AdLoadCallBack {

    fun onStart()

    fun onFinish()

    fun onError(errorInfo: String?)

}
