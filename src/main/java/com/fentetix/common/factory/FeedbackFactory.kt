/*
 * Sends user feedback through baseServiceApi together with the package name, channel and OAID. The
 * request runs on the io scheduler and reports to a FactoryCallBack on the main thread. onSuccess
 * is called only for code 200. Otherwise onError gets the code, or the throwable's text.
 */
package com.fentetix.common.factory

import android.annotation.SuppressLint
import android.content.Context
import com.fentetix.common.constant.Constant
import com.fentetix.common.manager.UmengManager
import com.fentetix.common.net.BaseRequestClient
import com.fentetix.common.net.bean.Feedback
import com.fentetix.common.utils.MLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FeedbackFactory {
    var TAG = "FeedbackFactory"

    /**
     * The Disposable is dropped, so the submission can't be cancelled once it has started.
     */
    @SuppressLint("CheckResult")
    fun submit(context: Context,mobile: String ,content: String,fc: FactoryCallBack){
        val pkName = Constant.getPackageName(context)
        val channel = Constant.getChannel(context)
        val oaId = UmengManager.getUMOaid(context).toString()
        val deviceInfoBean = Feedback(
            pkName, channel, oaId, mobile, content
        )

        BaseRequestClient.baseServiceApi
            .submitFeedback(deviceInfoBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only code 200 reaches onSuccess. Any other code, or a null response, is
                // reported to onError.
                if (it?.code == 200) {
                    fc.onSuccess()
                } else {
                    fc.onError("code: ${it?.code}")
                }
            }, { handleFeedbackError(this, fc, it) })

    }

    /**
     * JvmStatic lets Java callers use the handler, and the factory argument supplies its TAG for
     * the log line.
     */
    companion object {
        /** A failed submission. */
        @JvmStatic
        fun handleFeedbackError(factory: FeedbackFactory, fc: FactoryCallBack, throwable: Throwable) {
            MLog.d(factory.TAG, "data: $throwable")
            fc.onError(throwable.toString())
        }
    }
}
