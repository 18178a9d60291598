/*
 * Moves focus backward along a row of EditTexts when delete is pressed in an empty field, and
 * clears the field it lands on.
 */
package chat.listeners

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

class BackspaceKeyListener(
    val editText: EditText, val index: Int,
    val editTexts: List<EditText>
) :
    View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN) {
            // Index 0 has no predecessor. Returning false there, or when text remains, lets the
            // default delete handling proceed.
            if (editText.text.isEmpty() && index > 0) {
                val previousEditText = editTexts[index - 1]
                previousEditText.requestFocus()
                previousEditText.setText("")
                return true
            }
        }
        return false
    }
}
