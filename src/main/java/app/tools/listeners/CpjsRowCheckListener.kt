/*
 * Keeps the two type rows mutually exclusive: whenever a real selection arrives, kind 0 clears
 * rgTypeRow1 and any other kind clears rgTypeRow2.
 */
package app.tools.listeners

import android.widget.RadioGroup
import com.zalbedex.chat.ui.tools.CpjsActivity

/**
 * CPJS 页面两行类型选择互斥：一行被选中时清空另一行的选中状态
 */
class CpjsRowCheckListener(
    val activity: CpjsActivity,
    val kind: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (kind) {
            0 -> {
                if (checkedId != -1) {
                    // Detaching first keeps clearCheck from firing rgTypeRow1's own listener;
                    // activity.typeListener is reattached afterwards.
                    activity.binding.rgTypeRow1.setOnCheckedChangeListener(null)
                    activity.binding.rgTypeRow1.clearCheck()
                    activity.binding.rgTypeRow1.setOnCheckedChangeListener(activity.typeListener)
                }
            }

            else -> {
                if (checkedId != -1) {
                    activity.binding.rgTypeRow2.setOnCheckedChangeListener(null)
                    activity.binding.rgTypeRow2.clearCheck()
                    // Row 2 gets activity.typeRowListener back, not typeListener.
                    activity.binding.rgTypeRow2.setOnCheckedChangeListener(activity.typeRowListener)
                }
            }
        }
    }
}
