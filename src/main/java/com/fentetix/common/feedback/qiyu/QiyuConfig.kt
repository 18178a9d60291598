/*
 * Builds a feedback-page URL from the same device, phone, app, channel and oaid pairs as the chat
 * URL builder. It has no token or version, and it sends the phone under the key mobile.
 */
package com.fentetix.common.feedback.qiyu

import android.content.Context
import java.net.URLEncoder
import com.fentetix.common.constant.Constant
import com.fentetix.common.manager.UmengManager
import com.fentetix.common.utils.MmkvUtils

class QiyuConfig(var ctx: Context) {
    /**
     * Joins pairs with & in list order and URL-encodes only the values as UTF-8, e.g. [(a,"x y")]
     * gives a=x+y.
     */
    fun buildUrlParams(params: List<Pair<String, String>>): String {
        return params.joinToString("&") { (key, value) -> "$key=${URLEncoder.encode(value, "UTF-8")}" }
    }

    fun getFeedbackUrl(): String {
        val params = mutableListOf<Pair<String, String>>()
        val deviceId = MmkvUtils.deviceId
        if (deviceId.isNotEmpty()) {
            params.add("device_id" to deviceId)
        }
        var phone = MmkvUtils.getString("loginPhone")
        if (phone.isEmpty()) {
            phone = MmkvUtils.getString("mobile")
        }
        if (phone.isNotEmpty()) {
            params.add("mobile" to phone)
        }
        val appName = Constant.getAppName(ctx)
        if (appName.isNotEmpty()) {
            params.add("app_name" to appName)
        }
        params.add("pkg_name" to Constant.getPackageName(ctx))
        val channel = Constant.getChannel(ctx)
        if (channel.isNotEmpty()) {
            params.add("channel" to channel)
        }
        val oaid = UmengManager.getUMOaid(ctx).toString()
        if (oaid.isNotEmpty()) {
            params.add("oaid" to oaid)
        }
        // The base comes from the stored serviceUrl, with a default when none is set. It must end
        // with a slash, because feedback/index is appended directly.
        return MmkvUtils.getString("serviceUrl", "https://service.example/") + "feedback/index?" + buildUrlParams(
            params
        )
    }
}
