/*
 * Adapts a picture selector result listener to a multi-path callback, passing each selected item's
 * non-empty real path in selection order.
 */
package com.zalbedex.chat.util

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class SelectPictureNumCallback(val callback: (List<CharSequence>) -> Unit) : OnResultCallbackListener<LocalMedia> {
    override
    fun onResult(result: ArrayList<LocalMedia>) {
        // Items with a null or empty realPath are dropped, so the list can be shorter than the
        // selection, or empty, and the callback still runs.
        try {
            //获取本地路径
            val listPathStr = result.map {
                it?.realPath
            }
            //过滤无效路径/空路径
            val pathStrs = listPathStr.filter { it.isNullOrEmpty() == false }
            //回调
            callback.invoke(pathStrs.filterNotNull())
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override
    fun onCancel() {

    }
}
