/*
 * Adapts a picture selector result listener to a single-path callback, passing the real path of
 * the last selected item that has one.
 */
package com.zalbedex.chat.util

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * 图片选择回调
 */
class SelectPictureCallback(val callback: (String) -> Unit) : OnResultCallbackListener<LocalMedia> {
    override
    fun onResult(result: ArrayList<LocalMedia>) {
        // If no item has a realPath, last() throws NoSuchElementException, which is only printed,
        // so the callback is skipped.
        try {
            //获取本地路径
            val listPathStr = result.filter {
                it?.realPath != null
            }.map {
                it?.realPath
            }
            //返回最后一个图片路径
            val lastPath = listPathStr.last()!!
            //回调
            callback.invoke(lastPath)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override
    fun onCancel() {

    }
}
