/*
 * Builds an OkHttp client whose logging interceptor sends each HttpLoggingInterceptor line through
 * a custom logger to MLog under one tag. The logger matches each line by prefix, picking an emoji
 * label and a log level, and hands JSON bodies to logFormattedJson for pretty-printing. Whether
 * anything is logged is fixed from Constant.isDebug when the interceptor is built.
 */
package com.fentetix.common.net

import com.fentetix.common.constant.Constant
import com.fentetix.common.utils.MLog
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONObject

object RetrofitLogUtils {

    private const val TAG = "NetworkLog"

    fun createLoggingClient(
        // 默认 BODY 级别，输出具体的日志内容
        level: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY,
        vararg interceptors: Interceptor
    ): OkHttpClient {
        // The logging interceptor is added before any caller interceptors, so as the outermost
        // application interceptor it sees requests before they change them and responses after
        // they handle them.
        return OkHttpClient.Builder().apply {
            addInterceptor(getLoggingInterceptor(level))
            interceptors.forEach { addInterceptor(it) }
            // 超时时间
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }.build()
    }

    fun getLoggingInterceptor(level: HttpLoggingInterceptor.Level): HttpLoggingInterceptor {
        val logger = object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                // Branches are tried top-down and the first matching prefix wins, so their order
                // decides the label.
                when {
                    message.startsWith("--> POST") -> MLog.i(
                        TAG,
                        "🟡 POST 请求: ${message.substring(8)}"
                    )

                    // "--> GET " is eight characters, so "--> GET /users" logs "/users"; DELETE
                    // needs ten.
                    message.startsWith("--> GET") -> MLog.i(
                        TAG,
                        "🔵 GET 请求: ${message.substring(8)}"
                    )

                    message.startsWith("--> PUT") -> MLog.i(
                        TAG,
                        "🟠 PUT 请求: ${message.substring(8)}"
                    )

                    message.startsWith("--> DELETE") -> MLog.i(
                        TAG,
                        "🔴 DELETE 请求: ${message.substring(10)}"
                    )

                    message.startsWith("Content-Type:") -> MLog.v(TAG, "📄 $message")
                    message.startsWith("Content-Length:") -> MLog.v(TAG, "📏 $message")
                    // Only the first 20 characters of the header line are logged, followed by an
                    // ellipsis.
                    message.startsWith("Authorization:") -> MLog.v(
                        TAG,
                        "🔐 ${message.substring(0, 20)}..."
                    )

                    // Bodies starting directly with a brace or bracket land here under the request
                    // title; ones with leading whitespace fall through to the trimmed check below.
                    message.startsWith("{") || message.startsWith("[") -> {
                        // JSON数据格式化输出
                        logFormattedJson("请求参数", message)
                    }

                    message.startsWith("Form") -> MLog.d(TAG, "📋 $message")
                    message.startsWith("<--") -> {
                        // The status is the first word after the arrow: "<-- 404 Not Found" yields
                        // 404 and a warning, while a non-number, 2xx other than 200, or 3xx uses
                        // the generic branch.
                        val code = message.removePrefix("<--").trim().substringBefore(" ").toIntOrNull()
                        when {
                            code == 200 -> MLog.i(TAG, "✅ 请求成功: $message")
                            code != null && code in 400..499 -> MLog.w(TAG, "❌ 客户端错误: $message")
                            code != null && code in 500..599 -> MLog.e(TAG, "🚨 服务器错误: $message")
                            else -> MLog.i(TAG, "📡 响应: $message")
                        }
                    }

                    // 该行不输出
                    message.startsWith("Response Body:") -> {
                    }

                    message.trim().startsWith("{") || message.trim().startsWith("[") -> {
                        logFormattedJson("响应数据", message.trim())
                    }

                    else -> MLog.d(TAG, message)
                }
            }

        }

        // Constant.isDebug is read once, when the interceptor is created. Outside debug the
        // level is NONE and nothing reaches the logger.
        return HttpLoggingInterceptor(logger).apply {
            // 仅调试模式下按传入的 level 输出日志
            this.level = if (Constant.isDebug) level else HttpLoggingInterceptor.Level.NONE
        }
    }

    /**
     * 格式化JSON日志输出
     */
    private fun logFormattedJson(title: String, json: String) {
        // Objects and arrays are re-serialized with four-space indent and logged one line per
        // call; any parse exception logs the raw text on one line instead.
        try {
            val formattedJson = when {
                json.startsWith("{") -> JSONObject(json).toString(4)
                json.startsWith("[") -> JSONArray(json).toString(4)
                else -> json
            }
            MLog.d(TAG, "📦 $title:")
            formattedJson.split("\n").forEach { line ->
                MLog.d(TAG, "   $line")
            }
        } catch (e: Exception) {
            // 如果JSON解析失败，直接输出原始内容
            MLog.d(TAG, "📦 $title (原始数据): $json")
        }
    }
}
