/*
 * Gson form of a token reply, which keeps both fields, expiry included, as strings.
 */
package com.zalbedex.chat.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BdToken(
    @SerializedName("access_token") val access_token: String,
    @SerializedName("expire_time") val expire_time: String
)
