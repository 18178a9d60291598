/*
 * Holds process-wide Retrofit services, each built on first access and then reused: two server
 * APIs from BaseRequestClient, a chat-completion API and a file-conversion API. The latter two
 * read their base URL from MmkvUtils only at that first access, so a later change to a stored URL
 * takes effect only in a new process.
 */
package com.zalbedex.chat.net

import com.fentetix.common.net.BaseRequestClient
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RequestClient {

    /**
     * Default base URL, passed to MmkvUtils when no qianfanUrl value is stored.
     */
    const val BAIDU_AI_URL = "https://qianfan.baidubce.com/"

    const val BAIDU_AI_QUERY = "v2/chat/completions"

    /**
     * Both services implement ServerAPI, but each is built by a different BaseRequestClient
     * factory with a different base URL.
     */
    val baseServiceApi by lazy { BaseRequestClient.create(BaseRequestClient.BASE_URL, ServerAPI::class.java) }
    val funcBaseApi by lazy { BaseRequestClient.createFunc(BaseRequestClient.FUNC_BASE_URL, ServerAPI::class.java) }
    /**
     * aiOkHttpClient is declared below, but it is lazy too, so it already exists when this
     * initializer runs.
     */
    val baiduAIAPi: BaiduAIAPi by lazy {
        // The RxJava2 adapter lets postRequest return a Single.
        val retrofit = Retrofit.Builder()
            .baseUrl(com.fentetix.common.utils.MmkvUtils.getString("qianfanUrl", BAIDU_AI_URL))
            .client(aiOkHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        retrofit.create(BaiduAIAPi::class.java)
    }

    /**
     *  网络工具：PDF & Word 文件转换
     */
    val fileConvertAPI: FileConvertAPI by lazy {
        val okHttpClient = okhttp3.OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                // BODY logs full request and response bodies, and redactHeader masks the
                // Authorization value in those logs.
                level = HttpLoggingInterceptor.Level.BODY
                redactHeader("Authorization")
            })
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(com.fentetix.common.utils.MmkvUtils.getString("fileConvertUrl", "https://jmwjzhwjzh.market.alicloudapi.com/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        retrofit.create(FileConvertAPI::class.java)
    }

    /**
     * Only the chat-completion service uses this client. Its 120-second read timeout is double the
     * file-conversion client's 60 seconds.
     */
    private val aiOkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

}
