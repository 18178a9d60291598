/*
 * A plain Dialog that copies its title, message, button texts and confirm listener into its views
 * once, in onCreate. These properties must therefore be set before the dialog is first shown.
 * Changing them afterwards does not update the views.
 */
package com.zalbedex.chat.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import com.zalbedex.chat.R
import com.zalbedex.chat.ui.ActivityActionFunction

class CommonDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    var title: String? = null
    var message: String? = null
    var confirmText: String? = null
    var cancelText: String? = null
    var listener: ActivityActionFunction? = null

    companion object {
        /**
         * Passing 0 as themeResId makes Dialog take its theme from the context.
         */
        const val DEFAULT_STYLE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_common_dialog);
        // With a transparent window background, only what the layout itself draws is visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // A null title or message leaves the TextView empty.
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvMessage).text = message
        findViewById<TextView>(R.id.tvConfirm).let {
            it.text = confirmText
            it.setOnClickListener {
                // The dialog closes before the listener runs. The listener is the confirm
                // action, so only confirm runs it.
                dismiss()
                listener?.invoke()
            }
        }

        findViewById<TextView>(R.id.tvCancel).let {
            it.text = cancelText
            it.setOnClickListener {
                dismiss()
                // Cancel only closes the dialog.
            }
        }

    }

}
