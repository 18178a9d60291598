/*
 * Provides a Fragment extension that shows a TimeTipDialog whose launcher finishes the host
 * activity, plus a local-time night check.
 */
package com.zalbedex.chat.util

import androidx.fragment.app.Fragment
import com.zalbedex.chat.ui.dialog.TimeTipDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Fragment.showTimeTipDialog() {
    val tipDialog = TimeTipDialog().apply {
        launcher = {
            this@showTimeTipDialog.requireActivity().finish()
        }
    }
    tipDialog.show(childFragmentManager, "tip_dialog")
}



//判断是否是夜间时间
fun isNightTime(): Boolean {
    val currentMinutesStr = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
    val currentHour = currentMinutesStr.split(":")[0].toInt()
    // Night runs from 21:00 through 05:59, so 21:30 gives hour 21 and true, while 06:00 gives 6
    // and false.
    return currentHour < 6 || currentHour >= 21
}
