/*
 * A startup event record with EventLog's fields plus android_id and api_version, each written by
 * Gson under its @SerializedName key.
 */
package com.fentetix.common.net.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StartEventLog(
    @SerializedName("pkg_name")
    var pkgName: String,
    @SerializedName("channel")
    var channel: String,
    @SerializedName("version")
    var version: String,
    @SerializedName("oaid")
    val oaid: String,
    @SerializedName("android_id")
    val anId: String?,
    @SerializedName("ad_type")
    val ad_type: String,  //广告类型
    @SerializedName("ecpm")
    val ecpm: String,
    @SerializedName("adn_name")
    val adn_name: String,
    @SerializedName("slot_id")
    val slot_id: String,
    @SerializedName("media_id")
    val media_id: String,
    @SerializedName("is_black")
    val is_black: Int,
    @SerializedName("event_uuid")
    val event_uuid: String,
    @SerializedName("api_version")
    val api_version: Int,
): Serializable
