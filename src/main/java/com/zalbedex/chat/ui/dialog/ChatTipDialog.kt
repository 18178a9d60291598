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
     * Both buttons run this callback. While it is null, taps do nothing.
     */
    var callback: AiTextChatAction? = null

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
        mBinding.tvConfirm.setOnClickListener {
            callback?.invoke()
        }
        mBinding.tvCancel.setOnClickListener {
            callback?.invoke()
        }
    }

    /**
     * The window fills the screen with a transparent background, so only the layout's own content
     * is drawn.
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
        // Back and outside taps cannot close the dialog, so a button must be used.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
    }

    companion object {
    }
}
