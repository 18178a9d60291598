/*
 * Holds one event payload of device, channel and app identifiers; the SerializedName keys give
 * Gson snake_case JSON names, and second defaults to 0 when omitted.
 */
package com.fentetix.common.net.bean

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AppTime(
    @SerializedName("oaid")
    val oaid: String,
    @SerializedName("channel")
    val channel: String,
    @SerializedName("pkg_name")
    val pkgName: String,
    @SerializedName("app_version")
    val appVersion: String,
    @SerializedName("android_id")
    val androidId: String,
    @SerializedName("event_id")
    val eventId: String,
    @SerializedName("second")
    val second: Int = 0,
)
