/*
 * Handles the outcomes of GgcyActivity's generation request, and mode chooses the branch one
 * instance runs. Mode 0 takes the generated String, 1 takes a generation Throwable, and any other
 * value takes a sensitive-check Throwable. The first two close the loading dialog before acting;
 * the last only logs and shows a toast.
 */
package app.tools.listeners

import android.content.Intent
import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.ui.tools.AIResActivity
import com.zalbedex.chat.ui.tools.GgcyActivity
import unnamed.LogUtils

/**
 * GgcyActivity 的响应回调处理器。
 * mode 0: 处理生成结果
 * mode 1: 处理生成失败
 * else: 处理敏感词检查异常
 */
class GgcyResponseHandler(@JvmField val activity: GgcyActivity, @JvmField val mode: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (mode) {
            0 -> {
                val response = item as String
                LoadingDialogFragment.dismiss(activity)
                // Empty text still leaves the dialog closed, but no result screen opens.
                if (response.isNotEmpty()) {
                    val intent = Intent(activity, AIResActivity::class.java).apply {
                        putExtra("ai_response", response)
                    }
                    activity.resultLauncher.launch(intent)
                }
            }
            1 -> {
                // Only the message, not the stack trace, is passed to LogUtils.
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
