/*
 * Collects the reasons the device looks proxied: a JVM http.proxyHost setting and a VPN transport
 * on the active network. isProxy is true when at least one reason was found, and get hands back
 * one shared instance whatever context it is given.
 */
package com.fentetix.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Tells whether the device goes through an HTTP proxy or a VPN, with the reasons found.
 */
class ProxyCheckUtils private constructor() {

    class Result(val isProxy: Boolean, val reasons: Collection<String>)

    fun isProxyEnvironment(context: Context): Result {
        val reasons = ArrayList<String>()
        val host = System.getProperty("http.proxyHost")
        if (!host.isNullOrEmpty()) {
            reasons.add("http.proxyHost=$host:${System.getProperty("http.proxyPort")}")
        }
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        /**
         * With no ConnectivityManager or no active network, caps is null and the VPN test is
         * false.
         */
        val caps = cm?.getNetworkCapabilities(cm.activeNetwork)
        if (caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
            reasons.add("vpn")
        }
        return Result(reasons.isNotEmpty(), reasons)
    }

    companion object {
        private val instance = ProxyCheckUtils()

        fun get(context: Context): ProxyCheckUtils = instance
    }
}
