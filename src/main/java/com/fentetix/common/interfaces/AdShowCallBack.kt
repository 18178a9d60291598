package com.fentetix.common.interfaces

interface AdShowCallBack {
    /**
     * 广告显示
     */
    fun onStart() {}
    /**
     * This is a separate overload. Both default to empty, so fire whichever one the caller needs.
     */
    fun onStart(placementId: String?) {}

    /**
     * 广告完成
     */
    fun onFinish() {}

    /**
     * 出错
     * @param errorInfo 错误信息
     */
    fun onError(errorInfo: String?) {}

    /**
     * 广告跳过
     */
    fun onSkip() {}

    /**
     * 奖励到达
     */
    fun onRewardArrived() {}
}
