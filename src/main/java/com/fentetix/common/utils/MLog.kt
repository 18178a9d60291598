/*
 * Sends every call through one private log function. That function drops output when enabled is
 * false, replaces an empty tag with the default, appends any throwable's stack trace below the
 * message, and writes with Log.println under a tag prefixed "AhfwLog-". Content longer than
 * MAX_LENGTH characters is written as consecutive pieces. enabled starts from Constant.isDebug
 * and, being volatile, can be switched at runtime from any thread.
 */
package com.fentetix.common.utils

import android.content.Context
import android.util.Log
import com.fentetix.common.constant.Constant

/**
 * 自动采用不同的标签 MLog.i("TAG", "这里是测试Log")
 * MLog.e("这里是测试Log")
 */
object MLog {
    private const val DEFAULT_TAG = "AhfwLog"
    /**
     * Piece size for log(): an 8000-character message prints as pieces of 3500, 3500 and 1000
     * characters, in order.
     */
    private const val MAX_LENGTH = 3500

    // 是否启用日志输出（默认跟随 Constant.isDebug）
    @Volatile
    var enabled: Boolean = Constant.isDebug

    /**
     * 打印应用信息日志
     * @param context 上下文
     */
    fun appInformationLog(context: Context) {
        // Each value is logged at debug level, so nothing appears when enabled is false. An
        // exception from any lookup skips the remaining lines and is printed rather than thrown.
        try {
            // 应用基本信息
          d("appInformation", "appName: " + Constant.getAppName(context))
          d("appInformation", "packageName: " + Constant.getPackageName(context))
          d("appInformation", "appVersionName: " + Constant.getVersionName(context))
          d("appInformation", "appVersionCode: " + Constant.getVersionCode(context))
          d("appInformation", "appChannel: " + Constant.getChannel(context))

            // 设备信息
          d("appInformation", "appAndroidId: " + Constant.getAndroidId(context))

            // 政策链接
          d("appInformation", "appPrivacyPolicyUrl: " + Constant.getPrivacyPolicyUrl(context))
          d("appInformation", "appPersonPolicyUrl: " + Constant.getPersonPolicyUrl(context))

            // 应用签名信息
          d("appInformation", "appSigningInfo  MD5: " + AppSigningUtil.getSignInfo(context, "MD5"))
          d("appInformation", "appSigningInfo  SHA1 : " + AppSigningUtil.getSignInfo(context, "SHA1"))
          d("appInformation", "appSigningInfo  SHA256 : " + AppSigningUtil.getSignInfo(context, "SHA256"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun d(tag: String, msg: String?) {
        log(Log.DEBUG, tag, msg, null)
    }

    fun i(tag: String, msg: String?) {
        log(Log.INFO, tag, msg, null)
    }

    fun d(msg: String?) {
        log(Log.DEBUG, DEFAULT_TAG, msg, null)
    }

    fun i(msg: String?) {
        log(Log.INFO, DEFAULT_TAG, msg, null)
    }

    /**
     * The tag comes last here with a default, unlike d(tag, msg), so callers must name it or pass
     * it after tr.
     */
    fun d(msg: String?, tr: Throwable?, tag: String = DEFAULT_TAG) {
        log(Log.DEBUG, tag, msg, tr)
    }

    fun i(msg: String?, tr: Throwable?, tag: String = DEFAULT_TAG) {
        log(Log.INFO, tag, msg, tr)
    }

    fun w(msg: String?, tag: String = DEFAULT_TAG) {
        log(Log.WARN, tag, msg, null)
    }

    fun v(msg: String?, tag: String = DEFAULT_TAG) {
        log(Log.VERBOSE, tag, msg, null)
    }

    fun e(msg: String?, tag: String = DEFAULT_TAG) {
        log(Log.ERROR, tag, msg, null)
    }

    fun w(msg: String?, tr: Throwable?, tag: String = DEFAULT_TAG) {
        log(Log.WARN, tag, msg, tr)
    }

    fun v(msg: String?, tr: Throwable?, tag: String = DEFAULT_TAG) {
        log(Log.VERBOSE, tag, msg, tr)
    }

    fun e(msg: String?, tr: Throwable?, tag: String = DEFAULT_TAG) {
        log(Log.ERROR, tag, msg, tr)
    }

    /** A label and its value on one debug line, e.g. ("price:", 12) gives "price:12". */
    fun dNoSys(tag: String, label: String, value: Any?) {
        log(Log.DEBUG, tag, label + value, null)
    }

    private fun log(priority: Int, tag: String, msg: String?, tr: Throwable?) {
        // 1) 只在开启时输出
        if (!enabled) return

        // 2) 规范 tag：为空用默认 tag
        var safeTag = tag
        // Only an empty tag is replaced. Every line is written as "AhfwLog-" plus the tag, so the
        // default tag gives "AhfwLog-AhfwLog".
        if (safeTag.isEmpty()) safeTag = DEFAULT_TAG

        // 3) 拼接消息与堆栈
        val sb = StringBuilder()
        // A null or empty msg with a throwable logs just the stack trace. With neither, an empty
        // line is logged.
        if (msg != null && msg.isNotEmpty()) sb.append(msg)
        if (tr != null) {
            if (sb.isNotEmpty()) sb.append("\n")
            sb.append(Log.getStackTraceString(tr))
        }
        val content = sb.toString()

        // 4) 超长内容分片输出
        if (content.length <= MAX_LENGTH) {
            Log.println(priority, "AhfwLog-$safeTag", content)
            return
        }
        val len = content.length
        var start = 0
        while (start < len) {
            // The last piece ends at len. Every piece keeps the same priority and tag, so the
            // pieces appear as separate consecutive entries.
            val end = if (start + MAX_LENGTH > len) len else start + MAX_LENGTH
            val part = content.substring(start, end)
            Log.println(priority, "AhfwLog-$safeTag", part)
            start = end
        }
    }
}
