/*
 * Gson result of a sensitive-word check, with a flag and the matched words as nested integer
 * lists.
 */
package com.zalbedex.chat.bean

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SensitiveCheckData(
    @SerializedName("is_sensitive")
    val isSensitive: Boolean,
    @SerializedName("words")
    val words: List<List<Int>>
)
