/*
 * Lets only the newly checked RadioButton in buttons stay checked and stores that button's label
 * string on the host activity. Mode names the host: 0 MsgResponseActivity, 1 PyqwaActivity, 2
 * SgczActivity, and any other value XskjActivity. Exclusion is done by hand: each check unchecks
 * every other button in the list. The activity passed in must match mode, since each branch casts
 * it.
 */
package app.tools.listeners

import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import com.zalbedex.chat.ui.tools.MsgResponseActivity
import com.zalbedex.chat.ui.tools.PyqwaActivity
import com.zalbedex.chat.ui.tools.SgczActivity
import com.zalbedex.chat.ui.tools.XskjActivity

/**
 * 多语气/风格选择监听器。
 * 当某个 RadioButton 被选中时，取消其他按钮的选中状态，并记录所选的文本。
 * @param buttons 同组的所有 RadioButton
 * @param activity 所在 Activity
 * @param mode 0=msgResponse, 1=pyqwa, 2=sgcz, 其他=xskj
 */
class StyleCheckListener(
    @JvmField val buttons: List<RadioButton>,
    @JvmField val activity: AppCompatActivity,
    @JvmField val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                // The cast runs on every callback, checked or not, and throws ClassCastException
                // if the activity is not a MsgResponseActivity. When it passes, activity is
                // smart-cast for the lines below.
                this.activity as MsgResponseActivity
                if (isChecked) {
                    // Setting isChecked to false fires this listener again for that button with
                    // isChecked false, which the guard above ignores, so there is no recursion.
                    // Example: A is checked and the user checks B; B's callback unchecks A, A's
                    // callback is ignored, and tone becomes B's label.
                    for (btn in buttons) if (btn != buttonView) btn.isChecked = false
                    // Ids are compared in order, and an id that matches no binding button falls
                    // back to the same label as rbType.
                    this.activity.tone = when (buttonView.id) {
                        this.activity.binding.rbType.id -> "\u6b63\u5f0f"
                        this.activity.binding.rbType2.id -> "\u6781\u7b80"
                        this.activity.binding.rbType3.id -> "\u59d4\u5a49"
                        this.activity.binding.rbType4.id -> "\u5e7d\u9ed8"
                        this.activity.binding.rbType5.id -> "\u6492\u5a07"
                        this.activity.binding.rbType6.id -> "\u968f\u548c"
                        else -> "\u6b63\u5f0f"
                    }
                }
            }
            1 -> {
                this.activity as PyqwaActivity
                if (isChecked) {
                    for (btn in buttons) if (btn != buttonView) btn.isChecked = false
                    // Same pattern as mode 0, writing tone on PyqwaActivity; an unknown id gets
                    // rbStyle1's label.
                    this.activity.tone = when (buttonView.id) {
                        this.activity.binding.rbStyle1.id -> "\u4e13\u4e1a"
                        this.activity.binding.rbStyle2.id -> "\u6587\u827a"
                        this.activity.binding.rbStyle3.id -> "\u4f24\u611f"
                        this.activity.binding.rbStyle4.id -> "\u571f\u5473"
                        this.activity.binding.rbStyle5.id -> "\u8bd7\u610f"
                        this.activity.binding.rbStyle6.id -> "\u8c03\u76ae"
                        else -> "\u4e13\u4e1a"
                    }
                }
            }
            2 -> {
                this.activity as SgczActivity
                if (isChecked) {
                    for (btn in buttons) if (btn != buttonView) btn.isChecked = false
                    // Here the label goes to poemType, defaulting to rbType1's label.
                    this.activity.poemType = when (buttonView.id) {
                        this.activity.binding.rbType1.id -> "\u4e94\u8a00\u5f8b\u8bd7"
                        this.activity.binding.rbType2.id -> "\u4e94\u8a00\u7edd\u53e5"
                        this.activity.binding.rbType3.id -> "\u4e03\u8a00\u5f8b\u8bd7"
                        this.activity.binding.rbType4.id -> "\u4e03\u8a00\u7edd\u53e5"
                        this.activity.binding.rbType5.id -> "\u85cf\u5934\u8bd7"
                        this.activity.binding.rbType6.id -> "\u73b0\u4ee3\u8bd7"
                        else -> "\u4e94\u8a00\u5f8b\u8bd7"
                    }
                }
            }
            else -> {
                this.activity as XskjActivity
                if (isChecked) {
                    for (btn in buttons) if (btn != buttonView) btn.isChecked = false
                    // XskjActivity has eight options, so rbType7 and rbType8 are matched too, and
                    // an unknown id falls back to rbType1's label.
                    this.activity.selectedStyle = when (buttonView.id) {
                        this.activity.binding.rbType1.id -> "\u4e0d\u9650"
                        this.activity.binding.rbType2.id -> "\u6b66\u4fa0"
                        this.activity.binding.rbType3.id -> "\u7384\u5e7b"
                        this.activity.binding.rbType4.id -> "\u79d1\u5e7b"
                        this.activity.binding.rbType5.id -> "\u5386\u53f2"
                        this.activity.binding.rbType6.id -> "\u60ac\u7591"
                        this.activity.binding.rbType7.id -> "\u6821\u56ed"
                        this.activity.binding.rbType8.id -> "\u7a7f\u8d8a"
                        else -> "\u4e0d\u9650"
                    }
                }
            }
        }
    }
}
