package unnamed

import com.fentetix.common.utils.MLog

/**
 * Error-level log of a prefix followed by a message, under the caller's tag.
 */
object MLogHelper {

    fun logWithPrefix(prefix: String, msg: String?, log: MLog, tag: String) {
        log.e(prefix + msg, tag)
    }
}
