/*
 * Converts JSON text to and from Gson's generic Map and List types, creating a new Gson on every
 * call. Only getValue turns parse errors into null, while the other readers let them propagate.
 */
package com.fentetix.common.utils

import com.google.gson.Gson

object JsonUtils {

    // 获取指定key的Value
    fun getValue(json: String, key: String): Any? {
        // A parse or cast failure returns null, just as a missing key does. Generic parsing yields
        // numbers as Double, so {"n":1} gives 1.0.
        return try {
            val map = Gson().fromJson(json, Map::class.java) as Map<String, Any>
            map[key]
        } catch (e: Exception) {
            null
        }
    }


    //json转list
    fun jsonToList(json: String): List<Any> {
        return Gson().fromJson(json, List::class.java) as List<Any>
    }

    /**
     * JSON 字符串转 Map<String, Any>
     */
    fun jsonToMap(json: String): Map<String, Any> {
        return Gson().fromJson(json, Map::class.java) as Map<String, Any>
    }


    /**
     * Map<String, Any> 转 JSON 字符串
     */
    fun mapToJson(map: Map<String, Any>): String {
        return Gson().toJson(map)
    }

}
