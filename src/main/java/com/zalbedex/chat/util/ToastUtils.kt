/*
 * Keeps one shared Toast across calls, creating it from the first context passed and afterwards
 * only replacing its text before showing it again.
 */
package com.zalbedex.chat.util

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast

/**
 * Toast 重复修改文本
 */
class ToastUtils {
    companion object{
        /**
         * The static Toast holds the first call's context for the process lifetime, which is why
         * the StaticFieldLeak lint warning is suppressed.
         */
        @SuppressLint("StaticFieldLeak")
        var toast:Toast? = null
        fun showToast(context: Context,text:String){
            //toast 保证全局只有一个
            if(toast == null){
                toast = Toast.makeText(context,text, Toast.LENGTH_SHORT)
            }else{
                toast?.setText(text)
            }
            toast!!.show()
        }
    }
}
