/*
 * Stores a chat as JSON text, keyed by its aiText string.
 */
package com.zalbedex.chat.room

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "chat_history")
data class ChatHistory(
    @PrimaryKey
    val aiText: String,
    val chatJson: String
)
