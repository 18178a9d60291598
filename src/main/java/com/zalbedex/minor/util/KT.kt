/*
 * Links a list of EditTexts so that each one holds a single character. Focus moves to the next
 * field after typing and back to the previous one when backspace is pressed in an empty field. The
 * listeners of each field capture its index i in the list.
 */
package com.zalbedex.minor.util

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText

fun setupAutoFocus(editTexts: List<EditText>) {
    for (i in editTexts.indices) {
        val editText = editTexts[i]
        // With the one-character limit, a single edit can add at most one character to the field.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?, start: Int, before: Int,
                count: Int
            ) {
                // Moves forward only when a character was added, not on deletion (count is 0
                // then), and never past the last field.
                if (count == 1 && i < editTexts.size - 1) {
                    editTexts[i + 1].requestFocus()
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        // Backspace on an empty field moves focus to the previous one
        editText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN
                && editText.text.isEmpty() && i > 0
            ) {
                editTexts[i - 1].requestFocus()
                // Returning true consumes the key event; other keys, and backspace in a field that
                // still has text, return false so normal editing goes ahead.
                true
            } else {
                false
            }
        }
    }
}
