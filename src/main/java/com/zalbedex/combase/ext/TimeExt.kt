/*
 * Emits a countdown into a flow, one value per second. For example, counter 3 emits 2, 1, 0.
 */
package com.zalbedex.combase.ext

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Int>.countDownCoroutines(counter: Int) {
    var time = counter
    repeat(time) {
        time--
        emit(time)
        delay(1000)
    }
}
