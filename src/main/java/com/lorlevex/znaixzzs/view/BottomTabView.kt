/*
 * Builds a horizontal row of equally wide tabs, each an icon above a label, from parallel lists
 * given to setTabs. Each tab keeps its views in a TabHolder stored as its tag. updateTabState
 * walks the children to recolor labels and swap icons for whatever index selectedIndex holds. Taps
 * and setCurrentTab change the selection and notify onTabSelected, while setTabs and
 * clearSelection only redraw.
 */
package com.lorlevex.znaixzzs.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 底部Tab栏自定义控件
 */
class BottomTabView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    // 当前选中的Tab索引
    private var selectedIndex = 0

    // Tab点击回调
    var onTabSelected: ((Int) -> Unit)? = null

    var selectedTextColor: Int = -0xe0a101
    var normalTextColor: Int = -0x2a2927

    val imageWith: Int = 24

    /**
     * The TextView.textSize setter treats this value as sp.
     */
    val textSize:Float = 10f

    private var normalIcons: List<Int> = emptyList()
    private var selectedIcons: List<Int> = emptyList()

    init {
        initView()
    }

    private fun initView() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * 设置Tab列表
     * @param normalIcons 默认图标列表
     * @param selectedIcons Tab选中时的图标列表
     * @param titles Tab标题列表
     * @param defaultIndex 默认选中的索引
     */
    fun setTabs(
        normalIcons: List<Int>,
        selectedIcons: List<Int>,
        titles: List<String>,
        defaultIndex: Int = 0
    ) {
        // All three lists must have the same length, or IllegalArgumentException is thrown before
        // any view changes.
        if (normalIcons.size != titles.size || selectedIcons.size != titles.size) {
            throw IllegalArgumentException("normalIcons, selectedIcons and titles size must be equal")
        }

        this.normalIcons = normalIcons
        this.selectedIcons = selectedIcons

        // Rebuilding from scratch discards the previous tabs along with their click listeners.
        removeAllViews()
        // Clamped only from above: with 3 titles, a defaultIndex of 7 becomes 2; with no titles
        // lastIndex is -1, so nothing is selected.
        selectedIndex = defaultIndex.coerceAtMost(titles.lastIndex)

        titles.forEachIndexed { index, title ->
            addView(createTabView(index, title))
        }

        updateTabState()
    }

    /**
     * 创建Tab项视图
     */
    private fun createTabView(index: Int, title: String): View {
        val container = LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER

            // A width of 0 with weight 1 splits the row evenly among the tabs.
            val params = LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT, 1.0f
            )
            layoutParams = params

        }

        // 图标
        val iconView = ImageView(context).apply {
            if (normalIcons.isNotEmpty() && index < normalIcons.size) {
                setImageResource(normalIcons[index])
            }
            val params = LayoutParams(
                dp2px(imageWith.toFloat()),
                dp2px(imageWith.toFloat())
            )

            scaleType = ImageView.ScaleType.FIT_XY
            layoutParams = params
        }

        // 文本
        val textView = TextView(context).apply {
            text = title
            textSize = this@BottomTabView.textSize
            setTextColor(normalTextColor)
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = dp2px(2f)
            }
            layoutParams = params
        }

        container.addView(iconView)
        container.addView(textView)

        // 设置点击事件
        container.setOnClickListener {
            // Tapping the tab that is already selected does nothing; after clearSelection, any tap
            // counts as a change.
            if (selectedIndex != index) {
                selectedIndex = index
                updateTabState()
                onTabSelected?.invoke(index)
            }
        }

        // updateTabState finds the icon and label through this tag and skips any child without a
        // TabHolder.
        container.tag = TabHolder(iconView, textView)
        return container
    }

    /**
     * 更新Tab项的选中状态
     */
    private fun updateTabState() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val holder = child.tag as? TabHolder ?: continue

            val isSelected = i == selectedIndex

            // 更新文本颜色
            holder.textView.setTextColor(
                if (isSelected) selectedTextColor else normalTextColor
            )

            // 更新图标
            if (normalIcons.isNotEmpty() && selectedIcons.isNotEmpty() &&
                i < normalIcons.size && i < selectedIcons.size
            ) {
                // Icons are swapped only when both icon lists cover index i; labels are recolored
                // in every case.
                holder.iconView.setImageResource(
                    if (isSelected) selectedIcons[i] else normalIcons[i]
                )
            }
        }
    }

    /**
     * 清除所有选中状态
     */
    fun clearSelection() {
        selectedIndex = -1
        updateTabState()
    }

    /**
     * 设置当前选中的Tab
     */
    fun setCurrentTab(index: Int) {
        // Out-of-range indexes and the current index are ignored; unlike clearSelection, this path
        // notifies onTabSelected.
        if (index in 0 until childCount && selectedIndex != index) {
            selectedIndex = index
            updateTabState()
            onTabSelected?.invoke(index)
        }
    }

    /**
     * dp转px工具方法
     */
    private fun dp2px(dp: Float): Int {
        val density = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 24dp at density 2.75 gives
        // 66.5, which becomes 66 px.
        return (dp * density + 0.5f).toInt()
    }

    /**
     * Tab视图持有类
     */
    data class TabHolder(
        val iconView: ImageView,
        val textView: TextView
    )
}
