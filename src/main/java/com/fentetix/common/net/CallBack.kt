/*
 * Adapts a Single of ResultBean to callbacks. A successful bean goes to onResult twice, first its
 * data and then the whole bean. A failed one goes to onError(msg, code), which shows msg as a
 * toast unless an override returns true.
 */
package com.fentetix.common.net

import com.fentetix.common.model.ResultBean
import com.hjq.toast.Toaster

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

abstract class CallBack<T> : SingleObserver<ResultBean<T>> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onSuccess(t: ResultBean<T>) {

        try {
            if (t.isSuccess()) {
                onResult(t.data)
                onResult(t)
            } else {
                if (!onError(t.msg, t.code)) {
                    showToast(t.msg)
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown by the onResult or onError overrides end here, so they never reach
            // the Rx chain.
            e.printStackTrace()
        }
    }

    open fun onResult(result: ResultBean<T>) {

    }

    /**
     * Transport and parsing failures arrive here and are ignored unless a subclass overrides this.
     */
    override fun onError(e: Throwable) {

    }

    fun showToast(msg: String) {
        Toaster.show(msg)
    }

    abstract fun onResult(data: T?)

    open fun onError(e: String, errorCode: Int): Boolean {
        return false
    }
}
