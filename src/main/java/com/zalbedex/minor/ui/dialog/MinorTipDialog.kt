/*
 * Full-screen dialog with a transparent background that back presses and outside taps cannot
 * close, so the user must press one of its two buttons. The open button runs the caller's onClick
 * and then dismisses the dialog. The OK button only dismisses it.
 */
package com.zalbedex.minor.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.fentetix.common.base.AhfwBaseDialogFragment
import com.zalbedex.minor.databinding.DialogMinorTipBinding

class MinorTipDialog : AhfwBaseDialogFragment<DialogMinorTipBinding>(DialogMinorTipBinding::inflate) {

    /**
     * The window is set up in onStart, after the dialog has been created. The non-null assertions
     * throw if there is no dialog or window.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
    }

    /**
     * The caller sets this before showing the dialog; if it is null, the open button just
     * dismisses.
     */
    var onClick: (() -> Unit)? = null

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
        mBinding.tvOpen.setOnClickListener {
            handleOpenClick()
        }
        mBinding.tvOk.setOnClickListener {
            handleOkClick()
        }
    }

    private fun handleOpenClick() {
        onClick?.invoke()
        dismiss()
    }

    private fun handleOkClick() {
        dismiss()
    }

    companion object
}
