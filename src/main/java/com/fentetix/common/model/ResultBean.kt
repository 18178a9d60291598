/*
 * Gson-mapped HTTP response wrapper holding a status code, a nullable payload and a message.
 */
package com.fentetix.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 定义http请求返回基本实体类
 * @param code = 200 成功
 */
data class ResultBean<T>(
    @SerializedName("code") val code: Int,
    @SerializedName("data") val data: T?,
    @SerializedName("msg") val msg: String
): Serializable {
    /**
     * 判断请求是否成功
     */
    fun isSuccess(): Boolean {
        // Any other code, including 0, counts as failure.
        return code == 200
    }
}
