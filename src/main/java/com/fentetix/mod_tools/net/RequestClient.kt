/*
 * Holds the module's network clients as process-wide singletons. baseServiceApi comes from
 * BaseRequestClient and is built lazily, once. instanceOcr is built here, also lazily, on an
 * OkHttp client that logs every response; its base URL is read from MMKV under imageClassifyUrl,
 * with a default. pdfServerAPI builds a new WatermarkServerAPI on every read, taking its host from
 * MMKV under pic2pdfUrl.
 */
package com.fentetix.mod_tools.net

import android.util.Log

import com.fentetix.common.net.BaseRequestClient

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RequestClient {
    val baseServiceApi: ApiService by lazy { BaseRequestClient.create(ApiService::class.java) }


    //Retrofit2 + Okhttp + 拦截器
    /**
     * 自定义拦截器打印日志
     */
    val rawResponseInterceptor: Interceptor = Interceptor { chain ->
        val request = chain.request()
        val response = chain.proceed(request)

        // peekBody copies the body, so the original stream stays readable for Retrofit's
        // converters. Long.MAX_VALUE sets no cap, so a large body is buffered whole for logging.
        val rawResponse = response.peekBody(Long.MAX_VALUE)

        // The query is left out because it carries the access token
        Log.d("Raw_Http_Response", "URL: ${request.url.newBuilder().query(null).build()}")
        Log.d("Raw_Http_Response", "Status: ${response.code} ${response.message}")
        Log.d("Raw_Http_Response", "Body: ${rawResponse.string()}")

        response
    }
    val client = OkHttpClient.Builder()
        .addInterceptor(rawResponseInterceptor)
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build()
    /**
     * The MMKV value is read once, at first use, so a later change to imageClassifyUrl has no
     * effect on this instance.
     */
    val instanceOcr: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(com.fentetix.common.utils.MmkvUtils.getString("imageClassifyUrl", "https://aip.baidubce.com/rest/2.0/image-classify/v1/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    val pdfServerAPI:WatermarkServerAPI
        get() {
            // Built anew on each access, so every read picks up the current pic2pdfUrl.
            return BaseRequestClient.create(com.fentetix.common.utils.MmkvUtils.getString("pic2pdfUrl", "https://pic2pdf.market.alicloudapi.com"),WatermarkServerAPI::class.java)
        }
}
