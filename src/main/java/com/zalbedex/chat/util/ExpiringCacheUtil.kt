/*
 * Keeps counters in MMKV that reset to zero once their stored expiry passes. incrementCount reads
 * through getCount, so an expired or never-set counter starts again at 1, and each increment
 * overwrites the expiry.
 */
package com.zalbedex.chat.util

import com.zalbedex.combase.utils.MMKVUtil
import java.util.Calendar

object ExpiringCacheUtil {

    @JvmStatic
    fun getCount(key: String): Int {
        val expireAt = MMKVUtil.getLong("${key}_expire_at") ?: 0L
        if (expireAt <= 0L || System.currentTimeMillis() >= expireAt) {
            MMKVUtil.putInt(key, 0)
            MMKVUtil.putLong("${key}_expire_at", 0L)
            return 0
        }
        return MMKVUtil.getInt(key, 0)
    }

    fun incrementCount(expireAtMillis: Long, key: String): Int {
        val next = getCount(key) + 1
        MMKVUtil.putInt(key, next)
        MMKVUtil.putLong("${key}_expire_at", expireAtMillis)
        return next
    }

    /** 第二天 0 点（当天结束时间） */
    fun getTomorrowMidnightMillis(): Long {
        return Calendar.getInstance().apply {
            // Adds one day and zeroes the time. For example, 15:30 on the 3rd gives 00:00:00.000
            // on the 4th, in the default time zone.
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }
}
