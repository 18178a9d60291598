/*
 * Assembles privacy-policy and personal-policy URLs from the base URL, package name and channel,
 * optionally adding the Umeng OAID. It also reads the installed version name. The channel is read
 * once when the object is built and reused by both URL methods.
 */
package com.fentetix.common.manager

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import com.fentetix.common.constant.Constant

class ConfigManager(var ctext: Context) {
    private var channel = ""
    init {
        channel = Constant.getChannel(ctext)
    }

    /**
     * With isPost true, oaid is appended after channel. Values are inserted raw, not URL-encoded.
     */
    fun getPrivacyPolicyUrl(isPost: Boolean = false): String {
        var path = "privacy-policy/app-client?pkg_name=${Constant.getPackageName(ctext)}&channel=$channel"
        if (isPost) {
            path += "&oaid=${UmengManager.getUMOaid(ctext)}"
        }
        return Constant.getBaseUrl(ctext) + path
    }

    fun getPersonPolicyUrl(isPost: Boolean = false): String {
        var path = "privacy-agreement/app-client?pkg_name=${Constant.getPackageName(ctext)}&channel=$channel"
        if (isPost) {
            path += "&oaid=${UmengManager.getUMOaid(ctext)}"
        }
        return Constant.getBaseUrl(ctext) + path
    }

    fun getAppVersionName(): String {
        return try {
            val packageManager: PackageManager = ctext.applicationContext.packageManager
            val packageInfo: PackageInfo =
                packageManager.getPackageInfo(ctext.getPackageName(), 0)
            packageInfo.versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("AppVersion", "Failed to get app version name: ${e.message}")
            ""
        }
    }
}
