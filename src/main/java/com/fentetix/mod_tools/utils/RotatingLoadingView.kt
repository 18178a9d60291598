/*
 * An ImageView that spins its drawable around its centre, one full turn per second, repeating
 * endlessly. Attaching to a window starts the spin and shows the view, and detaching only clears
 * the animation. stopLoading also hides this view and its parent. A later startLoading shows this
 * view again but leaves the parent hidden.
 */
package com.fentetix.mod_tools.utils

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView

class RotatingLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * Pivots of 0.5 relative to self put the axis at the centre. Linear timing with infinite
     * repeat keeps a constant speed across each 360-degree wrap, and this one instance is reused
     * on every start.
     */
    private val rotateAnimation: RotateAnimation = RotateAnimation(
        0f,
        360f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    ).apply {
        duration = 1000
        interpolator = LinearInterpolator()
        repeatCount = Animation.INFINITE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLoading()
    }

    override fun onDetachedFromWindow() {
        // Only the animation is cleared here; visibility of this view and its parent is kept so
        // that a later attach can resume the spinner.
        clearAnimation()
        super.onDetachedFromWindow()
    }

    fun startLoading() {
        startAnimation(rotateAnimation)
        visibility = VISIBLE
    }

    fun stopLoading() {
        clearAnimation()
        visibility = GONE
        (parent as? ViewGroup)?.visibility = GONE
    }
}
