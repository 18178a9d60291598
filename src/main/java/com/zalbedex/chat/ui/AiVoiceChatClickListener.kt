/*
 * Handles the two toggle buttons of the voice chat screen, chosen by action: 0 flips subtitle
 * visibility, and any other value flips the speaker. Each branch changes the flag on the activity
 * first, shows it in the views, then calls refreshState.
 */
package com.zalbedex.chat.ui

import android.view.View

class AiVoiceChatClickListener(
    val activity:AiVoiceChatActivity,
    val action:Int
):View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            0->{
                activity.subtitlesVisible = !activity.subtitlesVisible
                activity.mBinding.rv.visibility = if(activity.subtitlesVisible)View.VISIBLE else View.GONE
                activity.mBinding.ivSubtitles.isSelected = activity.subtitlesVisible
                activity.refreshState()
            }
            else->{
                activity.speakerEnabled = !activity.speakerEnabled
                activity.mBinding.ivSpeaker.isSelected = activity.speakerEnabled

                // Turning the speaker off also cuts any audio already playing and resets the hint
                // text.
                if (!activity.speakerEnabled) {
                    // 停止当前播放
                    activity.stopPlayback()
                    // 更新提示文本以反映当前状态
                    activity.showStatus("按住开始语音聊天", false)
                }

                activity.applyAudioMode()
                activity.refreshState()
            }
        }
    }
}
