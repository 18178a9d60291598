package com.zalbedex.chat.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * time defaults to creation time in epoch milliseconds; only content can change.
 */
@Keep
@Parcelize
data class ChatBean(
    val isMe: Boolean = true,
    var content: String = "",
    val time: Long = System.currentTimeMillis()
) : Parcelable
