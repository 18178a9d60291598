package com.fentetix.common.utils

import android.app.Activity
import android.os.Debug
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Client side of the blacklist check: a proxy, a VPN or an attached debugger marks the device, and
 * the mark ("isBlackCheck") goes with the config requests, whose answer sets "isBlack".
 */
class SecureUtil(private val activity: Activity) {

    suspend fun checkBlack(): Boolean = withContext(Dispatchers.IO) {
        val proxy = ProxyCheckUtils.get(activity).isProxyEnvironment(activity)
        val black = proxy.isProxy || Debug.isDebuggerConnected()
        MmkvUtils.putString("isBlackCheck", if (black) "1" else "0")
        black
    }
}
