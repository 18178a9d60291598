package unnamed

import com.fentetix.common.utils.MLog

/**
 * A string join for paths, and a debug log line of a label and its value.
 */
object StringUtils {

    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    @JvmStatic
    fun logKeyValue(label: String, value: Any?, log: MLog, tag: String) {
        log.dNoSys(tag, label, value)
    }
}
