/*
 * Gson request body naming a model and a message list, with streaming off unless it is set.
 */
package com.zalbedex.chat.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AIBody(
    @SerializedName("model") val model: String,
    @SerializedName("messages") val messages: List<Message>,
    @SerializedName("stream") val stream: Boolean = false
)
