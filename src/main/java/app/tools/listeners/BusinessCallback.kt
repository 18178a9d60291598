/*
 * Reacts to one outcome of a BusinessActivity generation request, and the mode fixed at
 * construction picks the branch, so each outcome gets its own instance. Generated text is passed
 * to AIResActivity, while failures are logged and shown as a toast.
 */
package app.tools.listeners

import android.content.Intent
import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.ui.tools.AIResActivity
import com.zalbedex.chat.ui.tools.BusinessActivity
import unnamed.LogHelper

// mode 0: sensitive-check error, 1: generated content, otherwise: generation error
class BusinessCallback(
    val activity: BusinessActivity,
    val mode: Int
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        when (mode) {
            0 -> {
                val tag = BusinessActivity.REQUEST_FLAG
                MLog.e("sensitive check error = " + (it as Throwable), activity.tag)
                ToastUtils.showShort("网络异常，请稍后重试")
            }

            1 -> {
                // Throws ClassCastException unless this instance is handed a String, so mode 1
                // must only be wired to the success path.
                it as String
                val tag = BusinessActivity.REQUEST_FLAG
                LoadingDialogFragment.dismiss(activity)
                // An empty result still dismisses the loading dialog above but opens no screen.
                if (it.length > 0) {
                    val intent = Intent(activity, AIResActivity::class.java)
                    intent.putExtra("ai_response", it)
                    (activity.resultLauncher).launch(intent)
                }
            }

            else -> {
                it as Throwable
                val tag = BusinessActivity.REQUEST_FLAG
                LoadingDialogFragment.dismiss(activity)
                LogHelper.logWithPrefix("error: ", it.message, MLog, activity.tag)
                ToastUtils.showShort("生成失败")
            }
        }
    }
}
