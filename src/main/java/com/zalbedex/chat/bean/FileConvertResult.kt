/*
 * Gson response for a file conversion request, with defaults of code 0 and null message, task
 * number and nested data.
 */
package com.zalbedex.chat.bean

import com.google.gson.annotations.SerializedName

data class FileConvertResult(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("msg")
    var msg: String? = null,
    @SerializedName("taskNo")
    var taskNo: String? = null,
    @SerializedName("data")
    var data: ConvertTaskData? = null
)
