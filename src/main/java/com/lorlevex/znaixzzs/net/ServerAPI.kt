/*
 * Declares this app's endpoints; getConfig fetches the ad configuration as an RxJava Single.
 */
package com.lorlevex.znaixzzs.net

import com.fentetix.common.model.AdConfigModel
import com.fentetix.common.model.ResultBean
import io.reactivex.Single
import retrofit2.http.GET

interface ServerAPI {
    // 获取广告配置
    @GET("api/config/getAdConfig")
    fun getConfig(): Single<ResultBean<AdConfigModel>>
}
