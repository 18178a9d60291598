/*
 * String keys naming the interstitial ad slots passed to ShowAdCommon.
 */
package com.fentetix.common.constant

object AdConfig {
    const val TAB_SWITCH = "tabSwitch"        // 切换页面时的插屏
    const val MAIN_INSERT = "mainInsert"      // 首次进入的主页插屏
    const val MAIN_INSERT_SECOND = "mainInsertSecond"  // 延迟启动的第二组主页插屏
}
