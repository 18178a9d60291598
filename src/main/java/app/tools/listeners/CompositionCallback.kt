/*
 * Dispatches one outcome of a CompositionActivity generation request, with the branch fixed by
 * mode when the instance is built. In mode 1 the generated String opens AIResActivity. In every
 * other mode the argument is treated as a Throwable, which is logged with the activity's tag and
 * followed by a toast.
 */
package app.tools.listeners

import android.content.Intent
import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.ui.tools.AIResActivity
import com.zalbedex.chat.ui.tools.CompositionActivity
import unnamed.LogHelper

// mode 0: sensitive-check error, 1: generated content, otherwise: generation error
class CompositionCallback(
    val activity: CompositionActivity,
    val mode: Int
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        when (mode) {
            0 -> {
                val tag = CompositionActivity.REQUEST_FLAG
                MLog.e("sensitive check error = " + (it as Throwable), activity.tag)
                ToastUtils.showShort("网络异常，请稍后重试")
            }

            1 -> {
                it as String
                val tag = CompositionActivity.REQUEST_FLAG
                // The dialog is closed before the length test, so it goes away even when the text
                // is empty.
                LoadingDialogFragment.dismiss(activity)
                if (it.length > 0) {
                    val intent = Intent(activity, AIResActivity::class.java)
                    intent.putExtra("ai_response", it)
                    (activity.resultLauncher).launch(intent)
                }
            }

            else -> {
                // Fails with ClassCastException for a non-Throwable argument.
                it as Throwable
                val tag = CompositionActivity.REQUEST_FLAG
                LoadingDialogFragment.dismiss(activity)
                LogHelper.logWithPrefix("error: ", it.message, MLog, activity.tag)
                ToastUtils.showShort("生成失败")
            }
        }
    }
}
