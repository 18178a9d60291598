/*
 * Ad load and reward events. Every method defaults to doing nothing, so implementers override only
 * what they need.
 */
package com.fentetix.common.interfaces

interface AdRewardLoadCallBack {
    fun onStart() {}
    fun onStart(placementId: String? = null) {}
    fun onFinish() {}
    fun onError(errorInfo: String?) {}
    fun onSkip() {}
    fun onRewardArrived() {}
}
