package com.fentetix.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @Description: 短信验证码参数
 */
data class SmsCode(
    // 渠道
    @SerializedName("channel") val channel: String?,
    // 通常是包名，标识不同app
    @SerializedName("pkg_name") val pkg_name: String?,
    // 手机号
    @SerializedName("phone") val phone: String?,
    // android设备标识
    @SerializedName("oaid") val oaid: String?
): Serializable
