package com.fentetix.common.net.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @Description 广告错误日志
 */
data class ErrorLog(
    /**
     *设备ID
     */
    @SerializedName("oaid")
    val oaid: String,

    /**
     *软件渠道
     */
    @SerializedName("channel")
    val channel: String,

    /**
     *包名
     */
    @SerializedName("pkg_name")
    val pkgName: String,

    /**
     *广告类型
     */
    @SerializedName("ad_type")
    val adType: String,

    /**
     *错误码
     */
    @SerializedName("error_code")
    val errorCode: Int,

    /**
     *错误信息
     */
    @SerializedName("error_msg")
    val errorMsg: String,

    /**
     * 广告位
     */
    @SerializedName("slot_id")
    val slotId: String
) : Serializable
