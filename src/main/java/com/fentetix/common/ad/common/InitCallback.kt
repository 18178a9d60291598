/*
 * Reports the end of app start-up; onInitSuccess defaults to doing nothing.
 */
package com.fentetix.common.ad.common

interface InitCallback  {

    fun onError(setAgreeState: Boolean)

    /*
     * code:
     * 1 : 广告初始化成功结束整个流程
     * 2 : 不差于广告的流程
     * 3 : 广告初始化失败结束整个流程
     * */
    fun onFinish(code: Int)

        fun onInitSuccess(){}

}
