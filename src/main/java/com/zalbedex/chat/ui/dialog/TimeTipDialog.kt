/*
 * A full-screen notice dialog fragment with a single OK button. Tapping OK closes the dialog first
 * and then runs launcher, if it is set.
 */
package com.zalbedex.chat.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.zalbedex.chat.databinding.DialogTimeTipBinding
import com.fentetix.common.base.AhfwBaseDialogFragment

@Suppress("DEPRECATION")
class TimeTipDialog : AhfwBaseDialogFragment<DialogTimeTipBinding>(DialogTimeTipBinding::inflate) {

    /**
     * A null launcher makes OK only close the dialog.
     */
    var launcher: (() -> Unit)? = null


    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        mBinding.tvOk.setOnClickListener {
            dismiss()
            launcher?.invoke()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back presses and outside taps are ignored, so the OK button is the only way shown here
        // to close it.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
    }

    companion object {
    }
}
