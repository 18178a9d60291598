package com.zalbedex.chat.baidu

import com.fentetix.common.constant.Constant
import com.fentetix.common.manager.UmengManager
import com.fentetix.mod_tools.net.RequestClient
import com.zalbedex.chat.constant.AppConstant

/**
 * Access token of Baidu's speech REST services for one [scope], handed out by the app's own
 * backend (api/third/baiduAccessKey), which keeps the API key and secret.
 */
class TokenHolder(val scope: String) {

    var token: String = ""
        private set

    /**
     * Blocks until the backend answers; throws BdAIException when no token comes back.
     */
    fun refresh() {
        val context = AppConstant.app
        val result = RequestClient.baseServiceApi.getAccessToken(
            Constant.getPackageName(context),
            Constant.getChannel(context),
            UmengManager.getUMOaid(context).toString()
        ).blockingGet()
        val accessToken = result.data?.access_token
        if (!result.isSuccess() || accessToken.isNullOrBlank()) {
            throw BdAIException("token failed, scope:$scope, code:${result.code}, msg:${result.msg}")
        }
        token = accessToken
    }
}
