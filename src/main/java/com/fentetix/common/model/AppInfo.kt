/*
 * Gson maps snake_case JSON keys onto this immutable app record, where csj_app_id is parsed as an
 * Int.
 */
package com.fentetix.common.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AppInfo(@SerializedName("csj_app_id") val csjAppId: Int, @SerializedName("app_icp_num") val appIcpNum: String, @SerializedName("app_name") val appName: String):
    Serializable
