/*
 * Posts a caller-built request body to a full, caller-given URL with an Authorization header and
 * returns the raw body as a Single.
 */
package com.zalbedex.chat.net

import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface BaiduAIAPi {
    @POST
    fun postRequest(
        @Url url: String,
        @Header("Authorization") token:String,
        @Body body: RequestBody
    ): Single<ResponseBody>
}
