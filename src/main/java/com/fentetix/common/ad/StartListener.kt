/*
 * Declares callbacks reporting an initialisation result and an agreement decision.
 */
package com.fentetix.common.ad

interface StartListener {
    //初始化结果
    fun onInitFinish(isInitFinished: Boolean)

    //是否同意
    fun onAgreement(isAgreement: Boolean)
}
