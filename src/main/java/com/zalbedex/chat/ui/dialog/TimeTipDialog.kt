package com.zalbedex.chat.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.b_2
import com.zalbedex.chat.databinding.DialogTimeTipBinding
import com.zalbedex.combase.base.BaseDialogFragment

@Suppress("DEPRECATION")
class TimeTipDialog : BaseDialogFragment<DialogTimeTipBinding>(DialogTimeTipBinding::inflate) {

    /**
     * When this is null, pressing OK only closes the dialog.
     */
    var launcher: b_2? = null


    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        mBinding.tvOk.setOnClickListener {
            dismiss()
            // The dialog is closed before the launcher starts.
            launcher?.launch()
        }
    }

    /**
     * The window fills the screen with a transparent background, and back and outside taps cannot
     * close it, so OK is the only way out.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.window!!.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
    }

    companion object {
    }
}
