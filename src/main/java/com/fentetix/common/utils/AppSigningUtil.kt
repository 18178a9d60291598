/*
 * Hashes the first signing certificate of this package with the chosen digest, or returns null on
 * any failure.
 */
package com.fentetix.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

/**
 * Digest of the app's signing certificate, as colon-separated upper-case hex.
 */
object AppSigningUtil {

    fun getSha1(context: Context): String? = getSignInfo(context, "SHA1")

    @Suppress("DEPRECATION")
    fun getSignInfo(context: Context, type: String): String? {
        return try {
            val pm = context.packageManager
            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo?.apkContentsSigners
            } else {
                pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            }
            val cert = signatures?.firstOrNull()?.toByteArray() ?: return null
            // Only "SHA1" and "SHA256" are mapped to JCA names. Any other type goes to
            // MessageDigest as given, and an unknown one throws, which the catch turns into null.
            val algorithm = if (type == "SHA1") "SHA-1" else if (type == "SHA256") "SHA-256" else type
            // %02X prints a negative byte as its unsigned value, so -1 becomes "FF"; a SHA-1
            // digest gives 20 such pairs.
            MessageDigest.getInstance(algorithm).digest(cert).joinToString(":") { "%02X".format(it) }
        } catch (e: Exception) {
            null
        }
    }
}
