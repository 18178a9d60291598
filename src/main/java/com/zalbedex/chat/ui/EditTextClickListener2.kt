package com.zalbedex.chat.ui

import android.view.View
import android.widget.RelativeLayout

import androidx.core.view.children

import com.zalbedex.chat.R
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnBannerListener

/**
 * 2. 文本修饰页点击事件
 *
 * @param target 目标
 * @param view 对应传参
 * @param index 索引
 * @param type 类型 0 : 文本修饰颜色选择 其他 : 轮播图条目点击
 *
 */
class EditTextClickListener2(private val target: Any, private val view: Any, private val index: Int,private val type: Int) :
    View.OnClickListener {
    /**
     * The parameter view is the clicked view and shadows the constructor's; this.view refers to
     * the constructor argument.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
//                2.1 : 文本修饰-----颜色选择
                val editTextActivity = target as EditTextActivity
                val rlColor = this.view as RelativeLayout
                // 更新选中状态
                val colorListLayout = editTextActivity.mBinding.llColorList
                // Every item is deselected first, so only the clicked rl_color ends up selected.
                colorListLayout.children.forEach { colorItem ->
                    colorItem.findViewById<RelativeLayout>(R.id.rl_bg).isSelected = false
                }
                rlColor.isSelected = true

                // 更新选中的颜色
                editTextActivity.selectedColor = editTextActivity.colors[index]
            }

            else -> {
                // The constructor's view and the clicked view are both passed along with index.
                // This is BannerAdapter's own item-click lambda, which hands (data, position) to the
                // adapter's private OnBannerListener; the listener has no getter.
                val listener = BannerAdapter::class.java.getDeclaredField("mOnBannerListener")
                    .apply { isAccessible = true }.get(target) as OnBannerListener<Any>
                listener.OnBannerClick(this.view, index)
            }
        }
    }
}
