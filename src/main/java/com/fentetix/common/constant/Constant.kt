/*
 * Gathers app-wide settings and facts read from the Context: server base URLs, package, app name,
 * version, build type, channel and Android ID. Both URL getters choose a host from the debuggable
 * flag and the package's second segment. A non-empty override stored in MMKV then takes precedence
 * over that host. The policy-URL builders join getBaseUrl with the package name, getChannel and,
 * optionally, an OAID query parameter.
 */
package com.fentetix.common.constant

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import com.fentetix.common.manager.UmengManager
import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils

object Constant {
    //公共
    var isDebug = false //调试模式

    // 是否开启广告
    var isOpenAd = MmkvUtils.isOpenAd

    fun getBaseUrl(context: Context): String {

        // Debug builds always compute the local address, but the stored override below still takes
        // precedence.
        val baseUrl = if (getBuildType(context) == "Debug") {
            //调试环境
            "http://192.168.10.117:8010/"
        }else{
            // 生产环境
            val packageName = context.packageName
            val arr = packageName.split(".")
            // The second package segment picks the host, e.g. "com.lorlevex.app" gives site-five;
            // fewer than three segments use the default.
            if (arr.size > 2) {
                // Example: "com.hzyf.app" splits into ["com", "hzyf", "app"], size 3, so "hzyf"
                // selects its host; "com.hzyf" has only two segments and gets the default.
                when (arr[1]) {
                    "qcml" -> "https://site-five.example/"
                    "hzyf" -> "https://site-four.example/"
                    "fxwa" -> "https://site-default.example/"
                    "dqwl" -> "https://site-two.example/"
                    "fdwl" -> "https://site-three.example/"
                    "tjyjk" -> "https://site-seven.example/"
                    "yxf" -> "https://site-one.example/"
                    "ydwl" -> "https://site-six.example/"
                    else -> "https://site-default.example/"
                }
            } else {
                "https://site-default.example/"
            }
        }
        // A non-empty stored "baseUrl" replaces the computed value in both build types.
        val cacheUrl = MmkvUtils.getString("baseUrl", "")

        if (cacheUrl.isNotEmpty()) return cacheUrl
        return baseUrl
    }
    fun getFuncBaseUrl(context: Context): String {

        // Same selection as getBaseUrl with the func hosts and a different debug address; its
        // override key is "funcBaseUrl".
        val baseUrl = if (getBuildType(context) == "Debug") {
            //调试环境
            "http://192.168.10.117:8110/"
        }else{
            // 生产环境
            val packageName = context.packageName
            val arr = packageName.split(".")
            if (arr.size > 2) {
                when (arr[1]) {
                    "qcml" -> "https://func.site-five.example/"
                    "hzyf" -> "https://func.site-four.example/"
                    "fxwa" -> "https://func.site-default.example/"
                    "dqwl" -> "https://func.site-two.example/"
                    "fdwl" -> "https://func.site-three.example/"
                    "tjyjk" -> "https://func.site-seven.example/"
                    "yxf" -> "https://func.site-one.example/"
                    "ydwl" -> "https://func.site-six.example/"
                    else -> "https://func.site-default.example/"
                }
            } else {
                "https://func.site-default.example/"
            }
        }
        val cacheUrl = MmkvUtils.getString("funcBaseUrl", "")

        if (cacheUrl.isNotEmpty()) return cacheUrl
        return baseUrl
    }

    fun getPackageName(context: Context): String {
        return context.packageName
    }

    fun getAppName(context: Context): String {
        // Resolves "app_name" by name at runtime, so it finds the string resource in the calling
        // app's package rather than through a compile-time id.
        val appName = context.getString(
            context.resources.getIdentifier(
                "app_name", "string", context.packageName
            )
        )
        return appName
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String? {
        // The setting may be absent, hence the nullable return.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getVersionCode(context: Context): String {
        // Returns the numeric versionCode as a string, or "1" if the package lookup throws
        // NameNotFoundException.
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionCode.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "1"
        }
    }

    fun getVersionName(context: Context): String {
        // Falls back to "1.0.0" only on NameNotFoundException.
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "1.0.0"
        }
    }

    fun getBuildType(context: Context): String {
        val appInfo: ApplicationInfo = context.applicationInfo
        // The infix and binds tighter than !=, so this tests whether FLAG_DEBUGGABLE is set in
        // flags; flags with that bit give "Debug".
        val isDebug = 0 != appInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
        return if (isDebug) "Debug" else "Release"
    }

    fun getChannel(context: Context): String {
        var channelName = ""
        //try-catch: 包名不存在时会抛出 NameNotFoundException
        try {
            val packageManager = context.packageManager//获取packageManager
            // 需要从 ApplicationInfo.metaData 中获取值，需传入 GET_META_DATA 标志
            packageManager?.let {
                val applicationInfo = it.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA
                )
                //metaData 是存放所有 <meta-data> 键值对的容器
                val metaData: Bundle? = applicationInfo.metaData
                MLog.d("Constant", "metaData：$metaData")
                //getString 方法用于获取指定 key 的字符串值
                metaData?.let {
                    channelName = metaData.getString("UMENG_CHANNEL") ?: ""
                    MLog.d("Constant", "channelName：$channelName")
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Missing meta-data, a missing key, an empty value or a failed lookup all leave
        // channelName empty, which returns "Unknown".
        return if (TextUtils.isEmpty(channelName)) "Unknown" else channelName
    }
    fun getPrivacyPolicyUrl(context: Context, isOpenOAD: Boolean = false): String {
        // E.g. package com.lorlevex.app with no channel gives
        // "privacy-policy/app-client?pkg_name=com.lorlevex.app&channel=Unknown" after the base URL.
        var suffix =
            "privacy-policy/app-client?pkg_name=${getPackageName(context)}&channel=${getChannel(context)}"
        // The OAID parameter is appended only on request, after pkg_name and channel.
        if (isOpenOAD) {
            suffix += "&oaid=${UmengManager.getUMOaid(context)}"
        }
        // Each call recomputes the channel and base URL, so a stored override set later takes
        // effect on the next call.
        return getBaseUrl(context) + suffix
    }

    fun getPersonPolicyUrl(context: Context, isOpenOAD: Boolean = false): String {
        // Same query as getPrivacyPolicyUrl, but on the privacy-agreement path.
        var suffix =
            "privacy-agreement/app-client?pkg_name=${getPackageName(context)}&channel=${getChannel(context)}"
        if (isOpenOAD) {
            suffix += "&oaid=${UmengManager.getUMOaid(context)}"
        }
        return getBaseUrl(context) + suffix
    }

}
