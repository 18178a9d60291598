/*
 * Declares the Retrofit endpoints used by the tools module, each returning an RxJava Single. One
 * endpoint fetches an access token for the app's package, channel and OAID. Four endpoints post a
 * form-encoded image for classification, with that token as a query parameter. The four share one
 * signature and result type and differ only in path. All paths are relative, so the base URL of
 * the Retrofit instance that creates this interface decides the host.
 */
package com.fentetix.mod_tools.net

import com.fentetix.common.model.ResultBean
import com.fentetix.mod_tools.net.bean.Access
import com.fentetix.mod_tools.net.bean.OcrBran
import com.fentetix.mod_tools.net.bean.OcrResultBean

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /**
     * RequestFactory reads data?.access_token from the ResultBean and reports a null token as an
     * error.
     */
    @GET("api/third/baiduAccessKey")
    fun getAccessToken(
        @Query("pkg_name") packageName: String,
        @Query("channel") channel: String,
        @Query("oaid") oaid: String): Single<ResultBean<Access>>

    /**
     * The image goes in the form body and the token in the query string. RequestFactory passes
     * top_num 6 and baike_num 1 explicitly, matching these defaults.
     */
    @FormUrlEncoded
    @POST("animal")
    fun ocrAnimal(@Query("access_token") accessToken: String,
                  @Field("image") image: String,
                  @Field("top_num") topNum: Int = 6,
                  @Field("baike_num") baikeNum: Int = 1): Single<OcrResultBean<OcrBran>>

    @FormUrlEncoded
    @POST("plant")
    fun ocrPlant(@Query("access_token") accessToken: String,
                 @Field("image") image: String,
                 @Field("top_num") topNum: Int = 6,
                 @Field("baike_num") baikeNum: Int = 1): Single<OcrResultBean<OcrBran>>

    @FormUrlEncoded
    @POST("classify/ingredient")
    fun ocrFruitsVegetables(@Query("access_token") accessToken: String,
                            @Field("image") image: String,
                            @Field("top_num") topNum: Int = 6,
                            @Field("baike_num") baikeNum: Int = 1): Single<OcrResultBean<OcrBran>>

    @FormUrlEncoded
    @POST("car")
    fun ocrCar(@Query("access_token") accessToken: String,
               @Field("image") image: String,
               @Field("top_num") topNum: Int = 6,
               @Field("baike_num") baikeNum: Int = 1): Single<OcrResultBean<OcrBran>>
}
