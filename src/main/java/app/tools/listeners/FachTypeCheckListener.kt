package app.tools.listeners

import android.widget.RadioGroup
import com.zalbedex.chat.ui.tools.FachActivity

/**
 * FachActivity 的类型选择监听器，两行 RadioGroup 互斥。
 * mode 0 选中时清空第一行; 其他 mode 选中时清空第二行
 */
class FachTypeCheckListener(@JvmField val activity: FachActivity, @JvmField val mode: Int) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (mode) {
            0 -> {
                // Skipping NO_ID keeps a clear on this row from clearing the other row too.
                if (checkedId != RadioGroup.NO_ID) {
                    // 清空第一行，清空期间移除监听避免回调
                    activity.binding.rgTypeRow1.setOnCheckedChangeListener(null)
                    activity.binding.rgTypeRow1.clearCheck()
                    // The first row's own listener is reattached; it records the type and clears the
                    // second row when the first row is picked.
                    activity.binding.rgTypeRow1.setOnCheckedChangeListener(activity.typeListener)
                }
                // 这些类型暂无额外处理
                when (checkedId) {
                    activity.binding.rbType5.id, activity.binding.rbType6.id, activity.binding.rbType7.id -> {}
                }
            }
            else -> {
                if (checkedId != RadioGroup.NO_ID) {
                    // 清空第二行，清空期间移除监听避免回调
                    activity.binding.rgTypeRow2.setOnCheckedChangeListener(null)
                    activity.binding.rgTypeRow2.clearCheck()
                    // Restores activity.typeRowListener instead of creating a new instance.
                    activity.binding.rgTypeRow2.setOnCheckedChangeListener(activity.typeRowListener)
                }
            }
        }
    }
}
