/*
 * Fetches app info, ad config, feature switches and feedback config from the backend with RxJava.
 * Each request runs on the io scheduler and delivers to its callback on the main thread, and a
 * transport error reaches callback.onError as the throwable's text. The ad and feature answers are
 * written to MMKV before their callback's onSuccess, so MMKV holds the new values by then. The
 * device values sent along (isBlackCheck, OAID or device ID, and the user ID when logged in) are
 * read fresh from MmkvUtils on each call.
 */
package com.fentetix.common.factory

import android.annotation.SuppressLint
import android.content.Context
import com.fentetix.common.constant.Constant
import com.fentetix.common.model.AdData
import com.fentetix.common.model.AppInfoBean
import com.fentetix.common.model.FeedbackConfigBean
import com.fentetix.common.model.ResultBean
import com.fentetix.common.net.BaseRequestClient
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * Reads the start-up configs from the backend and keeps them in MMKV: the ad SDK's app id and
 * name, the ad switches ("isShowAllAd", "isBlack"), one AdItem per scene alias and "func_<alias>".
 */
class PreConfigFactory(private val context: Context) {

    private val TAG = "PreConfigFactory"

    /**
     * Defaults to "0" until a check result has been stored under "isBlackCheck".
     */
    private fun isBlackCheck(): String = MmkvUtils.getString("isBlackCheck", "0")

    private fun isVpn(): String = if (MmkvUtils.getBoolean("isOpenVpn")) "1" else "0"

    /**
     * Null when not logged in; otherwise the user ID as text.
     */
    private fun userId(): String? = if (MmkvUtils.isLogin) MmkvUtils.userId.toString() else null

    @SuppressLint("CheckResult")
    fun getAppInfo(pkg: String, channel: String, version: String, callback: RequestCallback<AppInfoBean>) {
        val factoryRef = Ref.ObjectRef<PreConfigFactory>()
        factoryRef.element = this
        BaseRequestClient.baseServiceApi
            .getAppInfo(pkg, channel, version, isBlackCheck())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ CallbackDispatcher(1, callback, factoryRef).invoke(it) }, { callback.onError(it.toString()) })
    }

    @SuppressLint("CheckResult")
    fun getAdConfig(callback: AdConfigCallBack) {
        BaseRequestClient.baseServiceApi
            .getAdConfig(
                Constant.getPackageName(context), Constant.getChannel(context), Constant.getVersionName(context),
                MmkvUtils.deviceId, Constant.getAndroidId(context).toString(), isVpn(), isBlackCheck(), userId()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val data = result.data
                // A reply that reports failure or carries no data goes to onError with the
                // server's msg and nothing is saved, so MMKV keeps the previous ad config.
                if (!result.isSuccess() || data == null) {
                    callback.onError(result.msg)
                    return@subscribe
                }
                saveAdConfig(data)
                callback.onSuccess(data)
            }, { callback.onError(it.toString()) })
    }

    private fun saveAdConfig(data: AdData) {
        MmkvUtils.putString("adAppId", data.appInfo.csjAppId.toString())
        MmkvUtils.putString("adAppName", data.appInfo.appName)
        MmkvUtils.putAppIcpNum(data.appInfo.appIcpNum)
        MmkvUtils.putBoolean("isShowAllAd", data.adAllStatus)
        MmkvUtils.putInt("isBlack", data.isBlack)
        // Each ad item is stored under its own scene alias. Two items sharing an alias leave only
        // the later one, and aliases absent from this answer keep whatever was saved before.
        for (item in data.adList) {
            MmkvUtils.putObject(item.scene_alias, item)
        }
        MLog.d(TAG, "ad config saved: ${data.adList.size} scenes")
    }

    @SuppressLint("CheckResult")
    fun getFuncConfig(callback: FactoryCallBack) {
        BaseRequestClient.funcBaseApi
            .getFuncConfig(
                Constant.getPackageName(context), Constant.getChannel(context), Constant.getVersionName(context),
                MmkvUtils.OAID, Constant.getAndroidId(context).toString(), isBlackCheck(), userId()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val data = result.data
                if (!result.isSuccess() || data == null) {
                    callback.onError(result.msg)
                    return@subscribe
                }
                for (item in data.list) {
                    // Only status 1 turns a feature on; 0 or any other value stores false.
                    MmkvUtils.putFuncConfig(item.sceneAlias, item.status == 1)
                }
                callback.onSuccess()
            }, { callback.onError(it.toString()) })
    }

    @SuppressLint("CheckResult")
    fun getFeedbackConfig(callback: RequestCallback<FeedbackConfigBean>) {
        BaseRequestClient.baseServiceApi
            .getFeedbackConfig(Constant.getPackageName(context), Constant.getChannel(context), MmkvUtils.OAID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ CallbackDispatcher(2, callback, this).invoke(it) }, { callback.onError(it.toString()) })
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        private fun <T> deliver(callback: RequestCallback<*>, result: ResultBean<*>) {
            val data = result.data
            // Success needs both isSuccess and non-null data; a success flag with null data is
            // reported through onError with msg.
            if (result.isSuccess() && data != null) {
                (callback as RequestCallback<T>).onFinish(data as T)
            } else {
                callback.onError(result.msg)
            }
        }

        fun onAppInfoResult(callback: RequestCallback<*>, factoryRef: Ref.ObjectRef<*>, result: ResultBean<*>) {
            deliver<AppInfoBean>(callback, result)
        }

        fun onFeedbackConfigResult(callback: RequestCallback<*>, factory: PreConfigFactory, result: ResultBean<*>) {
            deliver<FeedbackConfigBean>(callback, result)
        }
    }
}
