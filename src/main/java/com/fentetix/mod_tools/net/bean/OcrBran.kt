package com.fentetix.mod_tools.net.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

//  用于表示OCR识别结果的数据类。
data class OcrBran( //用于表示OCR识别结果的数据类。
    @SerializedName("score") val score: Double, //是识别结果的可信度评分。
    @SerializedName("name") val name: String, //是识别出的动物或植物的名称。
    @SerializedName("baike_info") val baike_info: BaikeInfo
): Serializable
