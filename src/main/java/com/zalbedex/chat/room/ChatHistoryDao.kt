/*
 * Saves, reads and deletes chat_history rows through their aiText key.
 */
package com.zalbedex.chat.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Saving with an existing aiText replaces the old row. Each delete returns the number of rows
 * removed, which is zero when none match.
 */
@Dao
interface ChatHistoryDao {
    /**
     * 保存聊天历史记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveChatHistory(chatHistory: ChatHistory)
    
    /**
     * 根据 AI 文本获取聊天历史记录
     */
    @Query("SELECT * FROM chat_history WHERE aiText = :aiText")
    fun getChatHistory(aiText: String): ChatHistory?
    
    /**
     * 删除指定的聊天历史记录
     */
    @Query("DELETE FROM chat_history WHERE aiText = :aiText")
    fun deleteChatHistory(aiText: String): Int
    
    /**
     * 删除所有聊天历史记录
     */
    @Query("DELETE FROM chat_history")
    fun deleteAllHistory(): Int
}
