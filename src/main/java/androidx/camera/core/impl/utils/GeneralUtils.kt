/*
 * Gathers small helpers that build strings, write log lines, index from the end of strings and
 * lists, fill maps and close resources. None keeps state between calls. Helpers taking a
 * StringBuilder change the caller's builder in place, and the variants ending in ToString also
 * return all of its text so far. The startBuilder family throws before building if a checked
 * parameter is null.
 */
package androidx.camera.core.impl.utils

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import androidx.fragment.app.Fragment
import androidx.media3.common.util.Log
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Intrinsics

object GeneralUtils {
    fun appendThree(
        stringBuilder: StringBuilder,
        a: String?,
        b: String?,
        c: String?,
    ) {
        // A null String is appended as the four characters null, as StringBuilder does.
        stringBuilder.append(a)
        stringBuilder.append(b)
        stringBuilder.append(c)
    }

    fun appendFour(
        stringBuilder: StringBuilder,
        a: String?,
        b: String?,
        c: String?,
        d: String?,
    ) {
        stringBuilder.append(a)
        stringBuilder.append(b)
        stringBuilder.append(c)
        stringBuilder.append(d)
    }

    /**
     * The Throwable records the stack when it is constructed, so the trace starts at this method,
     * with its caller next.
     */
    fun currentStackTrace(): Array<StackTraceElement> = Throwable().getStackTrace()

    fun warnWithInt(count: Int, prefix: String, tag: String) {
        Log.w(tag, prefix + count)
    }

    /**
     * Index counts from 1 at the end: charFromEnd(1, "abc") gives 'c' and 3 gives 'a'; 0 or a
     * value above the length throws.
     */
    fun charFromEnd(index: Int, value: String): Char = value[value.length - index]

    /**
     * Int arithmetic wraps silently on overflow; for code 1, length 2 and value "a" (hash 97) the
     * result is (1 + 97) * 2 = 196.
     */
    fun scaledHash(
        code: Int,
        length: Int,
        value: String,
    ): Int = (code + value.hashCode()) * length

    /**
     * Index 1 is the last element; 0 or a value above the size throws IndexOutOfBoundsException.
     */
    fun elementFromEnd(list: ArrayList<*>, index: Int): Any? = list[list.size - index]

    /** Returns [value] from [start] up to [trim] characters before its end. */
    fun substringTrimmed(trim: Int, start: Int, value: String): String = value.substring(start, value.length - trim)

    /**
     * joinInts(3, 4, "(", ", ") returns "(3, 4", with no closing text added.
     */
    fun joinInts(a: Int, b: Int, prefix: String, sep: String): String = StringBuilder(prefix).append(a).append(sep).append(b).toString()

    fun intWithSuffix(value: Int, suffix: String): String = value.toString() + suffix

    fun intWithSuffixes(value: Int, prefix: String, middle: String, suffix: String): String = StringBuilder(prefix).append(value).append(middle).append(suffix).toString()

    fun describeFragment(prefix: String, value: Fragment, suffix: String): String = StringBuilder(prefix).append(value).append(suffix).toString()

    fun concatThree(first: String, second: String, suffix: String): String = first + second + suffix

    /**
     * The result is all text in the caller's builder so far, not just the added char.
     */
    fun appendCharToString(stringBuilder: StringBuilder, ch: Char, unused: String): String {
        stringBuilder.append(ch)
        return stringBuilder.toString()
    }

    /**
     * Integer.toHexString writes the value as unsigned lowercase hex without leading zeros: 255
     * adds "ff" and -1 adds "ffffffff".
     */
    fun appendHexToString(stringBuilder: StringBuilder, value: Int): String {
        stringBuilder.append(Integer.toHexString(value))
        return stringBuilder.toString()
    }

    fun appendIntAndChar(stringBuilder: StringBuilder, value: Int, sep: Char): String {
        stringBuilder.append(value)
        stringBuilder.append(sep)
        return stringBuilder.toString()
    }

    /**
     * The difference wraps on overflow; a = 5 and b = 7 append "-2".
     */
    fun appendDifference(stringBuilder: StringBuilder, a: Int, b: Int): String {
        stringBuilder.append(a - b)
        return stringBuilder.toString()
    }

    fun appendStringAndChar(stringBuilder: StringBuilder, value: String, sep: Char): String {
        stringBuilder.append(value)
        stringBuilder.append(sep)
        return stringBuilder.toString()
    }

    fun appendFourToString(stringBuilder: StringBuilder, a: String, b: String, c: String, d: String): String {
        stringBuilder.append(a)
        stringBuilder.append(b)
        stringBuilder.append(c)
        stringBuilder.append(d)
        return stringBuilder.toString()
    }

    /** Checks two parameters for null, named by [prefix] and [middle], and starts a builder with [suffix]. */
    fun startBuilder(
        list: CharSequence?,
        prefix: String?,
        callback: CharSequence?,
        middle: String?,
        suffix: CharSequence?,
    ): StringBuilder {
        // The name Strings feed only the exception message; the checked values list and callback
        // never reach the builder, which starts with suffix alone.
        Intrinsics.checkNotNullParameter(list, prefix)
        Intrinsics.checkNotNullParameter(callback, middle)
        val sb: StringBuilder = StringBuilder()
        sb.append(suffix)
        return sb
    }

    /**
     * Behaves like startBuilder; only the declared type of callback differs, a one-argument
     * function here.
     */
    fun startBuilderWithTransform(
        list: CharSequence?,
        prefix: String?,
        callback: Function1<*, *>?,
        middle: String?,
        suffix: CharSequence?,
    ): StringBuilder {
        Intrinsics.checkNotNullParameter(list, prefix)
        Intrinsics.checkNotNullParameter(callback, middle)
        val sb: StringBuilder = StringBuilder()
        sb.append(suffix)
        return sb
    }

    /**
     * Behaves like startBuilder, with a two-argument function as callback.
     */
    fun startBuilderWithFunction(
        list: CharSequence?,
        prefix: String?,
        callback: Function2<*, *, *>?,
        middle: String?,
        suffix: CharSequence?,
    ): StringBuilder {
        Intrinsics.checkNotNullParameter(list, prefix)
        Intrinsics.checkNotNullParameter(callback, middle)
        val sb: StringBuilder = StringBuilder()
        sb.append(suffix)
        return sb
    }

    fun builderOf(value: String): StringBuilder = StringBuilder().append(value)

    /**
     * Each call wraps a fresh HashMap, so callers share nothing; single operations are
     * synchronized, but iterating still needs a synchronized block on the returned map.
     */
    fun newSynchronizedMap(): MutableMap<Any?, Any?> = Collections.synchronizedMap(HashMap())

    /**
     * The sum is computed in Int and may wrap before the callback sees it.
     */
    fun invokeWithSum(a: Int, b: Int, callback: Function1<Int, *>) {
        callback(a + b)
    }

    fun debugWithInt(count: Int, prefix: String, tag: String) {
        // Writes at debug level through android.util.Log, while warnWithInt and warnWithString use
        // the media3 Log class.
        android.util.Log.d(tag, prefix + count)
    }

    fun putTwo(
        value1: Int,
        map: HashMap<String?, Int?>,
        key1: String,
        value2: Int,
        key2: String,
    ) {
        // key1 is written first, so if both keys are equal the map keeps value2.
        map[key1] = value1
        map[key2] = value2
    }

    /** Closes, shuts down, recycles or releases [obj] depending on its type. */
    fun closeResource(obj: AutoCloseable) {
        if (obj is AutoCloseable) {
            obj.close()
            return
        }
        if (obj is ExecutorService) {
            val service = obj
            // The common pool is left running, since shutting it down has no effect on it.
            if (service === ForkJoinPool.commonPool()) {
                return
            }
            var terminated = service.isTerminated()
            if (terminated) {
                return
            }
            service.shutdown()
            var interrupted = false
            // Wait until terminated, forcing shutdown once if interrupted while waiting
            while (!terminated) {
                try {
                    // Each wait is capped at one day, but the loop keeps waiting until termination
                    // is reported.
                    terminated = service.awaitTermination(1, TimeUnit.DAYS)
                } catch (e: InterruptedException) {
                    // Only the first interrupt escalates to shutdownNow; later ones just resume
                    // waiting, and the thread's interrupt flag is set again once the loop ends.
                    if (!interrupted) {
                        service.shutdownNow()
                        interrupted = true
                    }
                }
            }

            if (interrupted) {
                Thread.currentThread().interrupt()
            }
            return
        }
        if (obj is TypedArray) {
            (obj as TypedArray).recycle()
            return
        }
        if (obj is MediaMetadataRetriever) {
            (obj as MediaMetadataRetriever).release()
            return
        }
        // Any type not matched above is rejected with an IllegalArgumentException that has no
        // message.
        if (obj !is MediaDrm) {
            throw IllegalArgumentException()
        }
        (obj as MediaDrm).release()
    }

    fun warnWithString(prefix: String, value: String, tag: String) {
        Log.w(tag, prefix + value)
    }

    fun appendIntPairs(
        stringBuilder: StringBuilder,
        a: Int,
        b: String,
        c: Int,
        d: String,
    ) {
        // For 1, "x", 2, "y" the builder gains "1x2y".
        stringBuilder.append(a)
        stringBuilder.append(b)
        stringBuilder.append(c)
        stringBuilder.append(d)
    }
}
