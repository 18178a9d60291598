/*
 * Shows a permission explanation as a dimmed overlay plus a custom Snackbar anchored at the top,
 * and removes both in dismiss. showExplanation adds a black mask at 0.6 alpha to the root of
 * rootView's hierarchy. It then builds an indefinite Snackbar whose default content is replaced by
 * custom_snackbar_layout. Neither view goes away by itself, so dismiss must be called to clear
 * them.
 */
package com.zalbedex.chat.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.zalbedex.chat.R
import com.google.android.material.snackbar.Snackbar
import com.luck.picture.lib.utils.DensityUtil

/**
 * 权限说明
 */
class PermissionSnackbar(private val context: Context, private val rootView: View) {
    //蒙层View
    private var maskView: View? = null
    /**
     * Held so that dismiss can close the indefinite Snackbar.
     */
    private var snackbar:Snackbar? = null

    /**
     * Resolved on first use as the topmost view of rootView's hierarchy; if that view is not a
     * ViewGroup, the first access throws IllegalStateException.
     */
    private val container: ViewGroup by lazy {
        rootView.rootView as? ViewGroup
            ?: throw IllegalStateException("无法获取 DecorView")
    }
    fun dismiss(){
        snackbar?.dismiss()
        maskView?.let {
            // Skips removal if the mask was already detached; nulling maskView afterwards makes a
            // repeated dismiss skip this block.
            if(it.parent == container){
                container.removeView(it)
            }
            maskView = null
        }
    }

    /**
     * Overwrites maskView and snackbar, so dismiss only reaches the views created by the most
     * recent call.
     */
    fun showExplanation(explanation: String){
         //创建蒙层
        maskView = View(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            //黑色背景
            setBackgroundColor(Color.BLACK)
            //设置透明度
            alpha = 0.6f
        }
        // Added as the container's last child, so it draws above the children already present.
        container.addView(maskView)

        //创建 Snackbar
        snackbar = Snackbar.make(rootView,"", Snackbar.LENGTH_INDEFINITE)
        // Throws ClassCastException if the Snackbar's view is not a SnackbarLayout.
        val snackbarLayout = snackbar?.view as Snackbar.SnackbarLayout
        //清除原有背景
        snackbarLayout.background = null
        //关闭默认文本
        snackbarLayout.removeAllViews()

        //加载自定义布局
        val customView = LayoutInflater.from(context).inflate(R.layout.custom_snackbar_layout,null)
        // Both lookups are force-unwrapped, so the layout must contain TextViews with ids tv1 and
        // tv2 or this line throws.
        customView.findViewById<TextView>(R.id.tv1)!!.text = "权限使用说明"
        customView.findViewById<TextView>(R.id.tv2)!!.text = explanation
        //添加自定义布局到 Snackbar
        snackbarLayout.addView(customView,0)

        //100 是 距离顶部的间距
        val margin = DensityUtil.dip2px(context,100F)

        //设置 Snackbar
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.TOP
        params.topMargin = margin
        // Replacing the layout params drops the Snackbar's default bottom placement; gravity TOP
        // plus the margin pins it below the top edge.
        snackbarLayout.layoutParams = params
        // A transparent tint keeps any tinted Snackbar background from showing behind the custom
        // layout.
        snackbar?.view?.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)

        snackbar?.show()
    }
}
