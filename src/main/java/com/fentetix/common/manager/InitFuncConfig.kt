/*
 * Turns on Umeng collection when the isOpenUmeng feature flag is set. A false flag leaves
 * collection untouched rather than disabling it.
 */
package com.fentetix.common.manager

import com.fentetix.common.utils.MLog
import com.fentetix.common.utils.MmkvUtils

/**
 * 功能初始化配置
 */
object InitFuncConfig {

    /**
     * 初始化友盟功能配置
     */
    fun initUmengFuncConfig() {
        val isOpenUmeng = MmkvUtils.getFuncConfig("isOpenUmeng")
        if (isOpenUmeng) {
            MLog.d("开启友盟统计")
            UmengManager.setCollectEnabled(true)
        }
    }
}
