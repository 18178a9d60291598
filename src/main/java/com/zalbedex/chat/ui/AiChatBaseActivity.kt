/*
 * A base class for chat screens. Before the parent onCreate it keeps the screen on, requests no
 * title bar and sets up ImmersionBar with a dark status bar font and no system window fitting. On
 * destroy it removes the keep-screen-on flag. Both overrides are final, so subclasses cannot
 * replace these steps.
 */
package com.zalbedex.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.fentetix.common.base.AhfwBaseActivity
import com.gyf.immersionbar.ImmersionBar

/**
 *    desc   : 类描述：聊天页面的基类
 */
abstract class AiChatBaseActivity<VB : ViewBinding, VM : ViewModel>(
    binding: (LayoutInflater) -> VB,
    viewModel: Class<VM>
) : AhfwBaseActivity<VB, VM>(binding, viewModel) {

    final override fun onCreate(savedInstanceState: Bundle?) {
        //开启屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //设置无标题
        window.requestFeature(Window.FEATURE_NO_TITLE)
        // All of this runs before super.onCreate because requestFeature has to be called before
        // any content view is set.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.fitsSystemWindows(false)
        immersionBar.init()
        super.onCreate(savedInstanceState)

    }

    final override fun onDestroy() {
        super.onDestroy()
        //关闭屏幕常亮
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


}
