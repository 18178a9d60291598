/*
 * Wraps one shared default MMKV instance behind typed key-value getters and putters. init must run
 * before use. Until then the putters do nothing, most getters return null or false, and both
 * getInt overloads throw on the !! dereference.
 */
package com.zalbedex.combase.utils

import android.content.Context
import com.tencent.mmkv.MMKV

object MMKVUtil {
    var mmkv: MMKV? = null

    fun init(context: Context) {
        // The lock plus the null check make repeated or concurrent init calls initialize MMKV and
        // fetch the default instance only once.
        synchronized(this) {
            if (mmkv == null) {
                MMKV.initialize(context)
                mmkv = MMKV.defaultMMKV()
            }
        }
    }

    fun getBoolean(key: String?): Boolean? {
        return mmkv?.decodeBool(key, false)
    }

    fun getInt(key: String?): Int {
        return mmkv!!.decodeInt(key, 0)
    }

    fun getLong(key: String?): Long? {
        return mmkv?.decodeLong(key, 0L)
    }

    fun getString(key: String?): String? {
        return mmkv?.decodeString(key, "")
    }

    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        // Before init this returns false whatever defValue was passed.
        if (mmkv == null) return false
        return mmkv!!.decodeBool(key, defValue)
    }

    fun getInt(key: String?, defValue: Int): Int {
        return mmkv!!.decodeInt(key, defValue)
    }

    fun getString(key: String?, defValue: String): String? {
        return mmkv?.decodeString(key, defValue)
    }

    fun putBoolean(key: String?, value: Boolean) {
        mmkv?.encode(key, value)
    }

    fun putInt(key: String?, value: Int) {
        mmkv?.encode(key, value)
    }

    fun putLong(key: String?, value: Long) {
        mmkv?.encode(key, value)
    }

    fun putString(key: String?, value: String?) {
        mmkv?.encode(key, value)
    }
}
