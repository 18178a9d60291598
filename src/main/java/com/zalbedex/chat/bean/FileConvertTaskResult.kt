/*
 * Gson result of polling a conversion task, where a string code separates success from failure.
 */
package com.zalbedex.chat.bean

import com.google.gson.annotations.SerializedName

data class FileConvertTaskResult(
    @SerializedName("code")
    var code: String = "",
    @SerializedName("urls")
    var urls: List<String>? = null,
    @SerializedName("convertTaskId")
    var convertTaskId: String = "",
    @SerializedName("taskNo")
    var taskNo: String = ""
) {
    /**
     * Null when urls is null, but first() throws on an empty list.
     */
    val resultUrl get() = urls?.first()

    /**
     * Any code other than "200" or "202" leaves both flags false.
     */
    val isSuccess get() = code == "200"
    val isFailed get() = code == "202"
}
