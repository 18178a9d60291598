/*
 * Turns the outcome of a request started from FachActivity into UI actions, and mode picks which
 * outcome one instance handles. Mode 0 closes the loading dialog and opens AIResActivity with the
 * text. Mode 1 closes the dialog, logs the message and shows a toast. Any other value logs a
 * sensitive-check error and shows a toast. Each branch casts item, so callers must pass the type
 * that mode expects.
 */
package app.tools.listeners

import android.content.Intent
import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.ui.tools.AIResActivity
import com.zalbedex.chat.ui.tools.FachActivity
import unnamed.LogUtils

/**
 * FachActivity 的响应回调处理器。
 * mode 0: 处理生成结果
 * mode 1: 处理生成失败
 * else: 处理敏感词检查异常
 */
class FachResponseHandler(@JvmField val activity: FachActivity, @JvmField val mode: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (mode) {
            0 -> {
                // A null or non-String item throws here, before the dialog is closed.
                val response = item as String
                LoadingDialogFragment.dismiss(activity)
                if (response.isNotEmpty()) {
                    val intent = Intent(activity, AIResActivity::class.java).apply {
                        putExtra("ai_response", response)
                    }
                    activity.resultLauncher.launch(intent)
                }
            }
            1 -> {
                val throwable = item as Throwable
                LoadingDialogFragment.dismiss(activity)
                LogUtils.logError("error: ", throwable.message, MLog, activity.tag)
                ToastUtils.showShort("\u751f\u6210\u5931\u8d25")
            }
            else -> {
                val throwable = item as Throwable
                MLog.e("sensitive check error = " + (throwable), activity.tag)
                ToastUtils.showShort("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
            }
        }
    }
}
