package com.fentetix.common.interfaces

/**
 * Unlike the other callbacks, nothing here has a default and errorInfo is non-null.
 */
interface AdShowFullCallBack {

    /**
     * 广告显示
     */
    fun onStart()

    /**
     * 广告完成
     */
    fun onFinish()

    /**
     * 出错
     * @param errorInfo 错误信息
     */
    fun onError(errorInfo: String)

    fun onAdFinish(times: Int)
}
