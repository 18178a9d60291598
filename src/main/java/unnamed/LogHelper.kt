package unnamed

import com.fentetix.common.utils.MLog

/**
 * Error-level log of a prefix followed by a message, under the caller's tag.
 */
object LogHelper {

    fun logWithPrefix(prefix: String, msg: String?, log: MLog, tag: String) {
        log.e(prefix + msg, tag)
    }

    fun logConcat(prefix: String, msg: String?, log: MLog, tag: String) {
        log.e(prefix + msg, tag)
    }
}
