/*
 * Reports whether feedback started, on both finish and error paths.
 */
package com.fentetix.common.interfaces

interface FeedbackCallback {
    fun onFinish(startFeedBack: Boolean)
    fun onError(startFeedBack: Boolean)
}
