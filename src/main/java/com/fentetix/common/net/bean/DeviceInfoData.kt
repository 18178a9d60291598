/*
 * Holds one device report: app and channel identity, hardware and OS details, network type and
 * proxy state, each mapped to a snake_case JSON key through Gson's SerializedName. It carries no
 * logic and is filled and serialized elsewhere.
 */
package com.fentetix.common.net.bean

import com.fentetix.common.model.AppList
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The first eleven fields are required strings, and proxy status is a string too, not a boolean.
 * The last three default to null, so callers may leave them out; Gson drops null fields under its
 * default settings, so an absent app list or uid is simply not sent.
 */
@Serializable
data class DeviceInfoData(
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
     *版本号
     */
    @SerializedName("app_version")
    val appVersion: String,

    /**
     *手机ID
     */
    @SerializedName("android_id")
    val androidId: String,

    /**
     *品牌
     */
    @SerializedName("brand")
    val brand: String,

    /**
     *OS版本
     */
    @SerializedName("os_version")
    val osVersion: String,

    /**
     *手机型号
     */
    @SerializedName("model")
    val model: String,

    /**
     *联网方式
     */
    @SerializedName("net_type")
    val netType: String,

    /**
     *是否使用代理
     */
    @SerializedName("is_proxy")
    val isProxy: String,

    /**
     *检测不到代理原因
     */
    @SerializedName("proxy_reason")
    val proxyReason: String,
    /**
     *事件uuid
     */
    @SerializedName("event_uuid")
    val eventUuid: String? = null,

    /**
     * 没有不传
     */
    @SerializedName("d_uid")
    val dUid: String? = null,

    /**
     * 应用列表 没有不传
     */
    @SerializedName("app_list")
    val appList: List<AppList>? = null,
)
