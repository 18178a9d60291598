/*
 * Posts a short toast onto the main dispatcher so callers on any thread can show it. AppHelper.app
 * must already be set.
 */
package com.zalbedex.combase.ext

import android.widget.Toast
import com.zalbedex.combase.helper.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun toast(message: String) {
    CoroutineScope(Dispatchers.Main).launch {
        Toast.makeText(AppHelper.app, message, Toast.LENGTH_SHORT).show()
    }
}
