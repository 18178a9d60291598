/*
 * Builds and shows an AlertDialog whose content is a ViewBinding inflated by reflection from the
 * given binding class. The setters only record options in fields. Nothing touches a dialog until
 * show() runs: it inflates a fresh binding, creates the dialog, runs the action callback, shows
 * the dialog, and then adjusts the window's animation, gravity, size, background and dim. Each
 * show() call creates a new binding and a new dialog, so options changed afterwards affect only
 * later calls.
 */
package com.fentetix.common.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

/**
 * Description:用于显示基于ViewBinding的对话框
 */
class BindDialog<T : ViewBinding>(private val bindingClass: Class<T>) {
    
    enum class ShowPosition {
        CENTER,     // 屏幕中央
        TOP,        // 屏幕顶部
        BOTTOM      // 屏幕底部
    }

    /**
     * Only TOP and BOTTOM change the window; CENTER keeps the dialog's default gravity and size.
     */
    private var showPosition: ShowPosition = ShowPosition.CENTER
    private var canceledOnBackPressed: Boolean = true
    private var canceledOnTouchOutside: Boolean = true
    /**
     * Receives the freshly inflated binding and the created dialog before it is shown, so views
     * can be wired and listeners attached ahead of display.
     */
    private var action: ((T, AlertDialog) -> Unit)? = null

    @StyleRes
    private var windowAnimations: Int? = null
    
    /**是否宽度撑满*/
    private var fullWidth: Boolean = false
    
    /** 背景遮罩透明度 0~1 */
    private var dimAmount: Float = 0.7f
    
    /**
     * Looks up the binding class's static inflate method by reflection and calls it with a null
     * receiver. It tries inflate(LayoutInflater) first, then inflate(LayoutInflater, ViewGroup,
     * Boolean) with a null parent and false, so the root stays unattached and setView adds it. If
     * neither method exists, getMethod throws NoSuchMethodException out of show().
     */
    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(context: Context): T {
        // 先尝试获取只带LayoutInflater的inflate方法，没有则获取带ViewGroup的方法签名
        val inflateSignature: Method = try {
            bindingClass.getMethod(
                "inflate",
                LayoutInflater::class.java
            )
        } catch (e: NoSuchMethodException) {
            bindingClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
        }

        return when (inflateSignature.parameterTypes.size) {
            1 -> inflateSignature.invoke(
                null,
                LayoutInflater.from(context)
            ) as T

            3 -> inflateSignature.invoke(
                null,
                LayoutInflater.from(context),
                null,
                false
            ) as T

            else -> throw IllegalStateException("Unsupported ViewBinding inflate signature: $inflateSignature")
        }
    }


    /**
     * 设置控件是否为全宽
     */
    fun setFullWidth(fullWidth: Boolean = true) {
        this.fullWidth = fullWidth
    }

    fun setAction(block: (T, AlertDialog) -> Unit) {
        action = block
    }

    fun setCanceledOnBackPressed(canceledOnBackPressed: Boolean) {
        this.canceledOnBackPressed = canceledOnBackPressed
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        this.canceledOnTouchOutside = canceledOnTouchOutside
    }

    fun setDimAmount(dimAmount: Float) {
        this.dimAmount = dimAmount
    }

    fun setShowPosition(position: ShowPosition) {
        showPosition = position
    }

    fun setWindowAnimations(@StyleRes windowAnimations: Int) {
        this.windowAnimations = windowAnimations
    }
    
    /**
     * Returns the dialog already showing, so callers can keep it to dismiss later.
     */
    fun show(context: Context): AlertDialog {
        val binding = inflateBinding(context)
        val dialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .create()

        // The back-press flag is applied through setCancelable.
        dialog.setCancelable(canceledOnBackPressed)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)

        // 调用自定义action
        action?.invoke(binding, dialog)
        // The window settings below come after show(), so they are applied on top of the layout
        // the dialog sets up when it is first shown.
        dialog.show()

        // 配置窗口
        dialog.window?.apply {
            // 设置动画
            windowAnimations?.let { setWindowAnimations(it) }

            // 设置位置
            when (showPosition) {
                ShowPosition.CENTER -> {}
                ShowPosition.TOP -> {
                    setGravity(Gravity.TOP)
                    setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                }

                ShowPosition.BOTTOM -> {
                setGravity(Gravity.BOTTOM)
                    setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                }
            }

            // For CENTER this is the only step that widens the window. The transparent background
            // and the zero decor padding let the content reach both screen edges instead of
            // sitting inside the default dialog inset.
            if(fullWidth){
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 透明背景
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                decorView.setPadding(0, 0, 0, 0) // 去除窗口默认padding
            }
        }

        // 设置背景遮罩透明度
        dialog.window?.setDimAmount(dimAmount)

        // With the default dimAmount of 0.7, the area behind the returned dialog is darkened by
        // 70%.
        return dialog
    }
}
