/*
 * Builds and shows a PopupWindow whose content is a ViewBinding inflated by reflection. It can be
 * placed at the screen center or an edge, or next to an anchor, and can dim the host activity
 * window. The setters only store options. show() and showAtLocation() each inflate a new binding,
 * create a new PopupWindow, apply the stored options, run the action callback, display the popup,
 * then lower the activity window's alpha. That window's original alpha is kept in
 * originalWindowAlpha, shared by every popup from this instance, and restored by the dismiss
 * listener before dismissAction runs. showAsDropDown() stores the anchor and offsets, then
 * delegates to show().
 */
package com.fentetix.common.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.StyleRes
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

/**
 * Description:PopupWindow封装类
 */
class BindPopWindow<T : ViewBinding>(
    private val bindingClass: Class<T>,
    private val context: Context
) {
    // 显示位置枚举
    enum class ShowPosition {
        CENTER,         // 屏幕中央
        TOP,            // 屏幕顶部
        BOTTOM,         // 屏幕底部
        START,          // 屏幕左侧
        END,            // 屏幕右侧
        ANCHOR          // 锚点定位
    }

    // 回调函数
    private var action: ((T, PopupWindow) -> Unit)? = null
    /**
     * Called on dismiss after the window alpha has been restored, with the binding and popup of
     * that showing.
     */
    private var dismissAction: ((T, PopupWindow) -> Unit)? = null
    /**
     * Called once the popup is displayed and the dim has been applied.
     */
    private var showAction: (() -> Unit)? = null
    
    // 显示配置
    private var showPosition: ShowPosition = ShowPosition.CENTER
    /**
     * Required when showPosition is ANCHOR; if it is still null then, show() throws
     * IllegalStateException after the popup has been built.
     */
    private var anchorView: View? = null
    
    // 偏移量
    private var offsetX: Int = 0
    /**
     * Read only by the ANCHOR placement; the center and edge placements in show() always pass
     * offsets of 0, 0.
     */
    private var offsetY: Int = 0
    
    // 窗口属性
    private var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Passed straight to the PopupWindow constructor; accepts WRAP_CONTENT, MATCH_PARENT or a size
     * in pixels.
     */
    private var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Given to the constructor; a focusable popup takes key input such as back away from the
     * activity.
     */
    private var focusable: Boolean = true
    private var touchable: Boolean = true
    private var outsideTouchable: Boolean = true
    
    // 动画样式
    @StyleRes
    private var animationStyle: Int? = null
    
    // 背景遮罩透明度 0~1
    private var backgroundDimAmount: Float = 0.7f
    private var overlay = false
    // 是否裁剪到屏幕内
    private var isClippingEnabled: Boolean = true
    
    // 阴影效果 (API 21+)
    private var elevation: Float = 0f
    
    /**
     * 设置窗口宽度为全宽
     */
    fun fillWidth() {
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    fun setAction(block: (T, PopupWindow) -> Unit) {
        action = block
    }

    fun setAnchorView(view: View) {
        anchorView = view
    }

    fun setAnimationStyle(@StyleRes animationStyle: Int) {
        this.animationStyle = animationStyle
    }

    fun setBackgroundDimAmount(backgroundDimAmount: Float) {
        this.backgroundDimAmount = backgroundDimAmount
    }

    fun setClippingEnabled(isClippingEnabled: Boolean) {
        this.isClippingEnabled = isClippingEnabled
    }

    fun setElevation(elevation: Float) {
        this.elevation = elevation
    }

    fun setFocusable(focusable: Boolean) {
        this.focusable = focusable
    }

    fun setGravity(gravity: Int) {
        // The stored gravity is read only as the gravity argument of showAsDropDown in the ANCHOR
        // branch; showAtLocation() overwrites it with its own argument.
        this.gravity = gravity
    }

    fun setHeight(height: Int) {
        this.height = height
    }
    
    /**
     * 设置窗口偏移量
     */
    fun setOffset(offsetX: Int, offsetY: Int) {
        this.offsetX = offsetX
        this.offsetY = offsetY
    }
    
    /**
     * 设置对话框取消监听
     */
    fun setOnDismissListener(block: (T, PopupWindow) -> Unit) {
        this@BindPopWindow.dismissAction = block
    }
    
    /**
     * 设置对话框显示监听
     */
    fun setOnShowListener(block: () -> Unit) {
        this@BindPopWindow.showAction = block
    }

    fun setOutsideTouchable(outsideTouchable: Boolean) {
        this.outsideTouchable = outsideTouchable
    }

    fun setOverlay(overlay: Boolean) {
        this.overlay = overlay
    }

    fun setShowPosition(position: ShowPosition) {
        showPosition = position
    }

    fun setTouchable(touchable: Boolean) {
        this.touchable = touchable
    }

    fun setWidth(width: Int) {
        this.width = width
    }
    
    /**
     * Places the popup according to showPosition. The five screen positions call showAtLocation on
     * a parent view with zero offsets, and ANCHOR drops the popup from the anchor using offsetX,
     * offsetY and the stored gravity.
     */
    fun show(): PopupWindow {
        val binding = inflateBinding(context)
        
        // 创建PopupWindow
        val popupWindow = PopupWindow(
            binding.root,
            width,
            height,
            focusable
        )
        
        // 设置PopupWindow属性
        popupWindow.apply {
            isTouchable = this@BindPopWindow.touchable
            isOutsideTouchable = this@BindPopWindow.outsideTouchable
            // Transparent, so only the inflated layout's own background is visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 透明背景
            
            // Overrides the popup's default animation only when a style has been set.
            this@BindPopWindow.animationStyle?.let { this.animationStyle = it }

            // 设置阴影效果
            if (this@BindPopWindow.elevation > 0) {
                // Applied only for positive values; otherwise the popup keeps its default
                // elevation.
                this.elevation = this@BindPopWindow.elevation
            }
            
            // 设置裁剪
            this.isClippingEnabled = this@BindPopWindow.isClippingEnabled
            
            // 设置消失监听
            setOnDismissListener {
                // Restores the saved alpha only when the content's context is an Activity.
                // originalWindowAlpha is cleared either way, so the next showing records the
                // current alpha again.
                val context = binding.root.context
                val activity = context as? Activity
                val windowActivity = activity?.window

                // 恢复背景透明度
                originalWindowAlpha?.let {
                    if (windowActivity != null) {
                        val attr = windowActivity.attributes
                        attr.alpha = it
                        windowActivity.attributes = attr
                    }
                }
                originalWindowAlpha = null

                // 调用原有的dismiss回调
                dismissAction?.invoke(binding, popupWindow)
            }
        }
        
        // 调用自定义action
        action?.invoke(binding, popupWindow)
        
        // 根据位置显示
        val parentView = (context as? Activity)?.window?.decorView ?: binding.root
        // The activity's decor view serves as the parent for showAtLocation; when the context is
        // not an Activity, the popup's own content root, binding.root, is passed instead.
        when (showPosition) {
            ShowPosition.CENTER -> popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0)
            ShowPosition.TOP -> popupWindow.showAtLocation(parentView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
            ShowPosition.BOTTOM -> popupWindow.showAtLocation(parentView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            ShowPosition.START -> popupWindow.showAtLocation(parentView, Gravity.START or Gravity.CENTER_VERTICAL, 0, 0)
            ShowPosition.END -> popupWindow.showAtLocation(parentView, Gravity.END or Gravity.CENTER_VERTICAL, 0, 0)
            ShowPosition.ANCHOR -> {
                val anchor = anchorView
                if (anchor != null) {
                    // gravity is CENTER unless it was changed by setGravity or by an earlier
                    // showAtLocation() call.
                    popupWindow.showAsDropDown(anchor, offsetX, offsetY, gravity)
                } else {
                    throw IllegalStateException("Anchor view must be set for ANCHOR position")
                }
            }
        }

        // 设置背景遮罩
        if (backgroundDimAmount > 0) {
            val context = binding.root.context
            val activity = context as? Activity
            val windowActivity = activity?.window
            windowActivity?.let {
                // 保存原来的透明度
                if (originalWindowAlpha == null) {
                    // The alpha is saved only when none is pending. If a second popup shows before
                    // the first is dismissed, the pre-dim alpha is kept rather than the already
                    // dimmed value.
                    originalWindowAlpha = it.attributes.alpha
                }
                
                // 设置新的透明度
                val params = it.attributes
                // The alpha is the inverse of the dim amount: 0.7 gives alpha 0.3, and 1.5 is
                // clamped to 1, giving alpha 0. Values of 0 or below skip this block, so the
                // window is left untouched.
                params.alpha = 1f - backgroundDimAmount.coerceIn(0f, 1f)
                it.attributes = params
            }
        }
        
        // 通知显示完成
        showAction?.invoke()

        // The returned popup is already showing; dismissing it restores the window alpha.
        return popupWindow
    }
    
    /**
     * 显示PopupWindow在指定视图下方
     */
    fun showAsDropDown(anchor: View, offsetX: Int = 0, offsetY: Int = 0): PopupWindow {
        // Overwrites the stored anchor, offsets and position, so later show() calls also use
        // ANCHOR placement.
        this.anchorView = anchor
        this.offsetX = offsetX
        this.offsetY = offsetY
        this.showPosition = ShowPosition.ANCHOR
        
        return show()
    }
    
    /**
     * 显示PopupWindow在指定位置
     */
    fun showAtLocation(parent: View, gravity: Int, xOffset: Int, yOffset: Int): PopupWindow {
        // Stores gravity, which later ANCHOR placements reuse. It then builds a new popup and
        // places it with the caller's parent, gravity and offsets instead of showPosition.
        this.gravity = gravity
        val binding = inflateBinding(context)
        
        // 创建PopupWindow
        val popupWindow = PopupWindow(
            binding.root,
            width,
            height,
            focusable
        )
        
        // 设置PopupWindow属性
        popupWindow.apply {
            isTouchable = this@BindPopWindow.touchable
            isOutsideTouchable = this@BindPopWindow.outsideTouchable
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 透明背景
            
            this@BindPopWindow.animationStyle?.let { this.animationStyle = it }
            
            // 设置消失监听
            setOnDismissListener {
                val context = binding.root.context
                val activity = context as? Activity
                val windowActivity = activity?.window

                // 恢复背景透明度
                originalWindowAlpha?.let {
                    if (windowActivity != null) {
                        val attr = windowActivity.attributes
                        attr.alpha = it
                        windowActivity.attributes = attr
                    }
                }
                originalWindowAlpha = null

                // 调用原有的dismiss回调
                dismissAction?.invoke(binding, popupWindow)
            }
        }
        
        // 调用自定义action
        action?.invoke(binding, popupWindow)
        
        // 显示在指定位置
        popupWindow.showAtLocation(parent, gravity, xOffset, yOffset)

        // 设置背景遮罩
        if (backgroundDimAmount > 0) {
            val context = binding.root.context
            val activity = context as? Activity
            val windowActivity = activity?.window
            windowActivity?.let {
                // 保存原来的透明度
                if (originalWindowAlpha == null) {
                    originalWindowAlpha = it.attributes.alpha
                }
                
                // 设置新的透明度
                val params = it.attributes
                params.alpha = 1f - backgroundDimAmount.coerceIn(0f, 1f)
                it.attributes = params
            }
        }
        
        // 通知显示完成
        showAction?.invoke()
        
        return popupWindow
    }
    
    // 保存原来的窗口透明度
    private var originalWindowAlpha: Float? = null

    /**
     * Uses the same reflective lookup as BindDialog: inflate(LayoutInflater) first, then
     * inflate(LayoutInflater, ViewGroup, Boolean) with a null parent and false. A binding class
     * with neither method makes getMethod throw NoSuchMethodException out of show() or
     * showAtLocation().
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
     * Defaults to CENTER and is read only by the ANCHOR branch of show().
     */
    private var gravity: Int = Gravity.CENTER

}
