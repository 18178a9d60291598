package com.fentetix.common.ui.login

import io.reactivex.functions.Consumer

/**
 * Hands a request's result or error on to the function it wraps; [kind] names the call site.
 */
class ErrorConsumer(@JvmField val kind: Int, @JvmField val target: Any) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (target as (Any?) -> Any?).invoke(value)
    }
}
