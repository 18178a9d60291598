package com.zalbedex.combase.utils

import android.content.Context
import com.tencent.mmkv.MMKV

object MMKVUtil {
    var mmkv: MMKV? = null

    /**
     * Synchronized so concurrent first calls create the instance once; later calls keep the
     * existing mmkv.
     */
    fun init(context: Context) {
        synchronized(this) {
            if (mmkv == null) {
                MMKV.w(context)
                mmkv = MMKV.m()
            }
        }
    }

    fun getBoolean(key: String?): Boolean? {
        return mmkv?.c(key, false)
    }

    fun getInt(key: String?): Int {
        // Uses !!, so this and getInt(key, defValue) throw before init, while most other getters
        // return null.
        return mmkv!!.g(0, key)
    }

    fun getLong(key: String?): Long? {
        return mmkv?.h(key, 0L)
    }

    fun getString(key: String?): String? {
        return mmkv?.k(key, "")
    }

    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        // Before init this returns false, not defValue.
        if (mmkv == null) return false
        return mmkv!!.c(key, defValue)
    }

    fun getInt(key: String?, defValue: Int): Int {
        return mmkv!!.g(defValue, key)
    }

    fun getString(key: String?, defValue: String): String? {
        return mmkv?.k(key, defValue)
    }

    /**
     * Every put is silently dropped until init has set mmkv.
     */
    fun putBoolean(key: String?, value: Boolean) {
        mmkv?.u(key, value)
    }

    fun putInt(key: String?, value: Int) {
        mmkv?.n(value, key)
    }

    fun putLong(key: String?, value: Long) {
        mmkv?.o(value, key)
    }

    fun putString(key: String?, value: String?) {
        mmkv?.s(key, value)
    }
}
