/*
 * Supplies the bearer token for the chat API and caches it with its expiry in MMKV, so the token
 * survives restarts. getToken reuses the stored token while it is still fresh, and otherwise
 * fetches a new one with a blocking call. refreshToken clears the cache and always fetches. Both
 * lock this object, and a failed request returns an empty string.
 */
package com.zalbedex.chat.util

import android.util.Log
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils
import com.zalbedex.chat.net.RequestClient
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale

object BaiduToken {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private var accessToken: String = ""

    fun getToken(pkgName: String, channel: String, oaid: String): String {
        synchronized(this) {
            val cachedToken = MmkvUtils.getString("bdToken")
            Log.d("BaiduToken", "cachedToken present:${!cachedToken.isNullOrBlank()}")
            val cachedExpireTime = MmkvUtils.getString("bdTokenExpireTime")
            Log.d("BaiduToken", "cachedExpireTime:$cachedExpireTime")
            if (!cachedToken.isNullOrBlank() && !cachedExpireTime.isNullOrBlank()) {
                val isValid = try {
                    val expireTime = dateFormat.parse(cachedExpireTime)
                    // The token counts only if it expires more than 300,000 ms (five minutes) from
                    // now. For example, a token that expires at 12:04 is fetched again when it is
                    // read at 12:00.
                    expireTime != null && expireTime.time > System.currentTimeMillis() + 5 * 60 * 1000L
                } catch (e: Exception) {
                    MLog.e("parse bdToken expireTime error:" + e.message)
                    // An expiry that cannot be parsed counts as expired, so a fresh token is
                    // requested.
                    false
                }
                if (isValid) {
                    accessToken = cachedToken
                    MLog.d("use cached bdToken")
                    return cachedToken
                }
            }
            return synchronized(this) { requestToken(pkgName, channel, oaid) }
        }
    }

    private fun requestToken(pkgName: String, channel: String, oaid: String): String {
        return try {
            // blockingGet holds the calling thread until the token request finishes, even though
            // the request runs on an IO scheduler.
            val tokenResult = RequestClient.baseServiceApi
                .getBaiduToken(pkgName, channel, oaid)
                .subscribeOn(Schedulers.io())
                .blockingGet()

            val tokenData = tokenResult.data
            Log.d("BaiduToken", "tokenData expireTime:${tokenData?.expire_time}")
            // A token is accepted only when the result reports success and has a non-blank
            // access_token. The expiry string is stored as received, and getToken's parse decides
            // later whether it is usable.
            if (tokenResult.isSuccess() && tokenData != null && !tokenData.access_token.isNullOrBlank()) {
                accessToken = tokenData.access_token
                val expireTime = tokenData.expire_time
                MmkvUtils.putString("bdToken", accessToken)
                MmkvUtils.putString("bdTokenExpireTime", expireTime)
                accessToken
            } else {
                MLog.e("get bdToken failed, code:${tokenResult.code}, msg:${tokenResult.msg}")
                ""
            }
        } catch (e: Exception) {
            MLog.e("get bdToken error:" + e.message)
            ""
        }
    }

    /**
     * This locks the same monitor as getToken's synchronized blocks, so a refresh never
     * interleaves with a cached read.
     */
    @Synchronized
    fun refreshToken(pkgName: String, channel: String, oaid: String): String {
        MmkvUtils.putString("bdToken", "")
        MmkvUtils.putString("bdTokenExpireTime", "")
        accessToken = ""
        return requestToken(pkgName, channel, oaid)
    }
}
