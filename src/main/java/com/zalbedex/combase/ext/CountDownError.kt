/*
 * Declares a suspending extension on an Int flow collector taking a throwable.
 */
package com.zalbedex.combase.ext

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Int>.countDownError(e: Throwable) {

}
