/*
 * Declares a suspending extension on an Int flow collector with no arguments.
 */
package com.zalbedex.combase.ext

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Int>.countDownFinish() {

}
