/*
 * Holds a Context and forwards ad submissions and error reports to a fresh AdEventFactory on each
 * call.
 */
package com.fentetix.common.factory

import android.content.Context

class AdLogEvent(private val ctx: Context) {
    fun submit(adType: String, adnName: String, ecpm: String, slotId: String, mediaId: String) {
        AdEventFactory.getInstance().submitEvent(ctx, adType, adnName, ecpm, slotId, mediaId)
    }

    fun onError(adType: String, errorCode: Int, errorMsg: String, slotId: String){
        AdEventFactory.getInstance().uploadError(ctx, adType, errorCode, errorMsg, slotId)
    }
}
