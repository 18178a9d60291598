/*
 * Handles one outcome of a YsjsActivity generation request as a function object whose mode picks
 * the branch. Generated text is shown through AIResActivity, started with resultLauncher.
 * Sensitive-check and generation errors are logged with the activity's tag and answered by a
 * toast.
 */
package app.tools.listeners

import android.content.Intent
import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.ui.tools.AIResActivity
import com.zalbedex.chat.ui.tools.YsjsActivity
import unnamed.LogHelper

// mode 0: sensitive-check error, 1: generated content, otherwise: generation error
class YsjsCallback(
    val activity: YsjsActivity,
    val mode: Int
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        when (mode) {
            0 -> {
                val tag = YsjsActivity.DEFAULT_CODE
                MLog.e("sensitive check error = " + (it as Throwable), activity.tag)
                ToastUtils.showShort("网络异常，请稍后重试")
            }

            1 -> {
                it as String
                val tag = YsjsActivity.DEFAULT_CODE
                LoadingDialogFragment.dismiss(activity)
                // The loading dialog is gone by now, so an empty string ends the flow silently.
                if (it.length > 0) {
                    val intent = Intent(activity, AIResActivity::class.java)
                    intent.putExtra("ai_response", it)
                    (activity.resultLauncher).launch(intent)
                }
            }

            else -> {
                // ClassCastException results if this path gets anything other than a Throwable.
                it as Throwable
                val tag = YsjsActivity.DEFAULT_CODE
                LoadingDialogFragment.dismiss(activity)
                LogHelper.logWithPrefix("error: ", it.message, MLog, activity.tag)
                ToastUtils.showShort("生成失败")
            }
        }
    }
}
