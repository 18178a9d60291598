package com.fentetix.mod_tools.net.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

//用于表示百科信息的数据类。
data class BaikeInfo( //用于表示百科信息的数据类。
    @SerializedName("baike_url") val baike_url: String, //百科信息的地址
    @SerializedName("image_url") val image_url: String, //相关百科图片的地址
    @SerializedName("description") val description: String //描述信息
): Serializable
