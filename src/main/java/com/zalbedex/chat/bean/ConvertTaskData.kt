/*
 * Gson holder for a conversion task id, which stays empty until it is filled.
 */
package com.zalbedex.chat.bean

import com.google.gson.annotations.SerializedName

data class ConvertTaskData(
        @SerializedName("convertTaskId")
        var convertTaskId: String = ""
)
