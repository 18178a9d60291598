/*
 * Sends ad-related reports to the backend through BaseRequestClient: a start event that returns a
 * device id, fire-and-forget ad submissions, and ad error uploads. Each report is assembled from
 * package name, channel, Umeng OAID and, for the first two, the version name and the "log_event"
 * string read from MMKV. Requests run on the IO scheduler and results are observed on the main
 * thread.
 */
package com.fentetix.common.factory

import android.content.Context
import com.fentetix.common.constant.Constant
import com.fentetix.common.manager.UmengManager
import com.fentetix.common.model.AppDevices
import com.fentetix.common.model.ResultBean
import com.fentetix.common.net.BaseRequestClient
import com.fentetix.common.net.bean.ErrorLog
import com.fentetix.common.net.bean.EventLog
import com.fentetix.common.net.bean.StartEventLog
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AdEventFactory {
    var TAG = "AdEvent"

    companion object {
        /**
         * Creates a new instance on every call; no shared instance is kept.
         */
        fun getInstance(): AdEventFactory {
            return AdEventFactory()
        }
    }

    fun startEvent(
        context: Context,
        adType: String,
        adnName: String,
        ecpm: String,
        slotId: String,
        mediaId: String,
        isAuto: Int,
        d: EventCallBack
    ) {
        val packageName = Constant.getPackageName(context)
        val channel = Constant.getChannel(context)
        val oaid = UmengManager.getUMOaid(context).toString()
        val androidId = Constant.getAndroidId(context).toString()
        val versionName = Constant.getVersionName(context)
        val logEvent = MmkvUtils.getString("log_event")
        val log = StartEventLog(
            packageName,
            channel,
            versionName,
            oaid,
            androidId,
            adType,
            ecpm,
            adnName,
            slotId,
            mediaId,
            isAuto,
            logEvent,
            2
        )
        // Inside onSuccess and onError below, d is the EventCallBack; only onSubscribe's own
        // parameter shadows that name.
        BaseRequestClient.baseServiceApi.startEvent(log)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ResultBean<AppDevices>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(bean: ResultBean<AppDevices>) {
                    // Code 200 with data stores the device id under "device_id" before calling
                    // back; 200 with null data, any other code, and transport failures all end in
                    // d.onError.
                    if (bean.code == 200) {
                        // 推送广告成功
                        bean.data?.let {
                            MmkvUtils.putString("device_id", it.deviceId)
                            d.onSuccess(it.deviceId)
                        } ?: d.onError(bean.msg)
                    } else {
                        // 错误回调
                        val errorR = bean.msg
                        MLog.i(TAG, "请求失败: $errorR")
                        d.onError(errorR)
                    }
                }

                override fun onError(error: Throwable) {
                    MLog.i(TAG, "data: $error")
                    d.onError(error.toString())
                }
            })
    }

    //广告数据提交
    fun submitEvent(context: Context, adType: String, adnName: String, ecpm: String, slotId: String, mediaId: String) {
        val packageName = Constant.getPackageName(context)
        val channel = Constant.getChannel(context)
        val oaid = UmengManager.getUMOaid(context).toString()
        val versionName = Constant.getVersionName(context)
        val logEvent = MmkvUtils.getString("log_event")
        val log = EventLog(
            packageName,
            channel,
            versionName,
            oaid,
            adType,
            ecpm,
            adnName,
            slotId,
            mediaId,
            0,
            logEvent
        )
        // Success is ignored and failures are only logged, so callers get no feedback.
        BaseRequestClient.baseServiceApi.submitEvent(log)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { error -> MLog.i(TAG, "submitEventError: $error") }
            )
    }

    fun uploadError(context: Context, adType: String, errorCode: Int, errorMsg: String, slotId: String) {
        val packageName = Constant.getPackageName(context)
        val channel = Constant.getChannel(context)
        val oaid = UmengManager.getUMOaid(context).toString()
        val log = ErrorLog(oaid, channel, packageName, adType, errorCode, errorMsg, slotId)
        // Same fire-and-forget pattern as submitEvent; the error log carries no version name or
        // log_event.
        BaseRequestClient.baseServiceApi.uploadError(log)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { error -> MLog.i(TAG, "adUploadError: $error") }
            )
    }

}
