/*
 * Handles the results of a speech-generation request for SpeechActivity, with caseIndex selecting
 * one handler per outcome. The numbering differs from BlessCallback: content is case 1, and a
 * generation error is the fallback.
 */
package app.tools.listeners

import android.content.Intent
import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.ui.tools.AIResActivity
import com.zalbedex.chat.ui.tools.SpeechActivity

// caseIndex 0: sensitive check error, 1: generated content, otherwise: generation error
class SpeechCallback(private val activity: SpeechActivity, private val caseIndex: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any caseIndex other than 0 or 1, for example 2, lands in the generation-error branch, so
        // the value must then be a Throwable.
        when(caseIndex) {
            0 -> {
                val it = value as Throwable
                MLog.e(activity.tag, "sensitive check error = $it")
                ToastUtils.showShort("网络异常，请稍后重试")
            }
            1 -> {
                val it = value as String
                LoadingDialogFragment.dismiss(activity)
                // Empty text skips activityLauncher, but the dialog has already been dismissed.
                if (it.isNotEmpty()) {
                    Intent(activity, AIResActivity::class.java).apply {
                        putExtra("ai_response", it)
                    }.run {
                        activity.activityLauncher.launch(this)
                    }
                }
            }
            else -> {
                val it = value as Throwable
                LoadingDialogFragment.dismiss(activity)
                MLog.e(activity.tag, "error: ${it.message}")
                ToastUtils.showShort("生成失败")
            }
        }
    }
}
