/*
 * Handles check and generation results for the day-report screen, with the behaviour fixed by kind
 * at construction. Kind 0 logs a check failure and shows a network toast. Kind 1 treats the value
 * as generated text. Any other kind treats the value as a generation error.
 */
package app.tools.listeners

import android.content.Intent
import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.ui.tools.AIResActivity
import com.zalbedex.chat.ui.tools.DayReportActivity

class DayReportResultHandler(
    val activity: DayReportActivity,
    val kind: Int
) : Function1<Any?, Unit> {

    // Failure of the sensitive-content check request
    private fun invoke0(value: Any?) {
        // Unlike the other two paths, this one does not dismiss the loading dialog.
        val error = value as Throwable?
        MLog.e(activity.tag, "sensitive check error = $error")
        ToastUtils.showShort("网络异常，请稍后重试")
    }


    private fun invoke1(value: Any?) {

        invoke(arg = value as Throwable)
    }


    private fun invoke(arg: Throwable) {
        LoadingDialogFragment.dismiss(activity)
        MLog.e(activity.tag, "error: " + arg.message)
        ToastUtils.showShort("生成失败")

    }


    private fun invoke(response: String) {
        LoadingDialogFragment.dismiss(activity)
        // An empty response still closes the dialog but opens nothing and shows no message.
        if (response.isNotEmpty()) {
            val intent = Intent(activity, AIResActivity::class.java)
            intent.putExtra("ai_response", response)
            activity.resultLauncher.launch(intent)
        }

    }

    private fun invoke2(value: Any?) {

        // The cast throws if the value is not a String, so kind 1 must only receive the response
        // text.
        invoke(response = value as String)
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> invoke0(value)
            1 -> invoke2(value)
            else -> invoke1(value)
        }
    }
}
