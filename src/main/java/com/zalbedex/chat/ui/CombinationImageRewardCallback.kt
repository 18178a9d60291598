package com.zalbedex.chat.ui

import com.fentetix.common.interfaces.AdRewardLoadCallBack
import com.fentetix.common.utils.MmkvUtils

class CombinationImageRewardCallback : AdRewardLoadCallBack {
    override fun onStart() {
        // 激励视频开始播放
    }

    override fun onFinish() {
        // 播放完成
        if (MmkvUtils.getBoolean("onRewardArrived", false)) {
            // When the stored "onRewardArrived" flag is true, finishing the video returns
            // without further action.
            return
        }
    }

    override fun onSkip() {
        // 跳过

    }

    override fun onRewardArrived() {
        //广告播放完成后可获得奖励

    }

    override fun onError(msg: String?) {

    }

}
