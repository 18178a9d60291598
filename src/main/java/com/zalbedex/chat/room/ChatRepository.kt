/*
 * Stores each chat conversation as one JSON text row keyed by aiText, through the Room DAO. Every
 * public method is a suspend function that moves DAO work onto the IO dispatcher. Saving turns the
 * ChatBean list into a JSON array of objects with isMe, content and time. Loading reads that row
 * back and rebuilds the list, returning an empty list when the row is missing, empty or cannot be
 * parsed.
 */
package com.zalbedex.chat.room

import android.content.Context
import com.zalbedex.chat.bean.ChatBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class ChatRepository(private val context: Context) {
    private val database: ChatDatabase = ChatDatabase.getDatabase(context)
    /**
     * Internal, so code in the same module can call the DAO directly without the IO dispatcher
     * switch these methods add.
     */
    internal val dao: ChatHistoryDao = database.chatHistoryDao()

    /**
     * 异步加载指定 aiText 的聊天历史
     */
    suspend fun loadChatHistory(aiText: String): List<ChatBean> {
        return withContext(Dispatchers.IO) {
            val history = dao.getChatHistory(aiText)
            // A missing row (null) and an empty chatJson both give an empty list without trying to
            // parse.
            if (history != null && history.chatJson.isNotEmpty()) {
                parseChatJson(history.chatJson)
            } else {
                emptyList()
            }
        }
    }

    /**
     * 将 List<ChatBean> 转换为 JSON 并保存到数据库
     */
    suspend fun saveChatHistory(aiText: String, messages: List<ChatBean>) {
        withContext(Dispatchers.IO) {
            val jsonArray = JSONArray()
            for (bean in messages) {
                val jsonObject = JSONObject()
                // These three keys must match the ones parseChatJson reads back.
                jsonObject.put("isMe", bean.isMe)
                jsonObject.put("content", bean.content)
                jsonObject.put("time", bean.time)
                jsonArray.put(jsonObject)
            }
            val chatJson = jsonArray.toString()
            // The whole conversation is written as one string, so two messages become a
            // two-element array, and an empty list becomes "[]".
            dao.saveChatHistory(ChatHistory(aiText, chatJson))
        }
    }

    /**
     * 删除聊天历史
     */
    suspend fun deleteChatHistory(aiText: String) {
        withContext(Dispatchers.IO) {
            dao.deleteChatHistory(aiText)
        }
    }

    /**
     * 将 JSON 字符串解析为 List<ChatBean>
     */
    private fun parseChatJson(jsonStr: String): List<ChatBean> {
        return try {
            val jsonArray = JSONArray(jsonStr)
            val resultList = ArrayList<ChatBean>()
            for (i in 0 until jsonArray.length()) {
                val jsonObj = jsonArray.getJSONObject(i)
                // getBoolean, getString and getLong throw when a key is missing or has the wrong
                // type, and the catch below handles that.
                val isMe = jsonObj.getBoolean("isMe")
                val content = jsonObj.getString("content")
                val time = jsonObj.getLong("time")
                resultList.add(ChatBean(isMe, content, time))
            }
            resultList
        } catch (e: Exception) {
            // One bad element discards the whole history, so the caller gets an empty list rather
            // than a partial one.
            e.printStackTrace()
            emptyList()
        }
    }
}
