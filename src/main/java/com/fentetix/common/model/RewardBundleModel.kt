package com.fentetix.common.model

import android.os.Bundle

/**
 * @Description: 广告奖励回调打包数据
 */
class RewardBundleModel(extraInfo: Bundle) {
    /** 激励视频奖励回调中的错误码 */
    val serverErrorCode: Int = extraInfo.getInt("reward_extra_key_error_code")
    /** 激励视频奖励回调中的错误描述 */
    val serverErrorMsg: String? = extraInfo.getString("reward_extra_key_error_msg")
    /** 激励视频奖励回调中的奖品名称 */
    val rewardName: String? = extraInfo.getString("reward_extra_key_reward_name")
    /** 激励视频奖励回调中的奖品数量 */
    val rewardAmount: Int = extraInfo.getInt("reward_extra_key_reward_amount")
    /** 激励视频奖励回调中的 reward propose 值 */
    val rewardPropose: Float = extraInfo.getFloat("reward_extra_key_reward_propose")
}
