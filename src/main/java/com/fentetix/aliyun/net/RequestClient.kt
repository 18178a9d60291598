/*
 * Exposes one lazily created ServerAPI built by BaseRequestClient.
 */
package com.fentetix.aliyun.net

import com.fentetix.common.net.BaseRequestClient

object RequestClient {
    val mServiceApi: ServerAPI by lazy { BaseRequestClient.create(ServerAPI::class.java) }
}
