/*
 * Gives access to two Retrofit-style API proxies built by BaseRequestClient: the shared
 * BaseServerAPI and this app's ServerAPI. Each lazy property builds its proxy once and then caches
 * it. The obtain functions go back to BaseRequestClient on every call.
 */
package com.lorlevex.znaixzzs.net

import com.fentetix.common.net.BaseRequestClient
import com.fentetix.common.net.BaseServerAPI

object RequestClient {

    val baseServiceApi: BaseServerAPI by lazy {
        obtainBaseServiceApi()
    }

    @JvmStatic fun obtainBaseServiceApi(): BaseServerAPI {
        return createBaseServiceApi()
    }

    val funcBaseApi: ServerAPI by lazy {
        obtainFuncBaseApi()
    }

    @JvmStatic fun obtainFuncBaseApi(): ServerAPI {
        return createFuncBaseApi()
    }


    private fun createBaseServiceApi(): BaseServerAPI {
        return BaseRequestClient.create(BaseServerAPI::class.java)
    }

    private fun createFuncBaseApi(): ServerAPI {
        return BaseRequestClient.createFunc(ServerAPI::class.java)
    }
}
