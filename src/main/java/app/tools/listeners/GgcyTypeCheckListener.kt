package app.tools.listeners

import android.widget.RadioGroup
import com.zalbedex.chat.ui.tools.GgcyActivity

/**
 * GgcyActivity 的类型选择监听器，两行 RadioGroup 互斥。
 * mode 0 选中时清空第一行; 其他 mode 选中时清空第二行
 */
class GgcyTypeCheckListener(@JvmField val activity: GgcyActivity, @JvmField val mode: Int) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (mode) {
            0 -> {
                // Ignoring NO_ID stops a clear on one row from clearing the other.
                if (checkedId != RadioGroup.NO_ID) {
                    activity.binding.rgTypeRow1.setOnCheckedChangeListener(null)
                    activity.binding.rgTypeRow1.clearCheck()
                    // The first row's own listener goes back on it, so picking there records the
                    // type and clears the second row.
                    activity.binding.rgTypeRow1.setOnCheckedChangeListener(activity.typeListener)
                }
            }
            else -> {
                if (checkedId != RadioGroup.NO_ID) {
                    activity.binding.rgTypeRow2.setOnCheckedChangeListener(null)
                    activity.binding.rgTypeRow2.clearCheck()
                    activity.binding.rgTypeRow2.setOnCheckedChangeListener(activity.typeRowListener)
                }
            }
        }
    }
}
