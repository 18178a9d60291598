package com.fentetix.aliyun.net

import com.fentetix.aliyun.model.ReqAliyunOssStsModel
import com.fentetix.aliyun.model.STSModel
import com.fentetix.common.model.ResultBean
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * des: 服务端接口
 *
 */
interface ServerAPI {

    //获取阿里云oss sts
    @POST("api/oss/sts")
    fun getAliyunOssSTS(@Body req: ReqAliyunOssStsModel): Single<ResultBean<STSModel>>
}
