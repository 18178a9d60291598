/*
 * Provides a draggable FrameLayout that wraps a watermark TextView and a delete button inflated
 * from ItemWatermarkTextBinding. onTouchEvent moves the view by the finger's raw-coordinate change
 * between events and clamps it inside a FrameLayout parent, so dragging works only in such a
 * parent. onMeasure caps the text width at 75% of the screen before measuring. setOnDeleteListener
 * makes the button hand this view back to the caller.
 */
package com.zalbedex.chat.util

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zalbedex.chat.databinding.ItemWatermarkTextBinding

class WatermarkTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var text:String = ""
    var textColor:Int = 0
    var alphaValue:Int=DEFAULT_VALUE
    lateinit var tvText:TextView
    lateinit var btnDelete: ImageView

    init {
        // attachToRoot true adds the layout as this view's child, so tvText and btnDelete are set
        // before any measure or touch event.
        val binding = ItemWatermarkTextBinding.inflate(LayoutInflater.from(context), this, true)
        tvText = binding.tvWatermark
        btnDelete = binding.btnDelete
    }
    //拖动时记录上一次的触摸坐标
    private var lastRawX = 0f
    private var lastRawY = 0f

    /**
     * x and y include translation, so dragging is reflected here as an offset from the parent's
     * left and top edges.
     */
    fun getPositionInContainer(): Pair<Float, Float> {
        return Pair(this.x, this.y) // 返回父布局内的坐标
    }

    //限制最大宽度为屏幕宽度的75%。
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 限制最大宽度为75%
        val maxWidth = (resources.displayMetrics.widthPixels * 0.75f).toInt()
        // Set before super.onMeasure so the cap applies in this pass; a 1080px-wide screen, for
        // example, gives an 810px limit.
        tvText.maxWidth = maxWidth
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a FrameLayout parent the event is not consumed, and the view cannot be dragged.
        val parent = parent as? FrameLayout ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = event.rawX
                lastRawY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                // Raw screen coordinates are used because coordinates relative to this view shift
                // as the view itself moves.
                val deltaX = event.rawX - lastRawX
                val deltaY = event.rawY - lastRawY

                // 计算新位置，不能超出父布局
                var newX = x + deltaX
                var newY = y + deltaY

                // 限制在 FrameLayout 范围内
                if (newX < 0) newX = 0f
                if (newY < 0) newY = 0f

                // If this view is wider than the parent, maxX is negative and overrides the 0
                // clamp; for example, a 500 parent and a 600 view give -100.
                val maxX = parent.width - this.width.toFloat()
                val maxY = parent.height - this.height.toFloat()

                if (newX > maxX) newX = maxX
                if (newY > maxY) newY = maxY

                x = newX
                y = newY

                // Updated on every move so each delta covers only the latest step.
                lastRawX = event.rawX
                lastRawY = event.rawY
            }
        }
        // Consuming every action, including ACTION_DOWN, keeps the following ACTION_MOVE events
        // coming to this view.
        return true
    }

    fun setOnDeleteListener(listener: (WatermarkTextView) -> Unit) {
        // Each call replaces the button's previous click listener.
        btnDelete.setOnClickListener {
            listener.invoke(this)
        }
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
