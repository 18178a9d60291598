package com.fentetix.mod_tools.net.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

//用于获取的accessToken
data class Access(
    @SerializedName("access_token")
    val access_token: String,
): Serializable
