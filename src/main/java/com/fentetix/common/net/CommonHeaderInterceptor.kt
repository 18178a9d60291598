/*
 * Adds the same set of identity headers to every OkHttp request built by BaseRequestClient.
 * Device, user and token values are read from MmkvUtils on each request. Version name, package
 * name and channel are read once from PackageManager and Constant, then cached for the
 * interceptor's lifetime. A request carrying No-Common-Header: true is passed on with only that
 * marker removed.
 */
package com.fentetix.common.net

import android.content.Context
import android.os.Build

import com.fentetix.common.constant.Constant
import com.fentetix.common.utils.MmkvUtils

import okhttp3.Interceptor
import okhttp3.Response

class CommonHeaderInterceptor : Interceptor {

    // 缓存应用信息，避免每次请求都读取
    @Volatile
    private var cachedVersionName: String? = null
    @Volatile
    private var cachedPackageName: String? = null
    @Volatile
    private var cachedChannel: String? = null

    /**
     * 确保应用信息已缓存（仅在第一次调用时执行）
     */
    private fun ensureAppInfoCached(context: Context) {
        // Double-checked locking. The @Volatile fields let the unlocked check see values written
        // inside the lock, and the second check stops two threads from both reading
        // PackageManager. If reading throws, the fields not yet set stay null, so the next request
        // retries and those headers are left out.
        if (cachedVersionName == null || cachedPackageName == null || cachedChannel == null) {
            synchronized(this) {
                if (cachedVersionName == null || cachedPackageName == null || cachedChannel == null) {
                    try {
                        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                        cachedVersionName = packageInfo.versionName ?: ""
                        cachedPackageName = context.packageName ?: ""
                        cachedChannel = Constant.getChannel(context) ?: ""
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        // 检查是否需要跳过公共字段注入
        if (request.header("No-Common-Header") == "true") {
            // 移除标记Header并继续处理
            val newRequest = request.newBuilder().removeHeader("No-Common-Header").build()
            return chain.proceed(newRequest)
        }

        // addHeader appends, so a header the caller already set is sent twice rather than
        // replaced.
        val headerBuilder = request.newBuilder()

        // 公共字段：平台（固定值）
        headerBuilder.addHeader("Platform", "Android")

        // 公共字段：操作系统版本（固定值）
        headerBuilder.addHeader("OS-Version", Build.VERSION.RELEASE ?: "")

        // 公共字段：设备型号（固定值）
        headerBuilder.addHeader("Device-Model", Build.MODEL ?: "")

        // 公共字段：设备ID
        headerBuilder.addHeader("Device-Id", MmkvUtils.deviceId)

        // 公共字段：用户OAID
        headerBuilder.addHeader("OAID", MmkvUtils.OAID)

        // 公共字段：用户ID
        headerBuilder.addHeader("User-Id", MmkvUtils.userId.toString())

        // 公共字段：用户Token
        headerBuilder.addHeader("User-Token", MmkvUtils.userTokenId)

        // 获取应用信息（从缓存中获取，避免重复读取）
        val client = BaseRequestClient.getContext()
        // Before BaseRequestClient.init() the context is null, and the three app headers are
        // skipped.
        if (client != null) {
            ensureAppInfoCached(client)

            // 应用版本号（缓存）
            cachedVersionName?.let {
                headerBuilder.addHeader("App-Version", it)
            }

            // 应用包名（缓存）
            cachedPackageName?.let {
                headerBuilder.addHeader("App-Package-Name", it)
            }

            // 应用渠道（缓存）
            cachedChannel?.let {
                headerBuilder.addHeader("App-Channel", it)
            }
        }

        val newRequest = headerBuilder.build()
        return chain.proceed(newRequest)
    }

}
