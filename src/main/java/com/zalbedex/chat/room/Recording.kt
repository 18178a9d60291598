/*
 * Room entity for the recordings table; an id of 0 lets Room assign one, and createdAt defaults to
 * construction time in milliseconds.
 */
package com.zalbedex.chat.room

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "recordings")
data class Recording(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val fileName: String,
    val filePath: String,
    val durationMs: Long,
    val transcription: String,
    val createdAt: Long = System.currentTimeMillis()
)
