/*
 * Turns one callback payload for the Pyqwa screen into a UI reaction picked by kind. Kind 0 logs a
 * failed sensitive check and shows a toast, 1 shows the bot's text, and any other kind reports a
 * failed generation.
 */
package app.tools.listeners

import android.content.Intent

import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.ui.tools.AIResActivity
import com.zalbedex.chat.ui.tools.PyqwaActivity
import unnamed.LogHelper

class PyqwaResultHandler(val activity: PyqwaActivity, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val t = p1 as Throwable

                MLog.e("sensitive check error = " + (t), activity.tag)
                ToastUtils.showShort("网络异常，请稍后重试")
            }

            1 -> {
                val botResult = p1 as String

                // For an empty string such as "", the loading dialog still closes, but no activity
                // is launched.
                LoadingDialogFragment.dismiss(activity)
                if (botResult.isNotEmpty()) {
                    val intent = Intent(activity, AIResActivity::class.java)
                    intent.putExtra("ai_response", botResult)
                    activity.launcher.launch(intent)
                }
            }

            else -> {
                // p1 must be a Throwable here; its message may be null and is passed to logConcat
                // unchanged.
                val t = p1 as Throwable
                LoadingDialogFragment.dismiss(activity)
                LogHelper.logConcat("error: ", t.message, MLog, activity.tag)
                ToastUtils.showShort("生成失败")
            }
        }
    }
}
