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

    /** The tool screens' pre-send check of a prompt: the same api/sensitive/check request. */
    @GET("api/sensitive/check")
    fun sendPrompt(
        @Query("text") text:String
    ):Single<ResultBean<SensitiveCheckData>>

    /** The text chat's pre-send check of the user's message: the same api/sensitive/check request. */
    @GET("api/sensitive/check")
    fun postText(
        @Query("text") text:String
    ):Single<ResultBean<SensitiveCheckData>>

    /** Server-side history of a voice chat session: one map (botId, query, answer, feedback) per turn. */
    @GET("api/chat/history")
    fun fetchChatHistory(
        @Query("session_id") sessionId:String
    ):Single<ResultBean<List<Map<String, String>>>>

}
