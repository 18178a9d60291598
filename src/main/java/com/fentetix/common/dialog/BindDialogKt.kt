/*
 * Lets callers write bindDialog<SomeBinding> { ... }, taking the binding class from the reified
 * type.
 */
@file:JvmName("BindDialogKt")

package com.fentetix.common.dialog

import androidx.viewbinding.ViewBinding

/**
 * 支持Dialog绑定的DSL构建器函数
 */
inline fun <reified T : ViewBinding> bindDialog(block: BindDialog<T>.() -> Unit): BindDialog<T> {
    return BindDialog(T::class.java).apply(block)
}
