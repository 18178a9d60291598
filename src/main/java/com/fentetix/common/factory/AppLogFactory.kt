/*
 * Collects app and device details from the Context, Build fields and stored MmkvUtils values,
 * wraps them in request beans and uploads them through BaseRequestClient.baseServiceApi. Each
 * upload runs on the RxJava io scheduler and delivers its result on the Android main thread.
 * appTime and deviceInfo only log a failure. deviceAppInfo also passes its result to a
 * DevicesCallBack. getNetType is shared by the two device uploads to classify the active network.
 */
package com.fentetix.common.factory

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import com.fentetix.common.constant.Constant
import com.fentetix.common.manager.UmengManager
import com.fentetix.common.net.BaseRequestClient
import com.fentetix.common.net.bean.AppTime
import com.fentetix.common.net.bean.DeviceInfoData
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils
import com.fentetix.common.utils.ProxyCheckUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class AppLogFactory {

    /**
     * Tag for every log line here; it is a var, so each instance can change it.
     */
    var TAG = "AppLog"

    companion object {

        /**
         * The getter runs on every read, so each access to instance builds a new AppLogFactory
         * rather than returning a shared one.
         */
        val instance: AppLogFactory
            get() = AppLogFactory()
    }

    /**
     * Each call creates a new random UUID as the event id, so two calls with the same status are
     * sent as separate events.
     */
    fun appTime(context: Context, status: Int) {
        val pkName = Constant.getPackageName(context)
        val channel = Constant.getChannel(context)
        // If the value is null, Kotlin's toString() gives the text "null" instead of throwing, so
        // the bean always gets a string.
        val oaId = UmengManager.getUMOaid(context).toString()
        val androidId = Constant.getAndroidId(context).toString()
        val version = Constant.getVersionName(context)
        val eventId: UUID = UUID.randomUUID()

        val appTimeBean = AppTime(
            oaId, channel, pkName, version, androidId, eventId.toString(), status
        )
        // The catch only sees exceptions thrown while the request is built or subscribed; errors
        // raised on the stream go to the error consumer instead.
        try {
            BaseRequestClient.baseServiceApi
                .uploadAppTime(appTimeBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only code 200 counts as success, and the caller is told about neither
                    // outcome.
                    if (it.code != 200) {
                        MLog.i(TAG, "请求失败: ${it.msg}")
                    }
                }, {
                    MLog.d(TAG, "time_error: $it")
                })
        } catch (e: Exception) {
            MLog.d(TAG, "data: $e")
        }
    }

    /**
     * The Disposable from subscribe is dropped, so this request can't be cancelled from here.
     */
    @SuppressLint("CheckResult")
    fun deviceAppInfo(context: Context, d: DevicesCallBack) {
        val pkName = Constant.getPackageName(context)
        val channel = Constant.getChannel(context)
        val oaId = UmengManager.getUMOaid(context).toString()
        val androidId = Constant.getAndroidId(context).toString()
        val version = Constant.getVersionName(context)
        val brand = Build.BRAND
        val model = Build.MODEL
        val sdkVersion = Build.VERSION.RELEASE
        val netWorkType = getNetType(context)
        val isProxy = ProxyCheckUtils.get(context).isProxyEnvironment(context)
        var xEvent = MmkvUtils.getString("log_event")
        val uuid = MmkvUtils.getString("dUid")
        val deviceInfoBean = DeviceInfoData(
            oaId, channel, pkName, version, androidId, brand, sdkVersion, model, netWorkType,
            isProxy.isProxy.toString(), isProxy.reasons.joinToString(), xEvent, uuid
        )
        MLog.d(TAG, "app_device_info:$deviceInfoBean")
        BaseRequestClient.baseServiceApi
            .uploadDeviceAppInfo(deviceInfoBean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The server message may be null, which onError accepts.
                    if (it.code != 200) {
                        MLog.i(TAG, "请求失败: ${it.msg}")
                        d.onError(it.msg)
                    } else {
                        // A 200 response with null data goes to onError with the server message.
                        it.data?.let { data -> d.onSuccess(data.deviceId) } ?: d.onError(it.msg)
                    }
                },
                { Log.d(TAG, "device_error: $it"); d.onError(it.toString()) }
            )
    }

    @SuppressLint("CheckResult")
    fun deviceInfo(context: Context) {
        val pkName = Constant.getPackageName(context)
        val channel = Constant.getChannel(context)
        val oaId = UmengManager.getUMOaid(context).toString()
        val androidId = Constant.getAndroidId(context).toString()
        val version = Constant.getVersionName(context)
        val brand = Build.BRAND
        val model = Build.MODEL
        val sdkVersion = Build.VERSION.RELEASE
        val netWorkType = getNetType(context)
        val uuid = MmkvUtils.getString("dUid")
        val isProxy = ProxyCheckUtils.get(context).isProxyEnvironment(context)
        // dUid is passed by name, so the xEvent slot before it takes DeviceInfoData's default
        // value instead of the stored "log_event" value.
        val deviceInfoBean = DeviceInfoData(
            oaId, channel, pkName, version, androidId, brand, sdkVersion, model,
            netWorkType, isProxy.isProxy.toString(), isProxy.reasons.joinToString(), dUid = uuid
        )
        try {
            BaseRequestClient.baseServiceApi
                .uploadDeviceInfo(deviceInfoBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code != 200) {
                        MLog.i(TAG, "请求失败: ${it.msg}")
                    }
                }, {
                    MLog.d(TAG, "device_error: $it")
                })
        } catch (e: Exception) {
            MLog.d(TAG, "data: $e")
        }
    }

    /**
     * Returns "unknown" when there is no active network or no capabilities for it. Transports are
     * checked in the order wifi, cellular, ethernet, so a network that reports both wifi and
     * cellular is labelled "wifi".
     */
    private fun getNetType(context: Context): String {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return "unknown"
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return "unknown"
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "unknown"
        }
    }
}
