package com.fentetix.mod_tools.net.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

//泛型类，用于表示OCR识别结果的数据类。
data class OcrResultBean<T>(
    @SerializedName("result") val result: List<T>, //此属性是一个包含泛型类型T的列表，用于存放OCR识别的结果
    @SerializedName("log_id") val log_id: String    //此属性是一个字符串，通常用作日志ID，以便于追踪和调试。
) : Serializable
