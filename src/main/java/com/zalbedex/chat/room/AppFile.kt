/*
 * Defines the app_files table, with one row per recorded file holding its name, path, byte size,
 * type category and extension.
 */
package com.zalbedex.chat.room

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 应用文件实体类
 */
@Keep
@Entity(
    tableName = "app_files"
)
/**
 * An id of 0 lets Room assign the key on insert. createdAt defaults to the time the object is
 * built, not the time it is inserted.
 */
data class AppFile(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    /** 文件名（含扩展名） */
    val fileName: String,

    /** 文件路径 */
    val filePath: String,

    /** 文件大小（字节） */
    val fileSize: Long,

    /** 文件类型分类：image / audio / document / other */
    val fileType: String,

    /** 文件扩展名 */
    val fileExtension: String,

    /** 添加时间戳（毫秒） */
    val createdAt: Long = System.currentTimeMillis()
) {
    companion object {
        const val TYPE_IMAGE = "image"
        const val TYPE_AUDIO = "audio"
        const val TYPE_DOCUMENT = "document"
        const val TYPE_OTHER = "other"
    }
}
