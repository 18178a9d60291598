/*
 * Resizes the photo cells of a grid whenever the watched view's bounds change, so each cell keeps
 * a 3:4 width to height ratio. Action 0 reads the column count from CombinationImageActivity, and
 * any other value reads it from WorkReportActivity. Both then walk the child views attached at
 * that moment and set their height.
 */
package com.zalbedex.chat.ui

import android.view.View
import android.view.ViewGroup
import com.fentetix.common.base.AhfwBaseActivity

class CombinationImageLayoutListener(
    val activity:AhfwBaseActivity<*, *>,
    val action:Int
):View.OnLayoutChangeListener{
    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when(action){
            0->{
                // width is the new width of the view that changed, split evenly over the columns.
                val width = right - left
                val columnCount = (activity as CombinationImageActivity).gridLayoutManager!!.spanCount
                // 遍历所有子View并调整高度
                for (i in 0 until activity.mBinding.rvPhotos.childCount) {
                    val itemView = activity.mBinding.rvPhotos.getChildAt(i)
                    val layoutParams = itemView.layoutParams
                    // A single column lets each cell size itself to its content.
                    if(columnCount==1){
                        layoutParams.height =  ViewGroup.LayoutParams.WRAP_CONTENT // 单列
                    }else{
                        // The division is done in integers first: width 1080 over 2 columns gives
                        // 540, and times 4/3 that gives 720.
                        layoutParams.height = (width / columnCount * 4.0f / 3.0f).toInt()
                    }
                    itemView.layoutParams = layoutParams

                }
            }
            else->{
                val width = right - left
                // 获取当前列数
                val columnCount =(activity as WorkReportActivity).gridLayoutManager!!.spanCount
                // 遍历所有子View并调整高度
                for (i in 0 until activity.mBinding.rvPhotos.childCount) {
                    val itemView = activity.mBinding.rvPhotos.getChildAt(i)
                    val layoutParams = itemView.layoutParams
                     if(columnCount==1){
                         layoutParams.height =  ViewGroup.LayoutParams.WRAP_CONTENT // 单列
                     }else{
                         // This follows the same rule as action 0: width 1000 over 3 columns gives
                         // 333, and the height becomes 444.
                         val cellWidth = width / columnCount
                         layoutParams.height = (cellWidth * 4.0f / 3.0f).toInt() // 宽高比3:4
                     }
                    itemView.layoutParams = layoutParams

                }
            }
        }
    }
}
