package com.zalbedex.chat.bean

import android.os.Parcelable
import androidx.annotation.Keep
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.parcelize.IgnoredOnParcel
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
) : Parcelable {
    /** Process-unique id of this bubble, used to find it again while its reply streams in. */
    @IgnoredOnParcel
    val chatId: Int = nextChatId.incrementAndGet()

    companion object {
        const val CHAT_ME = true
        const val CHAT_OTHER = false
        private val nextChatId = AtomicInteger()
    }
}
