/*
 * Holds two fixed, ordered lists of ReportModeItem. Each item pairs a type number with an icon
 * value. modeItems has seven entries typed 1 to 7, and subModeItems has three typed 1 to 3.
 */
package com.zalbedex.chat.ui.vm

import androidx.lifecycle.ViewModel

class ReportModeViewModel : ViewModel() {
    /**
     * Data-class equality compares both type and icon.
     */
    data class ReportModeItem(val type: Int, val icon: Int)

    val modeItems = arrayListOf(
        ReportModeItem(1, 2131689620),
        ReportModeItem(2, 2131689623),
        ReportModeItem(3, 2131689624),
        ReportModeItem(4, 2131689625),
        ReportModeItem(5, 2131689626),
        ReportModeItem(6, 2131689621),
        ReportModeItem(7, 2131689622)
    )
    val subModeItems = arrayListOf(
        ReportModeItem(1, 2131689627),
        ReportModeItem(2, 2131689628),
        ReportModeItem(3, 2131689629)
    )
}
