/*
 * Kotlin extension helpers for views, contexts and activities: visibility toggles, dp/px
 * conversion, screen and activity sizes, immersive system-bar setup, Glide image loading, toasts
 * and ARGB alpha replacement. Each function is standalone; none shares state with the others.
 */
package com.fentetix.common.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.fentetix.common.utils.ImmersionBarUtils
import com.bumptech.glide.Glide
import com.hjq.toast.Toaster

fun View.GONE(){
    this.visibility= View.GONE
}

fun View.INVISIBLE() {
    this.visibility = View.INVISIBLE
}

fun View.VISIBLE(){
    this.visibility=View.VISIBLE
}

fun Context.dp2px(dpValue: Float): Int {
    val scale = this.resources.displayMetrics.density
    // Adding 0.5 before truncation rounds to nearest, e.g. 10dp at density 2.75 gives 27.5 + 0.5 =
    // 28px.
    return (dpValue * scale + 0.5f).toInt()
}

fun Context.getActiivtyHeight() :Int=ImmersionBarUtils.getActiivtyHeight(this)
fun Context.getActiivtyWidth() :Int=ImmersionBarUtils.getActiivtyWidth(this)

//获取屏幕尺寸
fun Context.getScreenSize(): IntArray {
    val screenSize = intArrayOf(0, 0)

    val windowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val metrics = DisplayMetrics()
    // getRealMetrics measures the full display including system bars; the result is [width,
    // height] in pixels.
    display.getRealMetrics(metrics)

    screenSize[0] = metrics.widthPixels
    screenSize[1] = metrics.heightPixels

    return screenSize
}

fun Activity.hideBottomUIMenu(){
    try {
        val decorView = window.decorView
        val uiOptions = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
        // The flags hide the navigation bar and lay content out behind the status and navigation
        // bars; any exception is only printed, so the call never throws.
        decorView.systemUiVisibility = uiOptions
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@SuppressLint("CheckResult")
fun ImageView.load(
    url: Any?,
    placeholder: Int = 0,  // 0 表示不使用占位图
    error: Int = 0         // 0 表示不使用错误图
) {
    val request = Glide.with(context)
        .load(url)

    // Only positive resource ids are applied, so the default 0 leaves Glide without a placeholder
    // or error drawable.
    if (placeholder > 0) {
        request.placeholder(placeholder)
    }
    if (error > 0) {
        request.error(error)
    }

    // The builder results of placeholder and error are not reassigned; CheckResult lint is
    // suppressed for that.
    request.into(this)
}

fun Context.px2dp(pxValue: Float): Int {
    val scale = resources.displayMetrics.density
    // Same rounding as dp2px in reverse, e.g. 100px at density 2.75 gives 36.36 + 0.5 = 36.
    return (pxValue / scale + 0.5f).toInt()
}

fun View.removeFromParent() {
    val parent = this.parent
    if (parent is ViewGroup) {
        parent.removeView(this)
    }
}

fun String.showToast(){
    Toaster.show(this)
}

/**
 * 为Color扩展透明度调整功能
 * @param alpha 透明度值(0.0 - 1.0)
 * @return 应用了透明度的新颜色值
 */
fun Color.withAlpha(alpha: Float): Int {
    // Out-of-range alpha throws IllegalArgumentException.
    require(alpha in 0f..1f) { "Alpha值必须在0到1之间" }
    // 将alpha值转换为0-255范围
    val alphaInt = (alpha * 255).toInt() and 0xFF
    // 移除原有alpha通道并应用新的alpha值
    return (toArgb() and 0x00FFFFFF) or (alphaInt shl 24)
}

// 同时提供Java兼容的静态方法
@ColorInt
fun Int.withAlpha(alpha: Float): Int {
    require(alpha in 0f..1f) { "Alpha值必须在0到1之间" }
    val alphaInt = (alpha * 255).toInt() and 0xFF
    // Clears the top byte and writes the new alpha there, e.g. 0.5 gives 127, so 0xFF112233
    // becomes 0x7F112233.
    return (this and 0x00FFFFFF) or (alphaInt shl 24)
}
