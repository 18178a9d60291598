/*
 * Creates a BindPopWindow for the reified binding type and the given context, then applies the
 * configuration block to it.
 */
@file:JvmName("BindPopWindowKt")

package com.fentetix.common.dialog

import android.content.Context
import androidx.viewbinding.ViewBinding

/**
 * 支持ViewBinding绑定的PopupWindow构建器函数
 */
inline fun <reified T : ViewBinding> bindPopWindow(context: Context, block: BindPopWindow<T>.() -> Unit): BindPopWindow<T> {
    return BindPopWindow(T::class.java, context).apply(block)
}
