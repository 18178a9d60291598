package com.zalbedex.chat.util

import com.fentetix.common.utils.MLog
import com.zalbedex.chat.bean.ChatBean
import com.zalbedex.chat.ui.SendMessageDisposable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonNamesMapKt
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import kotlin.jvm.internal.Ref

// kind selects which deferred action runs with the two captured arguments.
class ChatActionRunner(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Function0<Any?> {
    /**
     * Each branch casts firstArg and secondArg to the types it needs. An argument pair that does
     * not match kind throws ClassCastException. Kind 0 reports a stream error, 1 builds an enum
     * descriptor, 2 builds a names map, and 3 and above delegate to
     * Http2Connection.ReaderRunnable.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val disposable = firstArg as SendMessageDisposable
            val err = secondArg as Throwable
            // Same staleness check as stream updates, so an error from an older request never
            // touches the current screen.
            if (disposable.kind == disposable.owner.destroyCount && !disposable.owner.isFinishing && !disposable.owner.isDestroyed) {
                MLog.e("AiTextChatActivity", "stream error = $err")
                val list = disposable.owner.messages
                val loading = disposable.owner.lastBean
                // The streaming bubble in lastBean, if any, is removed before the error message is
                // appended.
                if (loading != null) {
                    val idx = list.indexOf(loading)
                    if (idx != -1) list.removeAt(idx)
                    disposable.owner.chatAdapter.notifyItemRemoved(idx)
                }
                // When the throwable has no message, a fixed fallback text is shown.
                disposable.owner.appendMessage(ChatBean(false, "请求失败：${err.message ?: "未知错误"}"))
                disposable.owner.setInputEnabled(false)
            }
            Unit
        }
        1 -> {
            val enumSerializer = firstArg as EnumSerializer<*>
            val name = secondArg as String
            val elements = enumSerializer.a
            // The descriptor is sized to the entry count of a. Each entry's name is then added in
            // order.
            val enumDescriptor = EnumDescriptor(name, elements.size)
            when (enumSerializer) {
                else -> {
                    var m = 0
                    while (m < elements.size) {
                        val elementName = elements[m].name
                        enumDescriptor.k(elementName)
                        m++
                    }
                }
            }
            enumDescriptor
        }
        2 -> {
            val descriptor = firstArg as SerialDescriptor
            val json = secondArg as Json
            val key = JsonNamesMapKt.a
            val result0: MutableMap<String, Int> = LinkedHashMap()
            val configuration = json.configuration
            JsonNamesMapKt.d(descriptor, json)
            val elementsCount: Int = descriptor.elementsCount
            for (i in 0 until elementsCount) {
                val namesAnnotations = ArrayList<JsonNames>()
                for (annotation in descriptor.getElementAnnotations(i)) {
                    if (annotation is JsonNames) namesAnnotations.add(annotation)
                }
                val names = if (namesAnnotations.size == 1) namesAnnotations[0] else null
            }
            // An empty result is returned as emptyMap() rather than the mutable LinkedHashMap.
            if (result0.isEmpty()) emptyMap<String, Int>() else result0
        }
        3 -> Http2Connection.ReaderRunnable.c(firstArg as Http2Connection, secondArg as Http2Stream)
        else -> Http2Connection.ReaderRunnable.a(firstArg as Http2Connection, secondArg as Ref.ObjectRef<*>)
    }
}
