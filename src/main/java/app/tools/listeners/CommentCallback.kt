/*
 * Turns one outcome of a CommentActivity generation request into UI feedback. The outcome is
 * chosen once by mode, so a separate instance serves each path. Non-empty text opens AIResActivity
 * through the activity's resultLauncher, and errors end in a log line plus a toast.
 */
package app.tools.listeners

import android.content.Intent
import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.ui.tools.AIResActivity
import com.zalbedex.chat.ui.tools.CommentActivity
import unnamed.LogHelper

// mode 0: sensitive-check error, 1: generated content, otherwise: generation error
class CommentCallback(
    val activity: CommentActivity,
    val mode: Int
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        when (mode) {
            0 -> {
                val tag = CommentActivity.REQUEST_FLAG
                // The cast inside the message throws ClassCastException if mode 0 receives
                // anything but a Throwable.
                MLog.e("sensitive check error = " + (it as Throwable), activity.tag)
                ToastUtils.showShort("网络异常，请稍后重试")
            }

            1 -> {
                it as String
                val tag = CommentActivity.REQUEST_FLAG
                LoadingDialogFragment.dismiss(activity)
                // Dismissal happens first, so an empty string closes the dialog and simply stops.
                if (it.length > 0) {
                    val intent = Intent(activity, AIResActivity::class.java)
                    intent.putExtra("ai_response", it)
                    (activity.resultLauncher).launch(intent)
                }
            }

            else -> {
                it as Throwable
                val tag = CommentActivity.REQUEST_FLAG
                LoadingDialogFragment.dismiss(activity)
                LogHelper.logWithPrefix("error: ", it.message, MLog, activity.tag)
                ToastUtils.showShort("生成失败")
            }
        }
    }
}
