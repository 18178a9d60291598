/*
 * Callback contract delivering either loaded AdData or an optional error message.
 */
package com.fentetix.common.factory

import com.fentetix.common.model.AdData

interface AdConfigCallBack {
    fun onSuccess(data: AdData)
    fun onError(msg: String?)
}
