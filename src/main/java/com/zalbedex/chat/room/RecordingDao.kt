/*
 * Room DAO over the recordings table; none of its methods are suspend functions, so each runs on
 * the caller's thread.
 */
package com.zalbedex.chat.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RecordingDao {
    /**
     * REPLACE overwrites a row whose id already exists; returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecording(recording: Recording): Long

    /**
     * Newest first, by createdAt.
     */
    @Query("SELECT * FROM recordings ORDER BY createdAt DESC")
    fun getAllRecordings(): List<Recording>

    @Query("SELECT * FROM recordings WHERE id = :id")
    fun getRecordingById(id: Long): Recording?

    @Query("DELETE FROM recordings WHERE id = :id")
    fun deleteRecordingById(id: Long): Int

    /**
     * Returns how many rows were removed.
     */
    @Query("DELETE FROM recordings")
    fun deleteAllRecordings(): Int

    /**
     * Returns the number of updated rows, which is 0 when no recording has that id.
     */
    @Query("UPDATE recordings SET transcription = :transcription WHERE id = :id")
    fun updateTranscription(id: Long, transcription: String): Int
}
