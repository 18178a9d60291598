/*
 * Payload that bundles device identifiers, the app alias and the channel with a list of AppList
 * entries, named for Gson by snake_case keys.
 */
package com.fentetix.common.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DeviceAppListBody(
    @SerializedName("oaid")
    val oaid: String,
    @SerializedName("an_id")
    val anId: String,
    @SerializedName("app_alias")
    val appAlias: String,
    @SerializedName("channel")
    val channel: String,
    @SerializedName("app_list")
    val appList: List<AppList>
) : Serializable
