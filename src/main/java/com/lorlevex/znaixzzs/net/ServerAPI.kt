package com.lorlevex.znaixzzs.net

import retrofit2.http.GET

/**
 * Retrofit service; its paths resolve against the base URL of the client that createFunc builds.
 */
interface ServerAPI {
    // 获取广告配置
    @GET("api/config/getAdConfig")
    fun getConfig();
}
