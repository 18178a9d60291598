/*
 * Routes one asynchronous result for the Pptdg screen to a UI reaction chosen by the kind fixed at
 * construction. Kind 0 handles a failed sensitive check, 1 a generated text, and any other value a
 * generation failure.
 */
package app.tools.listeners

import android.content.Intent

import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.ui.tools.AIResActivity
import com.zalbedex.chat.ui.tools.PptdgActivity
import unnamed.LogHelper

class PptdgResultHandler(val activity: PptdgActivity, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The payload must be a Throwable for kind 0; any other type throws
                // ClassCastException.
                val t = p1 as Throwable

                MLog.e("sensitive check error = " + (t), activity.tag)
                ToastUtils.showShort("网络异常，请稍后重试")
            }

            1 -> {
                val result = p1 as String

                // The dialog is dismissed before the emptiness check, so an empty result only
                // closes it and opens nothing.
                LoadingDialogFragment.dismiss(activity)
                if (result.isNotEmpty()) {
                    val intent = Intent(activity, AIResActivity::class.java)
                    intent.putExtra("ai_response", result)
                    activity.launcher.launch(intent)
                }
            }

            else -> {
                val t = p1 as Throwable
                LoadingDialogFragment.dismiss(activity)
                LogHelper.logConcat("error: ", t.message, MLog, activity.tag)
                ToastUtils.showShort("生成失败")
            }
        }
    }
}
