/*
 * Handles results for `SwoatActivity` as a one-argument function, with `index` picking the role.
 * Index 0 logs and toasts a sensitive-check failure, index 1 receives generated text, and any
 * other index reports a generation failure. `params` is cast to `Throwable` or `String` to match,
 * so a wrong type throws.
 */
package app.tools.listeners

import android.content.Intent
import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.ui.tools.AIResActivity
import com.zalbedex.chat.ui.tools.SwoatActivity

class SwoatCallback(val activity: SwoatActivity, val index: Int) : (Any?) -> Unit {

    override fun invoke(params: Any?) {
        when (index) {
            0 -> {
                val error = params as Throwable
                MLog.e("sensitive check error = $error", activity.tag)
                ToastUtils.showShort("网络异常，请稍后重试")
            }
            1 -> {
                val content = params as String
                // The loading dialog is dismissed even when the content is empty, so an empty
                // result just ends the wait without opening anything.
                LoadingDialogFragment.dismiss(activity)
                // Show the generated text only when something came back
                if (content.isNotEmpty()) {
                    val intent = Intent(activity, AIResActivity::class.java)
                    intent.putExtra("ai_response", content)
                    // The text goes to `AIResActivity` under the extra key "ai_response" through
                    // the screen's own `activityLauncher`.
                    activity.activityLauncher.launch(intent)
                }
            }
            else -> {
                val error = params as Throwable
                // Unlike index 0, this failure path also closes the loading dialog.
                LoadingDialogFragment.dismiss(activity)
                MLog.e("error: ${error.message}", activity.tag)
                ToastUtils.showShort("生成失败")
            }
        }
    }
}
