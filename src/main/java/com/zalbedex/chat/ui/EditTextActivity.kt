/*
 * Shows a row of colour swatches and an opacity slider, keeping the chosen colour in selectedColor
 * and the slider value in alpha. Swatch views are inflated in a loop, each filled with a flat
 * rectangle of its colour, and the first one starts selected. The save button hands this activity
 * to EditTextClickListener.
 */
package com.zalbedex.chat.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.core.view.children
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.zalbedex.chat.R
import com.zalbedex.chat.databinding.ActivityEditTextBinding
import com.gyf.immersionbar.ImmersionBar

/**
 *编辑文字
 */
class EditTextActivity :
    AhfwBaseActivity<ActivityEditTextBinding, AhfwViewModel>(ActivityEditTextBinding::inflate, AhfwViewModel::class.java) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Starts as a resource id, but initView replaces it with the first swatch's colour int,
     * Color.WHITE, before any click can happen.
     */
    var selectedColor: Int? = R.color.white
    /**
     * Mirrors the SeekBar progress; the starting value 100 is also pushed to the bar as its
     * initial position.
     */
    var alpha = 100

    val colors = listOf(Color.WHITE, Color.RED, Color.BLUE, Color.YELLOW, Color.GREEN,
        Color.BLACK)

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            init()
        }

        mBinding.imgBack.setOnClickListener {
            finish()
        }

        colors.forEachIndexed { index, color ->
            val view = LayoutInflater.from(this)
                .inflate(R.layout.item_edittext_color, mBinding.llColorList, false)
            val img = view.findViewById<ImageView>(R.id.img)
            val rlBg = view.findViewById<RelativeLayout>(R.id.rl_bg)

            val shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE // 矩形
            shape.setColor(color) // 设置填充颜色
            img.setImageDrawable(shape)

            // 1. 普通颜色（默认选中第一个）
            rlBg.background = resources.getDrawable(R.drawable.bg_btn_gray_round)

            if (index ==0 ){
                rlBg.isSelected = true
                selectedColor = color
            }

            // Clears the selected state on every swatch in llColorList and then marks this one, so
            // only one swatch is highlighted at a time.
            view.setOnClickListener {
                mBinding.llColorList.children.forEach { child ->
                    child.findViewById<RelativeLayout>(R.id.rl_bg).isSelected = false
                }
                rlBg.isSelected = true
                selectedColor = color
            }

            mBinding.llColorList.addView(view)
        }


        mBinding.sbAlpha.progress = alpha

        // 滑动监听
        mBinding.sbAlpha.setOnSeekBarChangeListener(object :
        SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
               // Updated on every change, whether it comes from the user or is set in code, so
               // alpha follows the bar.
               alpha = progress
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(p0: SeekBar?) {

            }

        })


        mBinding.tvSave.setOnClickListener(EditTextClickListener(this, 1))
    }


    override fun initData() {

    }
}
