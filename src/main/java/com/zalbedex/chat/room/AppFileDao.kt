/*
 * Gives blocking Room access to app_files: lists sorted newest first by createdAt, lookups by id
 * or path, insert, update, deletes and counts. None of the calls suspend, and the database builder
 * does not allow main-thread queries, so callers must run them off the main thread.
 */
package com.zalbedex.chat.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * insertFile replaces a row with the same id and returns the row id. No unique index exists on
 * filePath, so one path can appear in several rows, and getFileByPath returns just one of them.
 * Each delete returns the number of rows removed.
 */
@Dao
interface AppFileDao {

    /** 获取全部文件，按添加时间倒序 */
    @Query("SELECT * FROM app_files ORDER BY createdAt DESC")
    fun getAllFiles(): List<AppFile>

    /** 根据类型获取文件 */
    @Query("SELECT * FROM app_files WHERE fileType = :fileType ORDER BY createdAt DESC")
    fun getFilesByType(fileType: String): List<AppFile>

    /** 根据扩展名获取文件 */
    @Query("SELECT * FROM app_files WHERE fileExtension = :fileExtension ORDER BY createdAt DESC")
    fun getFilesByExtension(fileExtension: String): List<AppFile>

    /** 根据 ID 获取文件 */
    @Query("SELECT * FROM app_files WHERE id = :id")
    fun getFileById(id: Long): AppFile?

    /** 获取指定路径的文件 */
    @Query("SELECT * FROM app_files WHERE filePath = :filePath LIMIT 1")
    fun getFileByPath(filePath: String): AppFile?

    /** 插入文件 */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFile(file: AppFile): Long

    /** 更新文件 */
    @Update
    fun updateFile(file: AppFile)

    /** 删除文件 */
    @Query("DELETE FROM app_files WHERE id = :id")
    fun deleteFileById(id: Long): Int

    /** 根据路径删除文件 */
    @Query("DELETE FROM app_files WHERE filePath = :filePath")
    fun deleteFileByPath(filePath: String): Int

    /** 删除全部文件 */
    @Query("DELETE FROM app_files")
    fun deleteAllFiles(): Int

    /** 按类型统计数量 */
    @Query("SELECT COUNT(*) FROM app_files WHERE fileType = :fileType")
    fun countByType(fileType: String): Int

    /** 总数 */
    @Query("SELECT COUNT(*) FROM app_files")
    fun countAll(): Int

    /** 按类型删除 */
    @Query("DELETE FROM app_files WHERE fileType = :fileType")
    fun deleteFilesByType(fileType: String): Int
}
