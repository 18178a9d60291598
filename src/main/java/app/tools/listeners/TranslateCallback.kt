/*
 * Handles one outcome of a TranslateActivity request, with the branch picked by mode at
 * construction. Mode 1 expects a String and, if it is non-empty, opens AIResActivity through
 * activityLauncher. Mode 0 and the remaining modes expect a Throwable, log it with the activity's
 * tag and show a toast.
 */
package app.tools.listeners

import android.content.Intent
import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.ui.tools.AIResActivity
import com.zalbedex.chat.ui.tools.TranslateActivity
import unnamed.LogHelper

// mode 0: sensitive-check error, 1: generated content, otherwise: generation error
class TranslateCallback(
    val activity: TranslateActivity,
    val mode: Int
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        when (mode) {
            0 -> {
                MLog.e("sensitive check error = " + (it as Throwable), activity.tag)
                ToastUtils.showShort("网络异常，请稍后重试")
            }
            1 -> {
                it as String
                // Closes the dialog before testing the length, so an empty translation ends here
                // with nothing shown.
                LoadingDialogFragment.dismiss(activity)
                if (it.length > 0) {
                    val intent = Intent(activity, AIResActivity::class.java)
                    intent.putExtra("ai_response", it)
                    (activity.activityLauncher).launch(intent)
                }
            }
            else -> {
                // A wrong argument type fails here with ClassCastException.
                it as Throwable
                LoadingDialogFragment.dismiss(activity)
                LogHelper.logWithPrefix("error: ", it.message, MLog, activity.tag)
                ToastUtils.showShort("生成失败")
            }
        }
    }
}
