/*
 * Handles the outcomes of a MsgResponseActivity generation request, one outcome per instance as
 * chosen by mode. Mode 0 is for a sensitive-check Throwable, 1 for the generated String, and any
 * other value for a failure Throwable. The result branch opens AIResActivity with the text only
 * when it is non-empty.
 */
package app.tools.listeners

import android.content.Intent
import com.fentetix.common.utils.MLog
import com.fentetix.mod_tools.view.LoadingDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.zalbedex.chat.ui.tools.AIResActivity
import com.zalbedex.chat.ui.tools.MsgResponseActivity
import unnamed.LogUtils

/**
 * 消息回复的响应回调处理器。
 * mode 0: 处理敏感词检查异常
 * mode 1: 处理生成结果
 * else: 处理生成失败
 */
class MsgResponseHandler(@JvmField val activity: MsgResponseActivity, @JvmField val mode: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (mode) {
            0 -> {
                val throwable = item as Throwable
                MLog.e("sensitive check error = " + (throwable), activity.tag)
                ToastUtils.showShort("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
            }
            1 -> {
                // The cast runs before the dismiss, so a null or non-String item throws with the
                // loading dialog still showing.
                val response = item as String
                LoadingDialogFragment.dismiss(activity)
                if (response.isNotEmpty()) {
                    val intent = Intent(activity, AIResActivity::class.java).apply {
                        putExtra("ai_response", response)
                    }
                    activity.launcher.launch(intent)
                }
            }
            else -> {
                // Any mode besides 0 and 1, for example 3, lands here.
                val throwable = item as Throwable
                LoadingDialogFragment.dismiss(activity)
                LogUtils.logError("error: ", throwable.message, MLog, activity.tag)
                ToastUtils.showShort("\u751f\u6210\u5931\u8d25")
            }
        }
    }
}
