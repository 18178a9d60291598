package com.zalbedex.chat.constant

import com.fentetix.common.constant.Constant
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

    val userAgent by lazy { "$appName/${Constant.getVersionName(app)}.${Constant.getVersionCode(app)}" }

    val appChannel: String by lazy { Constant.getChannel(app) }

    /** Reward-ad scene of the work-report screen (the same scene its save button shows). */
    const val REPORT_AD = "wordReward"

}
