/*
 * Wraps the process-wide default MMKV store as a typed key-value API. Every typed setter funnels
 * into putValue, which picks an encoding from the runtime type, and every typed getter funnels
 * into the reified getValue, which picks a decode call from the requested class. Objects, lists
 * and maps are stored as Gson JSON strings, while Parcelables use MMKV's own encoding. Named
 * properties bind fixed keys for login, device and app-config state. init must run before the
 * first access of mmkv, because MMKV requires initialize before defaultMMKV.
 */
package com.fentetix.common.utils

import android.content.Context
import android.os.Parcelable
import com.fentetix.common.net.BaseRequestClient
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/**
 * Holds no state besides the two lazily created singletons below, so every call reads or writes
 * the same default store.
 */
@Suppress("TYPE_INFERENCE_ONLY_INPUT_TYPES_WARNING", "UNCHECKED_CAST")
object MmkvUtils {
    // MMKV单例实例
    @PublishedApi
    internal val mmkv: MMKV by lazy {
        // Created on first use, so MMKV.initialize must already have run by then.
        MMKV.defaultMMKV()
    }

    /**
     * PublishedApi lets the public inline reified functions, whose bodies are copied into callers,
     * reach these internal members.
     */
    @PublishedApi
    internal val gson: Gson by lazy {
        Gson()
    }

    fun init(context: Context) {
        MMKV.initialize(context)
    }

    val requestUrl: String
        get() = getString("baseUrl", "")

    /**
     * Only delegates to BaseRequestClient and writes no key here directly.
     */
    fun setRequestUrl(context: Context, url: String) {
        BaseRequestClient.setBaseUrl(context, url)
    }

    fun setRequestFuncUrl(context: Context, url: String) {
        BaseRequestClient.setFuncBaseUrl(context, url)
    }

    /**
     * 登录token
     */
    var userTokenId: String
        get() = getString("userTokenId", "")
        set(value) {
            // putString removes the key for an empty value, so assigning "" clears the token and
            // the getter then returns its "" default.
            putString("userTokenId", value)
        }

    /**
     * 设备id
     */
    var deviceId: String
        get() = getString("device_id", "")
        set(value) {
            putString("device_id", value)
        }

    var OAID: String
        get() = getString("OAID", "")
        set(value) {
            putString("OAID", value)
        }

    /**
     * 用户id
     */
    var userId: Int
        get() = getInt("userId", 0)
        set(value) {
            putInt("userId", value)
        }

    var isLogin: Boolean
        get() = getBoolean("isLogin", false)
        set(value) {
            putBoolean("isLogin", value)
        }

    var loginPhone: String
        get() = getString("loginPhone", "")
        set(value) {
            putString("loginPhone", value)
        }
    /**
     * Defaults to true when the key is absent, unlike the other flags here, which default to
     * false.
     */
    var isOpenAd: Boolean
        get() = getBoolean("isOpenAd", true)
        set(value) {
            putBoolean("isOpenAd", value)
        }

    /**
     * Reads "isShowAllAd", a different key from the one isOpenAd uses.
     */
    fun getIsShowAd(): Boolean {
        return getBoolean("isShowAllAd", false)
    }

    val appStatus: Int
        get() = getInt("appStatus", 0)

    /**
     * 政府备案编号
     */
    val appIcpNum: String
        get() = getString("appIcpNum", "")

    /**
     * Uses alias as the raw key, whereas getFuncConfig prefixes it: alias "splash" reads "splash"
     * here but "func_splash" there.
     */
    fun getSceneConfig(alias: String): Boolean {
        return getBoolean(alias, false)
    }

     fun putAppStatus(value: Int) {
        putInt("appStatus", value)
    }

     fun putAppIcpNum(value: String) {
        putString("appIcpNum", value)
    }

    fun getFuncConfig(alias: String): Boolean {
        return getBoolean("func_$alias", false)
    }

    fun putFuncConfig(alias: String, value: Boolean = false) {
        putBoolean("func_$alias", value)
    }

    fun putBoolean(key: String, value: Boolean) {
        putValue(key, value)
    }

    fun putFloat(key: String, value: Float) {
        putValue(key, value)
    }

    fun putInt(key: String, value: Int) {
        putValue(key, value)
    }

    fun putLong(key: String, value: Long) {
        putValue(key, value)
    }

    /**
     * Null and "" are not stored: either one deletes the key, so a later read returns the caller's
     * default.
     */
    fun putString(key: String, value: String?) {
        if (value.isNullOrEmpty()) {
            remove(key)
        } else {
            putValue(key, value)
        }
    }

    /**
     * Both branches call putValue: null removes the key, and a non-null value takes putValue's
     * Parcelable branch.
     */
    inline fun <reified T : Parcelable> putParcelable(key: String, value: T?) {
        if (value == null) {
            putValue(key, null)
        } else {
            putValue(key, value)
        }
    }

    /**
     * Serializes to JSON first, so putValue stores a plain string; null removes the key.
     */
    inline fun <reified T> putObject(key: String, value: T?) {
        if (value == null) {
            putValue(key, null)
        } else {
            val jsonValue = gson.toJson(value)
            putValue(key, jsonValue)
        }
    }

    inline fun <reified T> putList(key: String, value: List<T>?) {
        if (value == null) {
            putValue(key, null)
        } else {
            val jsonValue = gson.toJson(value)
            putValue(key, jsonValue)
        }
    }

    /**
     * An expireSeconds of -1 means never expire (Long.MAX_VALUE). Otherwise 60 gives now + 60000
     * ms. The write goes straight to mmkv and bypasses putValue.
     */
    inline fun <reified T> putTimeCache(key: String, value: T, expireSeconds: Long = -1L) {
        val expireTime = if (expireSeconds == -1L) Long.MAX_VALUE else expireSeconds * 1000 + System.currentTimeMillis()
        val cacheData = CacheEntry(value, expireTime)
        val jsonValue = gson.toJson(cacheData)
        mmkv.encode(key, jsonValue)
    }

    /**
     * Gson uses these property names as the JSON keys "data" and "expireTime" that getTimeCache
     * and isExpired read back.
     */
    data class CacheEntry<T>(
        val data: T,
        val expireTime: Long
    )

    /**
     * Parses the stored string as a JSON tree and checks expireTime before decoding data into T's
     * class. A value that is expired or not a JSON object is deleted and null is returned, so a
     * plain string written by putString under the same key is removed too.
     */
    inline fun <reified T> getTimeCache(key: String): T? {
        val jsonValue = mmkv.decodeString(key) ?: return null
        return try {
            val jsonObject = JsonParser().parse(jsonValue).asJsonObject
            val expireTime = jsonObject.get("expireTime").asLong
            // The bound is inclusive, so a read in the exact expiry millisecond still returns the
            // data.
            if (System.currentTimeMillis() <= expireTime) {
                gson.fromJson(jsonObject.get("data"), T::class.java)
            } else {
                remove(key)
                null
            }
        } catch (e: Exception) {
            remove(key)
            null
        }
    }

    fun removeTimeCache(key: String) {
        mmkv.removeValueForKey(key)
    }

    /**
     * Reports true for an absent key, an unparsable value or a past expiry time. Unlike
     * getTimeCache, it never deletes the key.
     */
    fun isExpired(key: String): Boolean {
        val jsonValue = mmkv.decodeString(key) ?: return true
        return try {
            val type = object : TypeToken<CacheEntry<Any>>() {}.type
            val cacheData = gson.fromJson<CacheEntry<Any>>(jsonValue, type)
            System.currentTimeMillis() > cacheData.expireTime
        } catch (e: Exception) {
            true
        }
    }

    /**
     * A null value deletes the key instead of storing anything.
     */
    fun putValue(key: String, value: Any?) {
        if (value == null) {
            remove(key)
            return
        }

        // Branches are tried in order, so primitives, strings and bytes use native MMKV encodings.
        // Lists, maps and any other object become JSON, and enums are stored by name.
        when (value) {
            is String -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Double -> mmkv.encode(key, value)
            is ByteArray -> mmkv.encode(key, value)
            is Parcelable -> mmkv.encode(key, value)
            is Set<*> -> {
                // An empty set passes this check, because all is true for no elements, and is
                // stored as an empty string set.
                if (value.all { it is String }) {
                    @Suppress("UNCHECKED_CAST")
                    mmkv.encode(key, value as Set<String>)
                } else {
                    throw IllegalArgumentException("Set must contain only String elements")
                }
            }

            is List<*> -> mmkv.encode(key, gson.toJson(value))
            is Map<*, *> -> mmkv.encode(key, gson.toJson(value))
            is Enum<*> -> mmkv.encode(key, value.name)
            else -> {
                // Any Gson failure is rethrown as IllegalArgumentException naming the runtime
                // class.
                try {
                    val jsonValue = gson.toJson(value)
                    mmkv.encode(key, jsonValue)
                } catch (e: Exception) {
                    throw IllegalArgumentException("Unsupported type: ${value::class.java.name}")
                }
            }
        }
    }


    /**
     * Any Throwable from decoding, not just a missing key, yields null.
     */
    inline fun <reified T : Parcelable> getParcelable(key: String): T? {
        return try {
            mmkv.decodeParcelable(key, T::class.java)
        } catch (e: Throwable) {
            null
        }
    }

    fun <T : Parcelable> getParcelable(key: String, clazz: Class<T>): T? {
        return try {
            mmkv.decodeParcelable(key, clazz)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * An absent key gives null. Gson parse errors are not caught here, so malformed JSON throws to
     * the caller.
     */
    fun <T> getObject(key: String, clazz: Class<T>): T? {
        val json = getValue<String>(key) ?: return null
        return gson.fromJson(json, clazz)
    }

    /**
     * The parameterized List<clazz> type makes Gson build clazz elements rather than generic maps.
     * An absent key gives an empty list.
     */
    fun <T> getList(key: String, clazz: Class<T>): List<T> {
        val json = getValue<String>(key) ?: return emptyList()
        val type = TypeToken.getParameterized(List::class.java, clazz).type
        return gson.fromJson(json, type)
    }

    /**
     * The branch is chosen from T's class. For numeric and boolean types, a null default is
     * replaced by 0 or false before decoding, so getValue<Int>("missing") returns 0, not null. For
     * String and the JSON branches, an absent key returns defaultValue, which may be null.
     */
    inline fun <reified T : Any> getValue(key: String, defaultValue: T? = null): T? {
        return when (T::class) {
            String::class -> mmkv.decodeString(key, defaultValue as? String) as? T ?: defaultValue
            Int::class -> mmkv.decodeInt(key, defaultValue as? Int ?: 0) as? T ?: defaultValue
            Long::class -> mmkv.decodeLong(key, defaultValue as? Long ?: 0L) as? T ?: defaultValue
            Boolean::class -> mmkv.decodeBool(key, defaultValue as? Boolean ?: false) as? T ?: defaultValue
            Float::class -> mmkv.decodeFloat(key, defaultValue as? Float ?: 0f) as? T ?: defaultValue
            Double::class -> mmkv.decodeDouble(key, defaultValue as? Double ?: 0.0) as? T ?: defaultValue
            ByteArray::class -> mmkv.decodeBytes(key, defaultValue as? ByteArray) as? T ?: defaultValue
            Set::class -> mmkv.decodeStringSet(key, defaultValue as? Set<String>) as? T ?: defaultValue
            List::class -> {
                val json = mmkv.decodeString(key, null) ?: return defaultValue
                try {
                    // The anonymous TypeToken subclass captures the reified T with its type
                    // arguments, so Gson can decode typed elements.
                    val type = object : TypeToken<T>() {}.type
                    gson.fromJson<Any>(json, type) as? T ?: defaultValue
                } catch (e: Exception) {
                    defaultValue
                }
            }

            Map::class -> {
                val json = mmkv.decodeString(key, null) ?: return defaultValue
                try {
                    val type = object : TypeToken<T>() {}.type
                    gson.fromJson<Any>(json, type) as? T ?: defaultValue
                } catch (e: Exception) {
                    defaultValue
                }
            }

            else -> {
                // Any other class is read back from JSON. A parse failure or a JSON null falls
                // back to defaultValue.
                val json = mmkv.decodeString(key, null) ?: return defaultValue
                try {
                    gson.fromJson(json, T::class.java) ?: defaultValue
                } catch (e: Exception) {
                    defaultValue
                }
            }
        }
    }

    /**
     * The elvis operator turns getValue's nullable result into a non-null String.
     */
    fun getString(key: String, defaultValue: String = ""): String {
        return getValue(key, defaultValue) ?: defaultValue
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return getValue(key, defaultValue) ?: defaultValue
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return getValue(key, defaultValue) ?: defaultValue
    }

    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return getValue(key, defaultValue) ?: defaultValue
    }

    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        return getValue(key, defaultValue) ?: defaultValue
    }

    fun remove(key: String) {
        mmkv.removeValueForKey(key)
    }

    /**
     * Wipes every key in the default store, including the token, device id and config flags.
     */
    fun clearAll() {
        mmkv.clearAll()
    }

    /**
     * Maps a null key array from MMKV to an empty array.
     */
    fun getAllKeys(): Array<String> {
        return mmkv.allKeys() ?: emptyArray()
    }

    /**
     * Drops login and membership keys only. userTokenId, deviceId and OAID are kept.
     */
    fun clearLogin() {
        remove("isVip")
        remove("vipStartDate")
        remove("vipExpireDate")
        remove("userId")
        remove("isLogin")
        remove("loginPhone")
        remove("isReview")
    }
    fun containsKey(key: String): Boolean {
        return mmkv.containsKey(key)
    }

    /**
     * Reads MMKV directly, with no type dispatch through getValue.
     */
    fun decodeLong(key: String, defaultValue: Long = 0L): Long {
        return mmkv.decodeLong(key, defaultValue)
    }
}
