/*
 * Reacts to one outcome of an XshsActivity request, and PromptSubmitListener passes an instance
 * with mode 0 as the error handler of its sensitive check. Mode 1 shows non-empty generated text
 * in AIResActivity via activityLauncher, and the remaining mode logs a failure and shows a toast.
 */
package app.tools.listeners

import android.content.Intent
import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.ui.tools.AIResActivity
import com.zalbedex.chat.ui.tools.XshsActivity
import unnamed.LogHelper

// mode 0: sensitive-check error, 1: generated content, otherwise: generation error
class XshsCallback(
    val activity: XshsActivity,
    val mode: Int
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        when (mode) {
            0 -> {
                val tag = XshsActivity.INITIAL_VALUE
                // Logs the Throwable through string concatenation, which uses its toString, then
                // tells the user the network failed.
                MLog.e("sensitive check error = " + (it as Throwable), activity.tag)
                ToastUtils.showShort("网络异常，请稍后重试")
            }

            1 -> {
                it as String
                val tag = XshsActivity.INITIAL_VALUE
                LoadingDialogFragment.dismiss(activity)
                // Zero-length text leaves nothing to show, and the dialog is already dismissed.
                if (it.length > 0) {
                    val intent = Intent(activity, AIResActivity::class.java)
                    intent.putExtra("ai_response", it)
                    (activity.activityLauncher).launch(intent)
                }
            }

            else -> {
                it as Throwable
                val tag = XshsActivity.INITIAL_VALUE
                LoadingDialogFragment.dismiss(activity)
                LogHelper.logWithPrefix("error: ", it.message, MLog, activity.tag)
                ToastUtils.showShort("生成失败")
            }
        }
    }
}
