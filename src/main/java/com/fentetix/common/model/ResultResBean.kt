/*
 * Response wrapper whose payload comes from the "res" key and whose success code is 0.
 */
package com.fentetix.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 定义http请求返回基本实体类
 * @param code = 0 成功
 */
data class ResultResBean<T>(
    @SerializedName("code") val code: Int,
    @SerializedName("res") val res: T?,
    @SerializedName("msg") val msg: String
): Serializable {

    /**
     * Negates isSuccess, so the two never disagree.
     */
    fun isError(): Boolean{
        return !isSuccess()
    }

    /**
     * 判断请求是否成功
     */
    fun isSuccess(): Boolean {
        return code == 0
    }
}
