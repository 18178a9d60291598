/*
 * A feedback payload of five strings, each written by Gson under its @SerializedName key.
 */
package com.fentetix.common.net.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only pkg_name and channel are var, so only they can change after construction.
 */
data class Feedback(
    @SerializedName("pkg_name")
    var pkg_name: String,
    @SerializedName("channel")
    var channel: String,
    @SerializedName("oaid")
    val oaid: String,
    @SerializedName("mobile")
    val mobile: String,
    @SerializedName("content")
    val content: String,
) : Serializable
