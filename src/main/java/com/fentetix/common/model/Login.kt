package com.fentetix.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @Description: 登入参数
 */
data class Login(
    /** App 别名 */
    @SerializedName("app_alias") val app_alias: String?,
    /** 渠道 */
    @SerializedName("channel") val channel: String?,
    /** 通常是包名，标识不同app */
    @SerializedName("app_pkg") val app_pkg: String?,
    /** 手机号 */
    @SerializedName("phone") val phone: String?,
    /** 验证码 */
    @SerializedName("code") val code: String?,
    /** android设备标识 */
    @SerializedName("oaid") val oaid: String?
): Serializable
