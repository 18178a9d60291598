/*
 * A function callback whose branch is fixed by kind: 0 for a failed sensitive-word check, 1 for
 * the AI response, any other value for a failed generation. Each branch casts result without a
 * check, so it must be a String for kind 1 and a Throwable otherwise, or the cast throws.
 */
package app.tools.listeners

import android.content.Intent
import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.ui.tools.AIResActivity
import com.zalbedex.chat.ui.tools.ContractActivity
import unnamed.MLogHelper

/**
 * Contract 页面回调：按 kind 处理敏感词检查失败、AI 生成结果和生成失败
 */
class ContractResultHandler(
    val activity: ContractActivity,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            // Unlike the other two branches, this one leaves the loading dialog showing.
            0 -> {
                val throwable = result as Throwable
                MLog.e("sensitive check error = " + (throwable), activity.tag)
                ToastUtils.showShort("网络异常，请稍后重试")
            }

            1 -> {
                val aiResponse = result as String
                LoadingDialogFragment.dismiss(activity)
                // Non-empty text opens AIResActivity through the activity's resultLauncher under
                // the "ai_response" key; empty text only closes the dialog.
                if (aiResponse.isNotEmpty()) {
                    val intent = Intent(activity, AIResActivity::class.java)
                    intent.putExtra("ai_response", aiResponse)
                    activity.resultLauncher.launch(intent)
                }
            }

            else -> {
                val throwable = result as Throwable
                LoadingDialogFragment.dismiss(activity)
                MLogHelper.logWithPrefix("error: ", throwable.message, MLog, activity.tag)
                ToastUtils.showShort("生成失败")
            }
        }
    }
}
