/*
 * Turns the outcome of a blessing-generation request into UI feedback for BlessActivity, with one
 * instance per outcome chosen by caseIndex. The error cases cast the value to Throwable, log it
 * and show a toast. The content case casts it to String and opens AIResActivity through the
 * activity's resultLauncher.
 */
package app.tools.listeners

import android.content.Intent
import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.ui.tools.AIResActivity
import com.zalbedex.chat.ui.tools.BlessActivity

// caseIndex 0: generation error, 1: sensitive check error, otherwise: generated content
class BlessCallback(private val activity: BlessActivity, private val caseIndex: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when(caseIndex) {
            0 -> {
                // The value must be a Throwable here, or the cast throws ClassCastException.
                val it = value as Throwable
                LoadingDialogFragment.dismiss(activity)
                MLog.e(activity.tag, "error: ${it.message}")
                ToastUtils.showShort("生成失败")
            }
            1 -> {
                // Unlike case 0, this branch leaves the loading dialog showing.
                val it = value as Throwable
                MLog.e(activity.tag, "sensitive check error = $it")
                ToastUtils.showShort("网络异常，请稍后重试")
            }
            else -> {
                val it = value as String
                LoadingDialogFragment.dismiss(activity)
                // An empty result still dismisses the dialog but opens nothing.
                if (it.isNotEmpty()) {
                    Intent(activity, AIResActivity::class.java).apply {
                        putExtra("ai_response", it)
                    }.run {
                        activity.resultLauncher.launch(this)
                    }
                }
            }
        }
    }
}
