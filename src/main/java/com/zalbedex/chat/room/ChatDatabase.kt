/*
 * Declares the Room database over chat history, recordings and app files. Callers get one shared
 * instance through getDatabase, which binds it to the application context.
 */
package com.zalbedex.chat.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [ChatHistory::class, Recording::class, AppFile::class],
    version = 3,
    exportSchema = false
)
abstract class ChatDatabase : RoomDatabase() {
    
    abstract fun chatHistoryDao(): ChatHistoryDao
    abstract fun recordingDao(): RecordingDao
    
    abstract fun appFileDao(): AppFileDao
    
    companion object {
        /**
         * Volatile makes the assigned instance visible to reads made outside the lock.
         */
        @Volatile
        private var INSTANCE: ChatDatabase? = null
        
        @JvmStatic
        fun getDatabase(context: Context): ChatDatabase {
            return INSTANCE ?: synchronized(this) {
                // With destructive fallback, a version change that has no migration drops and
                // recreates every table, which erases stored rows.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    ChatDatabase::class.java,
                    "chat_database"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
