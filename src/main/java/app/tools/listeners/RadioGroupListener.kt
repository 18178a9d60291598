/*
 * Turns a radio button check into a text label stored in a shared `Ref.ObjectRef<String>`, so the
 * owning screen can read the chosen option from that holder. The `index` given at construction
 * decides which screen the listener serves: each branch of `onCheckedChanged` casts `activity` to
 * that screen type and matches `checkedId` against that screen's binding buttons. Three branches
 * also keep a second radio row unchecked.
 */
package app.tools.listeners

import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.zalbedex.chat.ui.tools.BusinessActivity
import com.zalbedex.chat.ui.tools.CommentActivity
import com.zalbedex.chat.ui.tools.CompositionActivity
import com.zalbedex.chat.ui.tools.CpjsActivity
import com.zalbedex.chat.ui.tools.DayReportActivity
import com.zalbedex.chat.ui.tools.DspjbActivity
import com.zalbedex.chat.ui.tools.FachActivity
import com.zalbedex.chat.ui.tools.GgcyActivity
import com.zalbedex.chat.ui.tools.SpeechActivity
import com.zalbedex.chat.ui.tools.TranslateActivity
import com.zalbedex.chat.ui.tools.XshsActivity
import kotlin.jvm.internal.Ref

/**
 * `index` values 0 to 9 each map to one screen's branch, and any other value falls to the `else`
 * branch for `XshsActivity`. `index` must agree with the runtime type of `activity`, because each
 * branch casts without checking.
 */
class RadioGroupListener(
    val activity: AppCompatActivity,
    val selection: Ref.ObjectRef<String>,
    val index: Int
) : RadioGroup.OnCheckedChangeListener {

    /**
     * Fixes `index` at 10, which matches no numbered branch, so listeners built this way always
     * take the `else` branch.
     */
    constructor(selection: Ref.ObjectRef<String>, activity: XshsActivity) : this(activity, selection, 10)

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // If `activity` is not the type its branch expects, the cast throws `ClassCastException`
        // when the first check change arrives.
        when (index) {
            0 -> {
                activity as BusinessActivity
                activity.binding.run {
                    // An id that matches no button here, including -1 after `clearCheck`, leaves
                    // `selection` unchanged.
                    when (checkedId) {
                        rbType.id -> selection.element = "专业"
                        rbType2.id -> selection.element = "猎奇"
                        rbType3.id -> selection.element = "直白"
                    }
                }
            }
            1 -> {
                activity as CommentActivity
                activity.binding.run {
                    when (checkedId) {
                        rbType.id -> selection.element = "好评"
                        rbType2.id -> selection.element = "差评"
                    }
                }
            }
            2 -> {
                activity as CompositionActivity
                activity.binding.run {
                    when (checkedId) {
                        rbType.id -> selection.element = "记述"
                        rbType2.id -> selection.element = "议论"
                        rbType3.id -> selection.element = "说明"
                        rbType4.id -> selection.element = "抒情"
                    }
                }
            }
            3 -> {
                activity as CpjsActivity
                // Clear the second row so only one option across both rows stays checked
                if (checkedId != -1) {
                    activity.binding.run {
                        // The row 2 listener is detached while clearing so that `clearCheck` does
                        // not fire `typeRowListener`, then reattached so later taps on row 2 still
                        // work.
                        rgTypeRow2.setOnCheckedChangeListener(null)
                        rgTypeRow2.clearCheck()
                        rgTypeRow2.setOnCheckedChangeListener(activity.typeRowListener)
                    }
                }
                activity.binding.run {
                    // On -1 the old value is kept, which leaves the label from a button in the
                    // other row in place.
                    selection.element = when (checkedId) {
                        rbType1.id -> "有说服力"
                        rbType2.id -> "专业的"
                        rbType3.id -> "幽默的"
                        rbType4.id -> "正式的"
                        else -> selection.element
                    }
                }
            }
            4 -> {
                activity as DayReportActivity
                activity.binding.run {
                    when (checkedId) {
                        rbType.id -> selection.element = "日报"
                        rbType2.id -> selection.element = "周报"
                    }
                }
            }
            5 -> {
                activity as DspjbActivity
                activity.binding.run {
                    when (checkedId) {
                        rbStyle1.id -> selection.element = "广告推广"
                        rbStyle2.id -> selection.element = "情节故事"
                        rbStyle3.id -> selection.element = "Vlog日常"
                        rbStyle4.id -> selection.element = "知识科普"
                    }
                }
            }
            6 -> {
                activity as FachActivity
                // Clear the second row so only one option across both rows stays checked
                if (checkedId != -1) {
                    activity.binding.run {
                        rgTypeRow2.setOnCheckedChangeListener(null)
                        rgTypeRow2.clearCheck()
                        rgTypeRow2.setOnCheckedChangeListener(activity.typeRowListener)
                    }
                }
                activity.binding.run {
                    selection.element = when (checkedId) {
                        rbType1.id -> "不限类型"
                        rbType2.id -> "运营计划"
                        rbType3.id -> "营销计划"
                        rbType4.id -> "项目计划"
                        else -> selection.element
                    }
                }
            }
            7 -> {
                activity as GgcyActivity
                // Clear the second row so only one option across both rows stays checked
                if (checkedId != -1) {
                    activity.binding.run {
                        rgTypeRow2.setOnCheckedChangeListener(null)
                        rgTypeRow2.clearCheck()
                        rgTypeRow2.setOnCheckedChangeListener(activity.typeRowListener)
                    }
                }
                activity.binding.run {
                    // This screen has two buttons in this row, so only `rbType1` and `rbType2`
                    // change the value.
                    selection.element = when (checkedId) {
                        rbType1.id -> "正式的"
                        rbType2.id -> "专业的"
                        else -> selection.element
                    }
                }
            }
            8 -> {
                activity as SpeechActivity
                activity.binding.run {
                    when (checkedId) {
                        rbType.id -> selection.element = "简练"
                        rbType2.id -> selection.element = "庄重"
                        rbType3.id -> selection.element = "恳切"
                        rbType4.id -> selection.element = "激情"
                    }
                }
            }
            9 -> {
                activity as TranslateActivity
                activity.binding.run {
                    when (checkedId) {
                        rbType.id -> selection.element = "中文"
                        rbType2.id -> selection.element = "英文"
                    }
                }
            }
            else -> {
                activity as XshsActivity
                activity.binding.run {
                    // Unlike the numbered branches, an unmatched id here overwrites the selection.
                    // For example, checking `rbType2` stores "随意的", but a later `clearCheck` (id
                    // -1) stores "".
                    selection.element = when (checkedId) {
                        rbType1.id -> "正式的"
                        rbType2.id -> "随意的"
                        rbType3.id -> "专业的"
                        rbType4.id -> "有趣的"
                        else -> ""
                    }
                }
            }
        }
    }
}
