/*
 * Resolves IAppService through AutoServiceLoader, calling load again on every property read.
 */
package com.zalbedex.combase.provider

import com.zalbedex.combase.impl.IAppService

object ServiceProvider {
    val appService: IAppService
        get() = AutoServiceLoader.load(IAppService::class.java)
}
