package com.zalbedex.chat.constant

import com.lorlevex.znaixzzs.App

object AppConstant {

    /**
     * Must be assigned before any of the lazy values below is first read.
     */
    lateinit var app:App

    val appName: String by lazy {
        // If the label resource cannot be read, the name becomes an empty string.
        runCatching {
            val rstId = app.applicationInfo.labelRes
            app.getString(rstId)
        }.getOrElse { "" }
    }

    val userAgent by lazy { "$appName/${app.appVersionName()}.${app.appVersionCode()}" }

    val appChannel: String by lazy { app.obtainAppMetadata("UMENG_CHANNEL") ?: "unknown" }

}
