package unnamed

import com.fentetix.common.utils.MLog

/**
 * String joins for file names, FFmpeg arguments and messages, and log lines of a label and a value.
 */
object StringUtils {

    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    @JvmStatic
    fun join(first: String?, second: String?): String = first + second

    @JvmStatic
    fun withPrefix(prefix: String?, text: String?): String = prefix + text

    @JvmStatic
    fun withDetail(message: String?, detail: String?): String = message + detail

    @JvmStatic
    fun withExtension(name: String?, extension: String?): String = name + extension

    /** e.g. (640, 480, "pad=", ":", ":0:0:color=white") gives "pad=640:480:0:0:color=white". */
    @JvmStatic
    fun concatInts(first: Int, second: Int, prefix: String, separator: String, suffix: String): String =
        prefix + first + separator + second + suffix

    @JvmStatic
    fun logPrompt(label: String, prompt: String?, log: MLog, tag: String) {
        log.i(tag, label + prompt)
    }

    @JvmStatic
    fun logKeyValue(label: String, value: Any?, log: MLog, tag: String) {
        log.dNoSys(tag, label, value)
    }
}
