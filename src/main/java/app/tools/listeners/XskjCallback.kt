/*
 * Maps one outcome of an XskjActivity request to screen feedback. The mode is fixed per instance,
 * so each result path needs its own callback. Successful text travels to AIResActivity under the
 * ai_response extra, and errors are logged against the activity's tag and reported by toast.
 */
package app.tools.listeners

import android.content.Intent
import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.ui.tools.AIResActivity
import com.zalbedex.chat.ui.tools.XskjActivity
import unnamed.LogHelper

// mode 0: sensitive-check error, 1: generated content, otherwise: generation error
class XskjCallback(
    val activity: XskjActivity,
    val mode: Int
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        when (mode) {
            0 -> {
                val tag = XskjActivity.INITIAL_VALUE
                MLog.e("sensitive check error = " + (it as Throwable), activity.tag)
                ToastUtils.showShort("网络异常，请稍后重试")
            }

            1 -> {
                // Mode 1 must receive a String, and any other type throws ClassCastException here.
                it as String
                val tag = XskjActivity.INITIAL_VALUE
                LoadingDialogFragment.dismiss(activity)
                // Skips launching for an empty string after the dialog has been closed.
                if (it.length > 0) {
                    val intent = Intent(activity, AIResActivity::class.java)
                    intent.putExtra("ai_response", it)
                    (activity.activityLauncher).launch(intent)
                }
            }

            else -> {
                it as Throwable
                val tag = XskjActivity.INITIAL_VALUE
                LoadingDialogFragment.dismiss(activity)
                LogHelper.logWithPrefix("error: ", it.message, MLog, activity.tag)
                ToastUtils.showShort("生成失败")
            }
        }
    }
}
