package com.fentetix.mod_tools.model

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * 图片转pdf模型
 */
@Serializable
data class PicToPDFModel(

    @SerializedName("code")
    var code:Int = 0,

    @SerializedName("value")
    var value:String ="",

    @SerializedName("msg")
    var msg:String? = null
)
