/*
 * Has the same branches as ContractResultHandler with the kinds in a different order: 0 takes the
 * AI response String, 1 a generation Throwable, and any other kind a sensitive-check Throwable. A
 * result of the wrong type makes the cast throw.
 */
package app.tools.listeners

import android.content.Intent
import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.ui.tools.AIResActivity
import com.zalbedex.chat.ui.tools.CpjsActivity
import unnamed.MLogHelper

/**
 * CPJS 页面回调：按 kind 处理 AI 生成结果、生成失败和敏感词检查失败
 */
class CpjsResultHandler(
    val activity: CpjsActivity,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val aiResponse = result as String
                // The dialog is dismissed even when the response is empty, and then no screen is
                // opened.
                LoadingDialogFragment.dismiss(activity)
                if (aiResponse.isNotEmpty()) {
                    val intent = Intent(activity, AIResActivity::class.java)
                    intent.putExtra("ai_response", aiResponse)
                    activity.resultLauncher.launch(intent)
                }
            }

            1 -> {
                val throwable = result as Throwable
                LoadingDialogFragment.dismiss(activity)
                MLogHelper.logWithPrefix("error: ", throwable.message, MLog, activity.tag)
                ToastUtils.showShort("生成失败")
            }

            else -> {
                // Unlike kinds 0 and 1, this path does not dismiss the loading dialog.
                val throwable = result as Throwable
                MLog.e("sensitive check error = " + (throwable), activity.tag)
                ToastUtils.showShort("网络异常，请稍后重试")
            }
        }
    }
}
