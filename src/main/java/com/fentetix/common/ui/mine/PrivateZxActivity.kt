/*
 * Shows an account-deletion row whose tap opens a confirmation dialog. Confirming removes three
 * login keys from MMKV, calls MmkvUtils.clearLogin, and then notifies a listener kept in the
 * companion. That listener is static and is set or cleared from outside, so it stays in place
 * across instances of this activity until cleared. The activity is passed to it at call time.
 */
package com.fentetix.common.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fentetix.common.databinding.UiActivityPrivateZxBinding
import com.fentetix.common.utils.MmkvUtils
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.kongzue.dialogx.util.TextInfo

class PrivateZxActivity : AppCompatActivity() {

    private lateinit var binding: UiActivityPrivateZxBinding

    // Interface for OK button click listener
    interface OnOkButtonClickListener {
        fun onOkButtonClick(activity: PrivateZxActivity)
    }

    companion object {
        /** The delete-account row: asks for confirmation. */
        @JvmStatic
        fun onDeleteAccountClick(activity: PrivateZxActivity, view: View) {
            activity.showDeleteAccountDialog()
        }

        @Volatile
        private var onOkButtonClickListener: OnOkButtonClickListener? = null

        @JvmStatic
        fun setOnOkButtonClickListener(listener: OnOkButtonClickListener?) {
            onOkButtonClickListener = listener
        }

        @JvmStatic
        fun clearOnOkButtonClickListener() {
            onOkButtonClickListener = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UiActivityPrivateZxBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvDeleteAccount.setOnClickListener { onDeleteAccountClick(this, it) }
    }

    private fun showDeleteAccountDialog() {
        MessageDialog.build().apply {
            setButtonOrientation(1)
            setOkTextInfo(TextInfo().apply {
                setFontColor(Color.parseColor("#EB5545"))
                setBold(true)
            })
            // Returning false from this callback lets the dialog close after the click.
            setOkButton(OnDialogButtonClickListener<MessageDialog> { baseDialog, view  ->
                handleOkButtonClick()
                false
            })
        }.show()
    }

    private fun handleOkButtonClick() {
        // 确认按钮被点击时要执行的操作
        MmkvUtils.remove("loginPhone")
        MmkvUtils.remove("isLogin")
        MmkvUtils.remove("isReview")
        MmkvUtils.clearLogin()

        // When no listener is set, the keys are still cleared and nothing else happens.
        onOkButtonClickListener?.onOkButtonClick(this)
    }
}
