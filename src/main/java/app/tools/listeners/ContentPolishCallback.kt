/*
 * Handles the result of a ContentPolishActivity generation call. The mode chooses between logging
 * a sensitive-check failure, showing generated text in AIResActivity and reporting a generation
 * failure. The activity is held for the instance's lifetime to reach its tag, its launcher and the
 * loading dialog.
 */
package app.tools.listeners

import android.content.Intent
import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.ui.tools.AIResActivity
import com.zalbedex.chat.ui.tools.ContentPolishActivity
import unnamed.LogHelper

// mode 0: sensitive-check error, 1: generated content, otherwise: generation error
class ContentPolishCallback(
    val activity: ContentPolishActivity,
    val mode: Int
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        when (mode) {
            0 -> {
                val tag = ContentPolishActivity.REQUEST_FLAG
                MLog.e("sensitive check error = " + (it as Throwable), activity.tag)
                ToastUtils.showShort("网络异常，请稍后重试")
            }

            1 -> {
                it as String
                val tag = ContentPolishActivity.REQUEST_FLAG
                // Runs before the length check, so a zero-length string dismisses the dialog
                // without launching anything.
                LoadingDialogFragment.dismiss(activity)
                if (it.length > 0) {
                    val intent = Intent(activity, AIResActivity::class.java)
                    intent.putExtra("ai_response", it)
                    (activity.resultLauncher).launch(intent)
                }
            }

            else -> {
                it as Throwable
                val tag = ContentPolishActivity.REQUEST_FLAG
                // Unlike mode 0, the error path also dismisses the loading dialog before logging
                // the message.
                LoadingDialogFragment.dismiss(activity)
                LogHelper.logWithPrefix("error: ", it.message, MLog, activity.tag)
                ToastUtils.showShort("生成失败")
            }
        }
    }
}
