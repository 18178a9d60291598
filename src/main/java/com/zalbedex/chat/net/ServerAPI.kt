package com.zalbedex.chat.net

import com.fentetix.common.model.ResultBean
import com.zalbedex.chat.bean.BdToken
import com.zalbedex.chat.bean.SensitiveCheckData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface ServerAPI {


    /**
     * Every query value is a non-null String, so callers must pass an empty string instead of
     * null.
     */
    @GET("api/third/baiduAIToken")
    fun getBaiduToken(
        @Query("pkg_name") pkgName:String,
        @Query("channel") channel:String,
        @Query("oaid") oaid:String,
    ):Single<ResultBean<BdToken>>

    @GET("api/sensitive/check")
    fun checkSensitive(
        @Query("text") text:String
    ):Single<ResultBean<SensitiveCheckData>>


}
