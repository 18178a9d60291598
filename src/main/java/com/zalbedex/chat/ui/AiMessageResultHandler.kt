/*
 * Handles two kinds of asynchronous result, chosen by mode. In mode 0 the value is the reply to a
 * content check made before a chat send in AiTextChatActivity. A flagged message is refused.
 * Otherwise the daily send count is checked and raised, the 28-second loading timer is restarted
 * and the user's message is appended. The request is then scheduled on the RxJava io scheduler,
 * and its Disposable is kept in the activity's disposables. Any other mode expects a Boolean from
 * CombinationImageActivity and either saves the image to the album or reports failure. Mode and
 * activity type must match, or the casts throw.
 */
package com.zalbedex.chat.ui

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.model.ResultBean
import com.zalbedex.chat.bean.ChatBean
import com.zalbedex.chat.bean.Message
import com.zalbedex.chat.bean.SensitiveCheckData
import com.zalbedex.chat.ui.dialog.LoadingDialog
import com.zalbedex.chat.util.ExpiringCacheUtil
import com.zalbedex.chat.util.ToastUtils
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AiMessageResultHandler(val activity: AhfwBaseActivity<*, *>, val userMessage: String, val mode: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 ->
                with(activity as AiTextChatActivity) {
                    // Only a 200 code with non-null data marked sensitive blocks the send; any
                    // other code, or null data, falls through and the message is sent without that
                    // block.
                    val res = value as ResultBean<*>
                    if (res.code == 200) {
                        val data = res.data as SensitiveCheckData?
                        if (data != null && data.isSensitive) {
                            Toast.makeText(this, "当前发送内容涉嫌违规，请修改后重试", Toast.LENGTH_SHORT).show()
                            // Returning here skips everything below, so a refused message neither
                            // raises the daily count nor appears in the list.
                            return
                        }
                    }
                    // The count is read before it is incremented. At 99 the send still goes
                    // through, and the increment to 100 sets isTextLimitReached for the next attempt.
                    isTextLimitReached = ExpiringCacheUtil.getCount("text_daily_limit_count") >= 100
                    setInputEnabled(isSending)
                    if (isTextLimitReached) {
                        Toast.makeText(this, "已达到当日对话上限", Toast.LENGTH_SHORT).show()
                    } else {
                        // The count is stored with the expiry from getTomorrowMidnightMillis, so
                        // it lasts until then; the new value it returns sets the flag for the next
                        // attempt.
                        isTextLimitReached =
                            ExpiringCacheUtil.incrementCount(ExpiringCacheUtil.getTomorrowMidnightMillis(), "text_daily_limit_count") >=
                                100
                        setInputEnabled(isSending)
                        // 2. 重置延时
                        loadingTimeoutJob?.cancel()
                        // If no reply arrives within 28 seconds, a trailing loading message is
                        // removed. The previous job is cancelled first, so only the latest send
                        // owns the timer; the idle timer in timeoutJob keeps running.
                        loadingTimeoutJob = lifecycleScope.launch {
                            delay(28000)
                            if (isActive) {
                                removeLastMessageIfLoading()
                            }
                        }
                        // 3. 添加用户消息到列表
                        appendMessage(ChatBean(true, userMessage))
                        // 4. 重置状态并开始新请求
                        lastBean = null
                        // Pre-increment: the new value is the one captured, e.g. a count of 4
                        // becomes 5 and 5 is handed to SendMessageDisposable for this send.
                        val currentDestroy = ++destroyCount
                        setInputEnabled(true)
                        val chat = bdAIStreamChat
                        val disposable = SendMessageDisposable(currentDestroy, this)
                        // 系统提示词不为空时替换列表中的 system 消息
                        val systemMsg = ""
                        if (systemMsg.isNotBlank()) {
                            val messages = chat.messages
                            val trimmedMsg = systemMsg.trim()
                            if (trimmedMsg.isNotBlank()) {
                                chat.systemPrompt = trimmedMsg
                                val systemIndex = messages.indexOfFirst { it.role == "system" }
                                if (systemIndex >= 0) {
                                    messages[systemIndex] = Message("system", chat.systemPrompt)
                                }
                            }
                        }
                        // The task goes straight to the io scheduler instead of running on the
                        // main thread, and the returned Disposable lets the activity cancel it.
                        val disposableId = Schedulers.io().scheduleDirect(
                            androidx.camera.core.processing.TaskDispatcher(17, chat, userMessage, disposable)
                        )
                        disposables.add(disposableId)
                    }
                }

            else ->
                with(activity as CombinationImageActivity) {
                    val res = value as Boolean
                    if (res) {
                        // saveToAlbum runs in lifecycleScope, so it is cancelled if the activity
                        // is destroyed first; the loading dialog is dismissed here only on the
                        // failure path.
                        lifecycleScope.launch {
                            saveToAlbum(userMessage)
                        }
                    } else {
                        LoadingDialog.dismiss()
                        ToastUtils.showToast(this, "保存到相册失败")
                    }
                }
        }
    }
}
