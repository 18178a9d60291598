/*
 * Splash ad callbacks. Finish reports an id and a numeric platform type.
 */
package com.fentetix.common.interfaces

interface SplashAdCallBack {
    fun onStart()

    fun onFinish(id: String, platformType: Int)

    fun onError(errorInfo: String?)

}
