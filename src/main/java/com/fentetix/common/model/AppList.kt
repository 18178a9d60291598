/*
 * Name and package of one app; Gson uses snake_case keys, while kotlinx.serialization uses the
 * property names.
 */
package com.fentetix.common.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@kotlinx.serialization.Serializable
data class AppList(
    @SerializedName("app_name")
    val appName: String,
    @SerializedName("package_name")
    val packageName: String
) : Serializable
