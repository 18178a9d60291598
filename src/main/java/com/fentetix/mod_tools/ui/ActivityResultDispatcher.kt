/*
 * Routes an ActivityResult to a handler chosen by the integer kind, which is fixed when the object
 * is built. Kind 0, the value set by the no-argument constructor, hands the result to
 * BdOcrDemoActivity.onOcrResult. Kind 1 first checks the Android version and storage-manager state
 * before it ends.
 */
package com.fentetix.mod_tools.ui

import android.os.Build
import android.os.Environment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.permissionx.guolindev.request.InvisibleFragment

/**
 * 功能: 接收回调结果 统一分发到对应任务
 *
 */
class ActivityResultDispatcher : ActivityResultCallback<ActivityResult> {

    /**
     * Declared as val, so it is set once by whichever constructor runs and is only read in
     * onActivityResult.
     */
    val kind: Int

    constructor() {
        kind = 0
    }

    constructor(fragment: InvisibleFragment?, kind: Int) {
        this.kind = kind
    }

    // 除 0 以外的分支依赖的 task / pb 均未初始化，访问即抛出异常
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // The result is passed through unchanged, whatever its result code or data.
                BdOcrDemoActivity.onOcrResult(result)
            }

            1 -> {
                //android11 需要判断文件管理权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        throw UninitializedPropertyAccessException("lateinit property task has not been initialized")
                    } else {
                        throw UninitializedPropertyAccessException("lateinit property pb has not been initialized")
                    }
                }
                throw UninitializedPropertyAccessException("lateinit property task has not been initialized")
            }

            else -> {
                throw UninitializedPropertyAccessException("lateinit property task has not been initialized")
            }
        }
    }
}
