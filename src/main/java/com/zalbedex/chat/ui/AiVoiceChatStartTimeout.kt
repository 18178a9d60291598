/*
 * Starts the inactivity countdown on the main thread. Any pending timeoutJob is cancelled first,
 * and autoExit is called after 300,000 ms, which is five minutes.
 */
package com.zalbedex.chat.ui

import android.util.Log
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 启动超时检测扩展函数。
 * 启动一个 Coroutine，延迟 5 分钟后调用 autoExit() 自动退出 Activity。
 */
internal fun AiVoiceChatActivity.startTimeoutDetection() {
    timeoutJob?.cancel()
    timeoutJob = lifecycleScope.launch(Dispatchers.Main) {
        delay(5 * 60 * 1000L)
        Log.i("AiVoiceChatActivity", "10分钟无对话，自动退出")
        autoExit()
    }
}
