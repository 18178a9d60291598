/*
 * Receives results for the image combining screen, chosen by action: 0 saves a merged image path
 * to the gallery, 1 appends picked image paths, and any other value removes the image at a given
 * index. Both list changes resubmit a new copy of selectedImages to photoAdapter.
 */
package com.zalbedex.chat.ui

import com.zalbedex.chat.util.FileUtils
import java.io.File

class CombinationImageCallback(
    val activity: CombinationImageActivity,
    val action:Int
):(Any?) ->Unit{
    override fun invoke(p1: Any?) {
        when(action){
            0->{
                FileUtils.saveImageToGallery(activity,File(p1 as String), AiMessageResultHandler(activity,p1,1))
            }
            1->{
                val selectedImages=activity.selectedImages
                val selectList = p1 as ArrayList<String>
                if (selectList.isNotEmpty()) {
                    selectedImages.addAll(selectList)
                    activity.photoAdapter!!.submitList(ArrayList(selectedImages))
                }
            }
            else->{
                val position=p1 as Int
                val selectedImages=activity.selectedImages
                // An index out of range changes nothing.
                if (position >= 0 && position < selectedImages.size) {
                    selectedImages.removeAt(position)
                    activity.photoAdapter!!.submitList(selectedImages.toList()) // 创建新列表提交
                }else{
                    return
                }
            }
        }
    }
}
