/*
 * One chat message as a role and content pair, readable by both Gson and kotlinx.serialization.
 */
package com.zalbedex.chat.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Message(
    @SerializedName("role") val role: String,
    @SerializedName("content") val content: String
)
