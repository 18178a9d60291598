/*
 * Builds a customer-chat URL whose query string carries device, token, phone and app identity
 * values read from MmkvUtils, Constant and UmengManager. getFeedbackUrl gathers key/value pairs in
 * a fixed order and hands them to buildUrlParams for encoding. Empty values are skipped, except
 * token and pkg_name, which are always added.
 */
package com.fentetix.common.feedback.qiyu

import android.content.Context
import java.net.URLEncoder
import com.fentetix.common.constant.Constant
import com.fentetix.common.manager.UmengManager
import com.fentetix.common.utils.MmkvUtils

class FWConfig(var ctx: Context) {
    /**
     * Pairs are joined in list order and values are URL-encoded as UTF-8, e.g. [(a,1),(b,2)] gives
     * "a=1&b=2".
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
        // The token comes from the user token first, then from a stored chatTokenId. A new one is
        // generated and saved only when both are empty, so later calls reuse the same value.
        var tokenId = MmkvUtils.userTokenId
        if (tokenId.isEmpty()) {
            tokenId = MmkvUtils.getString("chatTokenId", "")
            if (tokenId.isEmpty()) {
                // There are 62 characters in the pool and 16 picks with replacement, so a
                // generated token is always 16 letters or digits.
                val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
                tokenId = (1..16)
                    .map { kotlin.random.Random.nextInt(0, charPool.size).let { charPool[it] } }
                    .joinToString("")
                MmkvUtils.putString("chatTokenId", tokenId)
            }
        }
        params.add("token" to tokenId)

        // loginPhone wins over mobile. If both are empty, no phone pair is sent.
        var phone = MmkvUtils.getString("loginPhone")
        if (phone.isEmpty()) {
            phone = MmkvUtils.getString("mobile")
        }
        if (phone.isNotEmpty()) {
            params.add("phone" to phone)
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

        val version = Constant.getVersionName(ctx)
        if (version.isNotEmpty()) {
            params.add("version" to version)
        }

        // Only values are encoded by buildUrlParams. The keys are fixed ASCII names and go in as
        // written.
        return "https://service.example/service-chat?" + buildUrlParams(params)
    }
}
