/*
 * Receives LyjyActivity's two launcher results by type: 0 gets the Uri from the audio content
 * picker and imports it in a coroutine on the activity's lifecycleScope, and any other type gets
 * the recorder screen's ActivityResult.
 */
package com.zalbedex.chat.ui

import android.app.Activity
import android.net.Uri

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope

import com.fentetix.common.ad.common.ShowAdCommon

import kotlinx.coroutines.launch

/**
 * 2. 录音导读各种结果回调
 *
 * @param type 0: getContentLauncher 其他: startActivityLauncher
 */

class LyjyResultCallback(private val activity: LyjyActivity, private val type: Int) :
    ActivityResultCallback<Any?> {
    override fun onActivityResult(value: Any?) {
        when (type) {
            0 -> {
//                2.1: getContentLauncher
                val uri = value as Uri? ?: return
                activity.lifecycleScope.launch {
                    activity.importAudioFile(uri)
                }
            }

            else -> {
//                2.2: startActivityLauncher
                val result = value as ActivityResult
                // The detailBackInsert ad is shown on both outcomes; only RESULT_OK, a saved
                // recording, also reloads the list.
                if (result.resultCode == Activity.RESULT_OK) {
                    ShowAdCommon.showInteractionAd(activity, "detailBackInsert")
                    // 录音成功保存后重新加载列表
                    activity.loadRecordings()
                } else {
                    ShowAdCommon.showInteractionAd(activity, "detailBackInsert")
                }
            }

        }


    }
}
