/*
 * Restyles a clickable span so it draws with colour value 0 and no underline, replacing
 * ClickableSpan's default link appearance.
 */
package com.zalbedex.combase.ext

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ToClickSpanClickable : ClickableSpan() {
    override fun onClick(widget: View) {

    }
    override fun updateDrawState(ds: TextPaint) {
        ds.color = 0
        ds.isUnderlineText = false
    }
}
