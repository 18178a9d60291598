package com.zalbedex.combase.provider

import java.util.ServiceLoader

/**
 * Loads the implementation of a service interface registered under META-INF/services.
 */
object AutoServiceLoader {

    fun <T> load(clazz: Class<T>): T = ServiceLoader.load(clazz).iterator().next()
}
