/*
 * Obtains an access token and runs image classification through the services in RequestClient,
 * reporting each outcome to a RequestCallback. getAccessToken first needs an OAID. A value stored
 * in MMKV is used directly; otherwise the calling thread blocks until the Umeng SDK hands one
 * over, and only then is the token request sent. ocrFruitsVegetables picks one of four
 * classification endpoints by a numeric type and passes on the result list. Network work runs on
 * the io scheduler and results are observed on the Android main thread.
 */
package com.fentetix.mod_tools.net

import android.content.Context
import android.util.Log

import com.fentetix.common.constant.Constant
import com.fentetix.common.utils.MmkvUtils
import com.fentetix.mod_tools.net.bean.OcrBran
import com.fentetix.mod_tools.net.bean.OcrResultBean
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.listener.OnGetOaidListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class RequestFactory {
    fun getAccessToken(context: Context, requestCallback: RequestCallback<String>) {
        val packageName = Constant.getPackageName(context)
        val channel = Constant.getChannel(context)
        // An empty stored OAID triggers the wait below; a non-empty one is sent unchanged.
        var oAID = MmkvUtils.getString("OAID", "")
        if (oAID.isEmpty()) {
            // Wait for the OAID from the Umeng SDK
            val latch = CountDownLatch(1)
            // A one-slot array holds the id the listener delivers; it is read only after the latch
            // opens.
            val oaid = arrayOf<String?>(null)
            UMConfigure.getOaid(context.applicationContext,
                object : OnGetOaidListener {
                    override fun onGetOaid(id: String?) {
                        oaid[0] = id
                        // Counting down from 1 releases the await below. The await has no timeout,
                        // so if the listener never runs the calling thread keeps waiting.
                        latch.countDown()
                    }
                }
            )
            try {
                // An interruption restores the interrupt flag and reports an error without making
                // the request.
                latch.await()
            } catch (e: InterruptedException) {
                e.printStackTrace()
                Thread.currentThread().interrupt()
                requestCallback.onError(e.toString())
                return
            }
            // A null id becomes the text "null" through string concatenation, and that text is
            // sent as the oaid. The id is not written back to MMKV here, so each call with an
            // empty stored OAID waits again.
            oAID = oaid[0] + ""
        }

        // Both subscribe lambdas run on the main thread, so callers may touch UI from either one.
        RequestClient.baseServiceApi.getAccessToken(packageName, channel, oAID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // If data or access_token is null, onError is called instead of onFinish.
                val token = it.data?.access_token
                if (token == null) requestCallback.onError("access_token missing in response") else requestCallback.onFinish(token)
            }, {
                requestCallback.onError(it.toString())
            })
    }

    /**
     * type selects the endpoint: 1 plant, 2 animal, 3 ingredient, 4 car. Any other value sends
     * nothing and never calls requestCallback. ima is sent as the image form field and
     * access_token as the query parameter.
     */
    fun ocrFruitsVegetables(access_token: String, type: Int, ima: String, requestCallback: RequestCallback<List<OcrBran>>) {
        // Set in whichever success lambda runs, then handed straight to onFinish.
        var items: List<OcrBran>
        when (type) {
            1 -> {
                RequestClient.instanceOcr.ocrPlant(access_token, ima, 6, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        Log.d("OCR_Response", "植物识别返回: $it")
                        // A response whose result is null yields an empty list, so onFinish gets a
                        // list rather than null.
                        items = it.result ?: emptyList()
                        requestCallback.onFinish(items)
                    }, {
                        Log.e("OCR_Error", "植物识别错误: $it")
                        requestCallback.onError(it.toString())
                    })
            } 2 -> {
                RequestClient.instanceOcr.ocrAnimal(access_token, ima, 6, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The animal and ingredient branches log success and error under
                        // OCR_Request. The plant and car branches use OCR_Response and OCR_Error.
                        Log.d("OCR_Request", "动物识别返回: $it")
                        items = it.result ?: emptyList()
                        requestCallback.onFinish(items)
                    }, {
                        Log.e("OCR_Request", "动物识别错误: $it")
                        requestCallback.onError(it.toString())
                    })
            } 3 -> {
                RequestClient.instanceOcr.ocrFruitsVegetables(access_token, ima, 6, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        Log.d("OCR_Request", "果蔬识别返回: $it")
                        items = it.result ?: emptyList()
                        requestCallback.onFinish(items)
                    }, {
                        Log.e("OCR_Request", "果蔬识别错误: $it")
                        requestCallback.onError(it.toString())
                    })
            } 4 -> {
                RequestClient.instanceOcr.ocrCar(access_token, ima, 6, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        Log.d("OCR_Response", "车辆识别返回: $it")
                        items = it.result ?: emptyList()
                        requestCallback.onFinish(items)
                    }, {
                        Log.e("OCR_Error", "车辆识别错误: $it")
                        requestCallback.onError(it.toString())
                    })
            }
        }
    }

    /**
     * The handlers take the list holder and the bean untyped, so their contents are checked only
     * by the casts in deliver.
     */
    companion object {
        /** The success branches of [ocrFruitsVegetables]: log, keep the list in [items], hand it on. */
        @JvmStatic
        fun handlePlantResult(items: Ref.ObjectRef<*>, callback: RequestCallback<List<OcrBran>>, bean: OcrResultBean<*>?) =
            deliver("OCR_Response", "植物识别返回", items, callback, bean)

        /**
         * Follows the same path as handlePlantResult, logging under OCR_Request.
         */
        @JvmStatic
        fun handleAnimalResult(items: Ref.ObjectRef<*>, callback: RequestCallback<List<OcrBran>>, bean: OcrResultBean<*>?) =
            deliver("OCR_Request", "动物识别返回", items, callback, bean)

        @JvmStatic
        fun handleFruitsVegetablesResult(items: Ref.ObjectRef<*>, callback: RequestCallback<List<OcrBran>>, bean: OcrResultBean<*>?) =
            deliver("OCR_Request", "果蔬识别返回", items, callback, bean)

        @JvmStatic
        fun handleCarResult(items: Ref.ObjectRef<*>, callback: RequestCallback<List<OcrBran>>, bean: OcrResultBean<*>?) =
            deliver("OCR_Response", "车辆识别返回", items, callback, bean)

        @Suppress("UNCHECKED_CAST")
        private fun deliver(tag: String, label: String, items: Ref.ObjectRef<*>, callback: RequestCallback<List<OcrBran>>, bean: OcrResultBean<*>?) {
            Log.d(tag, "$label: $bean")
            // A null bean or a null result gives an empty list. For example, bean = null stores
            // emptyList into items and calls onFinish(emptyList). The cast is unchecked, so an
            // element of another type only fails when it is read as OcrBran.
            val list = (bean?.result ?: emptyList<OcrBran>()) as List<OcrBran>
            (items as Ref.ObjectRef<List<OcrBran>>).element = list
            callback.onFinish(list)
        }
    }
}
