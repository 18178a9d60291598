/*
 * A full-screen confirmation dialog fragment that shares one click listener class between its two
 * buttons. Each button gets its own instance built with this dialog and an index: 0 for Confirm
 * and 1 for Cancel.
 */
package com.zalbedex.chat.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.zalbedex.chat.databinding.DialogChatTipBinding
import com.zalbedex.chat.ui.AiTextChatAction
import com.fentetix.common.base.AhfwBaseDialogFragment

@Suppress("DEPRECATION")
class ChatTipDialog : AhfwBaseDialogFragment<DialogChatTipBinding>(DialogChatTipBinding::inflate) {

    /**
     * Confirm runs this callback, then closes the dialog; Cancel only closes it.
     */
    var callback: AiTextChatAction? = null

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
        mBinding.tvConfirm.setOnClickListener(ChatTipDialogClickListener(this, 0))
        mBinding.tvCancel.setOnClickListener(ChatTipDialogClickListener(this, 1))
    }

    override fun onStart() {
        super.onStart()
        // These window settings run after super.onStart(), so they apply to the dialog that is
        // being shown. MATCH_PARENT lets the bound layout fill the screen.
        dialog!!.window!!.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back presses and taps outside are ignored, so the dialog stays open until one of its
        // buttons handles the tap.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
    }

    companion object {
    }
}
