/*
 * Supplies a transformer for compose that subscribes upstream on the IO scheduler and delivers
 * emissions on the Android main thread, keeping network work off the UI thread.
 */
package com.fentetix.common.net

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxUtils {

    /**
     * 网络设置订阅开始于显示在io线程
     *
     *
     * setup subscribe:io thread
     * show:main thread
     *
     */
    @JvmStatic
    fun <T> mainSync(): ObservableTransformer<T, T> {
        return ObservableTransformer { observable ->
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
