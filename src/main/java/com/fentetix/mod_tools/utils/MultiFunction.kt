package com.fentetix.mod_tools.utils

import com.fentetix.common.event.RxBus
import com.google.mlkit.vision.text.Text

/** Internal wrapper to replace lambdas */
class MultiFunction(val kind: Int, val callback: ((Any?) -> Any?)?) : Function1<Any?, Any?> {
    /**
     * kind picks the behaviour. Kinds 0 and 2 forward to the named helpers, and every other value
     * uses the exception-rebuilding branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> MlKitOcrHelper.onTextRecognized(callback, p1 as Text)
        1 -> {
            val err = p1 as Throwable?
            callback?.invoke(err!!)
            Unit
        }
        2 -> RxBus.matchesPredicate(callback, p1)
        else -> {
            val t = p1 as Throwable?
            // Keep the rebuilt exception only if its message matches the original's message or text
            runCatching {
                val copy = callback!!.invoke(t) as Throwable
                if (t!!.message == copy.message || copy.message == t.toString()) copy else null
            }.getOrNull()
        }
    }
}
