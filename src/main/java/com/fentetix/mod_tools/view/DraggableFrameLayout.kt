package com.fentetix.mod_tools.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame layout moved by the tasks posted to it: each carries the left edge to move to.
 */
class DraggableFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        @JvmStatic
        fun runPostedTask(layout: DraggableFrameLayout, left: Int) {
            layout.offsetLeftAndRight(left - layout.left)
        }
    }
}
