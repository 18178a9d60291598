/*
 * Wraps the ImmersionBar library and the platform window APIs to pad views around the system bars
 * and to read window sizes. Bar sizes come from WindowInsets on Android 11 and above. Below that
 * they come from ImmersionBar, the system dimen resource, or a comparison of display sizes.
 * calculateImmersionPadding combines the status bar height, the navigation bar height and
 * hasNavigationBar. Window width and height go through a shared DisplayMetrics cache keyed by
 * context and thread, and clearCache empties one key of it. The setup methods each build an
 * ImmersionBar chain on an Activity and end it with init().
 */
package com.fentetix.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import java.util.concurrent.ConcurrentHashMap

object ImmersionBarUtils {

    /**
     * Keys have the form "<context hashCode>_<thread id>", for example "1234_2". An entry is built
     * once and returned unchanged until clearCache removes that same key, so a size read before a
     * rotation or resize is returned again afterwards. ConcurrentHashMap lets several threads read
     * and write it without extra locking.
     */
    private val displayMetricsCache: MutableMap<String, DisplayMetrics> = ConcurrentHashMap()

    /**
     * 在视图布局完成后统一应用内边距，兼容Android 11及以下和Android 11以上版本
     * @param activity  Activity
     * @param view  显示视图
     * @param statusBarPadding 是否添加状态栏高度
     * @param navigationBarPadding 是否添加导航栏高度
     */
    fun calculateImmersionPadding(
        activity: Activity,
        view: View,
        statusBarPadding: Boolean = true,
        navigationBarPadding: Boolean = false
    ) {
        // Deferred with post so it runs after the view is attached and laid out, when
        // rootWindowInsets is normally available. The padding is applied later, not by the time
        // this method returns.
        view.post {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11及以上版本使用 WindowInsets 获取
                val insets = activity.window.decorView.rootWindowInsets?.getInsets(
                    WindowInsetsCompat.Type.statusBars() or
                            WindowInsetsCompat.Type.navigationBars()
                )
                // The insets were requested for status bars and navigation bars together, so top
                // is the union of both bars' top insets. A null rootWindowInsets gives 0 padding
                // instead of failing.
                val topPadding = if (statusBarPadding) insets?.top ?: 0 else 0
                // On this branch hasNavigationBar itself checks that the bottom navigation inset
                // is above 0, so a zero bottom inset always gives 0 here.
                val bottomPadding = if (navigationBarPadding && hasNavigationBar(activity)) {

                    insets?.bottom ?: 0
                } else {
                    0
                }

                // Only top and bottom are replaced, so any top or bottom padding from the layout
                // is overwritten, while left and right are kept.
                view.setPadding(
                    view.paddingLeft, // 保持原有左边距
                    topPadding,      // 设置顶部内边距
                    view.paddingRight, // 保持原有右边距
                    bottomPadding    // 设置底部内边距
                )
            } else {
                // Android 11以下版本使用传统方法
                val topPadding = if (statusBarPadding) getStatusBarHeight(activity) else 0
                // Below Android 11 the presence check compares real and usable display heights,
                // and the height comes from the navigation_bar_height system dimen.
                val bottomPadding = if (navigationBarPadding && hasNavigationBar(activity)) {
                    getNavigationBarHeight(activity)
                } else {
                    0
                }

                view.setPadding(
                    view.paddingLeft, // 保持原有左边距
                    topPadding,      // 设置顶部内边距
                    view.paddingRight, // 保持原有右边距
                    bottomPadding    // 设置底部内边距
                )
            }
        }

    }


    /**
     * 缓存 DisplayMetrics，减少重复对象创建。
     * 缓存键由上下文context的hashCode值和线程id组成，区分不同对象和不同线程的访问
     */
    private fun getCachedDisplayMetrics(context: Context): DisplayMetrics {
        //key是上下文context对象的哈希码和线程ID拼接
        val key = "${context.hashCode()}_${Thread.currentThread().id}"
        // 尝试获取缓存的 DisplayMetrics 对象
        var displayMetrics = displayMetricsCache[key]
        // 如果缓存中没有找到 DisplayMetrics 对象
        if (displayMetrics == null) {
            val windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            displayMetrics = DisplayMetrics()
            // On Android 11+ only width, height, density and densityDpi are filled, from the
            // current window bounds, and the other DisplayMetrics fields keep their defaults.
            // Below 11, getMetrics fills every field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // 使用WindowMetrics API获取窗口尺寸（Android 11+）
                val windowMetrics = windowManager.currentWindowMetrics
                displayMetrics.widthPixels = windowMetrics.bounds.width()
                displayMetrics.heightPixels = windowMetrics.bounds.height()
                displayMetrics.density = context.resources.displayMetrics.density
                // densityDpi is derived from the 160 dpi baseline: density 2.75 gives 440 and
                // density 1.5 gives 240, with toInt dropping any fraction.
                displayMetrics.densityDpi = (160 * displayMetrics.density).toInt()
            } else {
                // 使用传统API获取窗口尺寸（Android 10及以下）
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(displayMetrics)
            }
            // 将新创建的 DisplayMetrics 对象存入缓存
            displayMetricsCache[key] = displayMetrics
        }
        return displayMetrics
    }

    /**
     * 获取屏幕宽度（以像素为单位），兼容Android 11及以下版本和Android 11以上版本
     * @param context 上下文对象
     * @return 屏幕宽度（像素）
     */
    fun getActiivtyWidth(context: Context): Int {
        // The first call for a given context and thread queries the WindowManager, and later calls
        // return the cached value.
        return getCachedDisplayMetrics(context).widthPixels
    }

    /**
     * 获取屏幕高度（以像素为单位），兼容Android 11及以下和Android 11以上版本
     * @param context 上下文对象
     * @return 屏幕高度（像素）
     */
    fun getActiivtyHeight(context: Context): Int {
        return getCachedDisplayMetrics(context).heightPixels
    }

    /**
     * 获取状态栏高度
     * @param activity  Activity
     * @return 状态栏高度（像素）
     */
    fun getStatusBarHeight(activity: Activity): Int {
        return ImmersionBar.getStatusBarHeight(activity)
    }

    /**
     * 获取导航栏高度，兼容Android 11及以下版本和Android 11以上版本
     * @param activity  Activity
     * @return 导航栏高度（像素）
     */
    fun getNavigationBarHeight(activity: Activity): Int {
        // On Android 11+ a missing rootWindowInsets (view not attached) falls back to the resource
        // value. An attached window with no bottom navigation inset returns 0 instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11及以上版本使用 WindowInsets 获取导航栏高度
            val windowInsets = activity.window.decorView.rootWindowInsets
            return windowInsets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: getNavigationBarHeightFromResource(activity)
        } else {
            // Android 11以下版本使用传统方法获取导航栏高度
            return getNavigationBarHeightFromResource(activity)
        }
    }

    /**
     * 从系统资源中获取导航栏高度
     */
    private fun getNavigationBarHeightFromResource(context: Context): Int {
        val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimen does not exist, so the result is then 0.
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * 将状态栏和导航栏颜色设为透明并初始化
     *
     * @param activity
     */
    fun getScreenHeight(activity: Activity) {
        // Applies transparent status and navigation bars through ImmersionBar and returns nothing.
        val temp = ImmersionBar.with(activity)
        temp.transparentBar()
        temp.init()
    }


    /**
     * Builds one ImmersionBar chain: full-screen layout per fitsLayout, bar visibility per hideBar
     * (by default the status bar is hidden), status bar font tone, and status bar colour. Settings
     * take effect only at init(), so any added call must come before it.
     */
    fun setupImmersionBar(
        activity: Activity,
        darkFont: Boolean = false,
        fitsLayout: Boolean = true,
        hideBar: BarHide = ImBarHide.FLAG_HIDE_STATUS_BAR,
        @ColorRes barColorRes: Int = android.R.color.transparent
    ) {
        val temp = ImmersionBar.with(activity)
        // 初始化沉浸式状态栏
        temp.fullScreen(fitsLayout)
        // 设置哪些栏显示或者隐藏
        temp.hideBar(hideBar)

        // 设置状态栏字体颜色
        temp.statusBarDarkFont(darkFont)

        temp.supportActionBar(true)

        // 设置状态栏颜色
        temp.statusBarColor(barColorRes)
        temp.init()
    }

    /**
     * 透明导航栏
     *
     * @param activity
     */
    fun setupTransparentNavigationBar(activity: Activity) {
        // The contrast scrim is turned off only on Q and above. The navigation bar colour is set on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.window.isNavigationBarContrastEnforced = false
        }
        val window = activity.window
        window.setNavigationBarColor(Color.TRANSPARENT)
    }

    /**
     * 设置activty 状态栏全透明
     *
     * @param activity
     */
    fun transparentBar(activity: Activity, darkFont: Boolean = false) {
        // The same transparent-bar chain as getScreenHeight, with statusBarDarkFont added before
        // init() applies both.
        val temp = ImmersionBar.with(activity)
        temp.transparentBar()

        // 设置状态栏字体颜色
        temp.statusBarDarkFont(darkFont)
        temp.init()
    }

    /**
     * 获取Fragment所在Activity的状态栏高度，Fragment未关联Activity时返回0
     */
    fun getStatusBarHeight(activity: Fragment): Int {
        val hostActivity = activity.activity ?: return 0
        return ImmersionBar.getStatusBarHeight(hostActivity)
    }

    /**
     * 设置ImmersionBar的隐藏栏位标志
     */
    data object ImBarHide {

        /**
         * 隐藏状态栏
         */
        val FLAG_HIDE_STATUS_BAR = BarHide.FLAG_HIDE_STATUS_BAR

        /**
         * 隐藏导航栏
         */
        val FLAG_HIDE_NAVIGATION_BAR = BarHide.FLAG_HIDE_NAVIGATION_BAR

        /**
         * 隐藏状态栏和导航栏
         */
        val FLAG_HIDE_BAR = BarHide.FLAG_HIDE_BAR

        /**
         * 显示状态栏和导航栏
         */
        val FLAG_SHOW_BAR = BarHide.FLAG_SHOW_BAR
    }

    // 判断是否具有底部导航按钮栏
    fun hasNavigationBar(activity: Activity): Boolean {
        // On Android 11+ a non-zero bottom navigation inset counts as a bar. A bar on the side,
        // with no bottom inset, reads as absent, and so does a missing rootWindowInsets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowInsets = activity.window.decorView.rootWindowInsets
            val navigationHeight = windowInsets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
            return navigationHeight > 0
        } else {
            // 兼容低版本的判断逻辑
            val windowManager = activity.windowManager
            val display = windowManager.defaultDisplay
            // Below 11, getRealSize gives the full display and getSize the area left to the app.
            // For example, heights of 2340 and 2214 mean a bar takes the 126 rows between them.
            // Only y is compared, so a bar that changes only x reads as absent.
            val point1 = Point()
            val point2 = Point()
            @Suppress("DEPRECATION")
            display.getRealSize(point1)
            @Suppress("DEPRECATION")
            display.getSize(point2)

            return point1.y != point2.y
        }
    }
    /**
     * 清除displayMetricsCache缓存
     * 在Activity的onDestroy()或onPause()方法中，调用ImmersionBarUtils.clearCache(this)清理缓存
     * Fragment的onDestroyView()或onDestroy()方法中调用ImmersionBarUtils.clearCache(requireContext())
     * @param context 上下文对象
     */
    fun clearCache(context: Context) {
        // The key must match getCachedDisplayMetrics, which includes the current thread id. This
        // removes only the entry created on the calling thread, and entries made on other threads
        // stay.
        val key = "${context.hashCode()}_${Thread.currentThread().id}"
        displayMetricsCache.remove(key)
    }



}
