/*
 * A faint TextView label that shows the stored device id after an "id:" prefix, filling itself at
 * creation unless layout text was already set.
 */
package com.fentetix.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.fentetix.common.utils.MmkvUtils

class DeviceIdTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {
    init {
        updateTextIfNeeded()
        alpha = 0.2f
    }

    private fun buildDeviceIdText(): String {
        return "id:" + MmkvUtils.deviceId
    }

    private fun updateTextIfNeeded() {
        // Text from XML attributes is applied by the TextView constructor before init runs, so it
        // wins; only null or blank text is replaced.
        if (text.isNullOrBlank()) {
            text = buildDeviceIdText()
        }
    }

    fun refresh(force: Boolean = false) {
        if (force) {
            text = buildDeviceIdText()
        } else {
            updateTextIfNeeded()
        }
    }
}
