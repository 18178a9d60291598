/*
 * Builds a title bar from the TitleView styleable attributes. It inflates its layout into itself
 * and reads the title, right text, icon, type, text size, colour and a cancel flag. It then shows
 * the right text, the icon, both or neither. Back and cancel clicks call backblock, while right
 * text and icon clicks call rightCLick, and each click does nothing while its lambda is null.
 * setTitle replaces the title after construction.
 */
package com.zalbedex.combase.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zalbedex.combase.R
import com.zalbedex.combase.databinding.TitleViewLayoutBinding

class TitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    var binding: TitleViewLayoutBinding
    /**
     * Shared by the back icon and the cancel text.
     */
    var backblock: (() -> Unit)? = null

    /**
     * Invoked by clicks on both tvRight and ivRight.
     */
    var rightCLick: (() -> Unit)? = null

    init {
        // Passing this with attachToRoot true makes the inflated views children of this
        // ConstraintLayout.
        binding = TitleViewLayoutBinding.inflate(LayoutInflater.from(context), this,true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView)
        val titleText = typedArray.getString(R.styleable.TitleView_title)
        val rightText = typedArray.getString(R.styleable.TitleView_rightText)
        val rightIcon =
            typedArray.getResourceId(R.styleable.TitleView_rightIcon, 0)
        // -1 when the attribute is absent, which lands in the else branch and hides both right
        // views.
        val rightType = typedArray.getInt(R.styleable.TitleView_rightType, -1)
        val showRightCancel = typedArray.getBoolean(R.styleable.TitleView_showRightCancel, false)

        // getDimension returns pixels. The fallback is 13sp converted to pixels and truncated to a
        // whole pixel, so at scaledDensity 3 it is 39 px.
        val textSizeSp =
            typedArray.getDimension(
                R.styleable.TitleView_rightTextSize,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    13f,
                    context.resources.displayMetrics
                ).toInt().toFloat()
            )

        val textColor = typedArray.getColor(R.styleable.TitleView_rightTextColor, Color.BLACK)
        typedArray.recycle()

        binding.tvTitle.text = titleText
        // The textSize setter takes sp, so the pixel value is divided back by scaledDensity: 39 px
        // / 3 gives 13 sp.
        binding.tvRight.textSize = textSizeSp / context.resources.displayMetrics.scaledDensity
        binding.tvRight.setTextColor(textColor)

        // 右侧样式：0 文字，1 图标，2 文字加图标，其他都隐藏
        when (rightType) {
            0 -> {
                binding.tvRight.run {
                    visibility = View.VISIBLE
                    binding.ivRight.visibility = View.GONE
                    binding.tvRight.text = rightText
                }
            }

            1 -> {
                binding.tvRight.visibility = View.GONE
                binding.ivRight.run {
                    visibility = View.VISIBLE
                    binding.ivRight.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, rightIcon
                        )
                    )
                }
            }

            2 -> {
                binding.tvRight.visibility = View.VISIBLE
                binding.ivRight.visibility = View.VISIBLE
                binding.tvRight.text = rightText
                binding.ivRight.setImageDrawable(ContextCompat.getDrawable(context, rightIcon))
            }

            else -> {
                binding.tvRight.visibility = View.GONE
                binding.ivRight.visibility = View.GONE
            }
        }

        // The cancel text replaces the back icon, and both still route to backblock. When the flag
        // is false, the layout's own visibility is left as is.
        if (showRightCancel) {
            binding.ivBack.visibility = GONE
            binding.tvCancel.visibility = VISIBLE
        }


        binding.ivBack.setOnClickListener {
            if (backblock != null) {
                backblock!!()
            }
        }


        binding.ivRight.setOnClickListener {
            if (rightCLick != null) {
                rightCLick!!()
            }
        }

        binding.tvRight.setOnClickListener {
            if (rightCLick != null) {
                rightCLick!!()
            }
        }

        binding.tvCancel.setOnClickListener {
            if (backblock != null) {
                backblock!!()
            }
        }


    }

    /**
     * Overwrites the title read from the attributes in init. The binding is always ready here,
     * since init assigns it.
     */
    fun setTitle(title:String){
        binding.tvTitle.text = title
    }


}
