/*
 * Edits WorkReportActivity's selectedImagePaths by type, removing an index for 0 or appending
 * picked paths otherwise, and then submits a fresh copy of that list to photoAdapter.
 */
package com.zalbedex.chat.ui

import java.util.ArrayList

/**
 * 3. 照片列表相关回调
 *
 * @param type 0:删除指定位置的照片 其他: 添加照片
 */
class PhotoListCallback(private val activity: WorkReportActivity, private val type: Int) :
    (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // 3.1: 删除照片并更新图片列表数据
                val position = value as Int
                val list = activity.selectedImagePaths
                // Out-of-range positions, such as 3 in a 3-item list, are ignored.
                if (position >= 0 && position < list.size) {
                    list.removeAt(position)
                    activity.photoAdapter.submitList(list.toList())
                }
            }

            else -> {
                // 3.2 : 添加照片
                val list = activity.selectedImagePaths
                @Suppress("UNCHECKED_CAST")
                val paths = value as ArrayList<String>
                // Example: 2 existing paths plus 3 picked gives 5; an empty pick submits nothing.
                if (paths.isNotEmpty()) {
                    list.addAll(paths)
                    activity.photoAdapter.submitList(ArrayList(list))
                }
            }
        }

    }
}
