/*
 * Maps one value to another through a fixed function chosen by type, so one class can stand in for
 * many single-argument lambdas. invoke() casts its argument to whatever the selected branch needs.
 * A wrong argument throws ClassCastException, and the branches using !! throw NullPointerException
 * on null. Types 0 to 24 have their own branches; any other number falls through to the ZipEntry
 * branch.
 */
package androidx.activity

import android.animation.Animator
import android.content.res.Resources

import androidx.core.animation.AnimatorKt
import androidx.lifecycle.viewmodel.CreationExtrasKt
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.serialization.SavedStateConfigurationKt
import androidx.savedstate.serialization.SavedStateConfiguration_androidKt

import com.fentetix.common.factory.AdEventFactory
import com.fentetix.common.feedback.qiyu.FWConfig
import com.fentetix.common.feedback.qiyu.QiyuConfig
import com.fentetix.common.model.ResultBean
import com.fentetix.common.ui.login.LoginActivity
import com.fentetix.common.ui.splash.AhfwSplashActivity

import kotlin.Pair
import kotlin.collections.ArraysKt
import kotlin.collections.IndexedValue
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KClass
import kotlin.sequences.Sequence

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializersKt
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlinx.serialization.internal.PlatformKt

import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import okio.internal.ZipFilesKt

/**
 * value 转换器
 */
class ValueMapper(val type: Int) : Function1<Any?, Any?> {

    /**
     * The TypeReference is ignored; the mapper is fixed at type 14, which returns "*" for every
     * input.
     */
    constructor(reference: TypeReference) : this(14)

    override fun invoke(value: Any?): Any? {
        return when (type) {
            24 -> ResourceFileSystem.a(value as ZipEntry)
            // Looks up a serializer for the class. When none is found, a PolymorphicSerializer is
            // used if PlatformKt.c returns true, otherwise null. A non-null result is then passed
            // to BuiltinSerializersKt.c, and null stays null.
            23 -> {
                val kClass = value as KClass<Any>
                val serializer = SerializersKt.b(kClass)
                    ?: if (PlatformKt.c(kClass)) PolymorphicSerializer(kClass) else null
                serializer?.let { BuiltinSerializersKt.c(it) }
            }

            // Same lookup as branch 23, but the serializer or null is returned without the extra
            // wrapping.
            22 -> {
                val clazz = value as KClass<Any>
                val serializer = SerializersKt.b(clazz)
                serializer ?: if (PlatformKt.c(clazz)) PolymorphicSerializer(clazz) else null
            }

            // Identity mapping: the input is returned unchanged, null included.
            21 -> value
            // Safe casts here and in branch 19 turn a value of another type into null instead of
            // throwing.
            20 -> value as? ExecutorCoroutineDispatcher
            19 -> value as? CoroutineDispatcher
            // Never yields a value: after calling ArraysKt.i it always throws
            // NullPointerException.
            18 -> {
                ArraysKt.i(null, value)
                throw NullPointerException()
            }

            // Returns Boolean true only for a null input and false for anything else.
            17 -> {
                val obj = value
                obj == null
            }

            // Unwraps an IndexedValue to its element and drops the index.
            16 -> (value as IndexedValue<*>).value
            15 -> (value as Sequence<*>).iterator()
            14 -> "*"
            13 -> QiyuConfig.formatParam(value as Pair<String, String?>?)
            12 -> FWConfig.formatParam(value as Pair<String, String?>?)
            // The !! here and in branches 2 to 0 turns a null input into NullPointerException
            // before the call is made.
            11 -> CreationExtrasKt.a((value as MutableCreationExtras?)!!)
            10 -> AhfwSplashActivity.storeOaid(value as String?)
            9 -> LoginActivity.onLoginError(value as Throwable?)
            8 -> AdEventFactory.unitFromSubmitBean(value as ResultBean<*>)
            7 -> AdEventFactory.unitFromUploadBean(value as ResultBean<*>)
            6 -> SavedStateConfiguration_androidKt.a(value as List<KClass<*>>)
            5 -> SavedStateConfigurationKt.a(value as List<KClass<*>>)
            4 -> AnimatorKt.a(value as Animator)
            3 -> AnimatorKt.b(value as Animator)
            2 -> SystemBarStyle.Companion.a((value as Resources?)!!)
            1 -> SystemBarStyle.Companion.c((value as Resources?)!!)
            0 -> SystemBarStyle.Companion.b((value as Resources?)!!)
            else -> ZipFilesKt.b(value as ZipEntry)
        }
    }
}
