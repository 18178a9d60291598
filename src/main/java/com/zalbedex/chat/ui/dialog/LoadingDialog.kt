/*
 * A process-wide loading spinner whose dialog, context and animator are kept in object fields.
 * show() builds an AlertDialog through BindDialog only while no dialog is held and starts an
 * endless logo rotation. Calling it again for the same context reuses the held dialog. dismiss()
 * cancels the rotation and clears the fields, so show() and dismiss() are meant to be called in
 * pairs.
 */
package com.zalbedex.chat.ui.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AlertDialog
import com.fentetix.common.dialog.BindDialog
import com.fentetix.mod_tools.databinding.DialogLoadingBinding

object LoadingDialog {

    var dialogLoading : AlertDialog? = null

    private var logoAnimator : ObjectAnimator? = null

    /**
     * The context is compared by identity, so a different Context instance counts as a new
     * context.
     */
    private var dialogContext : Context? = null

    fun show(context: Context) {

        // The dialog is built only while no instance is held. dismiss() clears it, so the next
        // show() builds a new one.
        // A dialog held for another context is released so it is built again for this one.
        if (dialogLoading != null && dialogContext !== context) {
            // dismiss() can throw IllegalArgumentException when the dialog's window is no longer
            // attached. In that case the held reference is simply dropped.
            try {
                dismiss()
            } catch (e: IllegalArgumentException) {
                dialogLoading = null
            }
        }
        if (dialogLoading == null) {
            BindDialog(DialogLoadingBinding::class.java)
                .apply {
                    setAction { binding: DialogLoadingBinding, dialog: AlertDialog ->
                        dialog.setCancelable(false)
                        dialog.setCanceledOnTouchOutside(false)

                        // The fields are set inside the action, so they refer to the dialog that
                        // BindDialog actually built.
                        dialogLoading = dialog
                        dialogContext = context

                        // Cancels any rotation left from an earlier dialog so that it does not
                        // keep running.
                        val prevAnimator = logoAnimator
                        if (prevAnimator != null) {
                            prevAnimator.cancel()
                        }

                        // Turns the logo from 0 to 360 degrees every 1000 ms at constant speed. It
                        // restarts indefinitely until dismiss() cancels it.
                        val animator = ObjectAnimator.ofFloat(binding.ivLogo, "rotation", 0f, 360f)
                        animator.duration = 1000
                        animator.interpolator = LinearInterpolator()
                        animator.repeatCount = ObjectAnimator.INFINITE
                        animator.repeatMode = ObjectAnimator.RESTART
                        animator.start()

                        logoAnimator = animator
                    }
                }.show(context)
        }
        // On the reuse path, a held dialog that is hidden is shown again, and one that is already
        // showing is left as it is.
        if (dialogLoading?.isShowing == true) {
            return
        } else {
            dialogLoading?.show()
        }
    }

    fun dismiss() {
        val animator = logoAnimator
        if (animator != null) {
            animator.cancel()
            logoAnimator = null
        }
        // It only dismisses when a dialog is held, so calling dismiss() a second time does
        // nothing.
        dialogLoading?.let {
            it.dismiss()
            dialogLoading = null
            dialogContext = null
        }
    }

}
