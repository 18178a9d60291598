/*
 * Writes a label for the checked radio button into a shared Ref.ObjectRef, so any code holding the
 * same reference can read the current choice. caseIndex decides whether the style buttons or the
 * object buttons are matched.
 */
package app.tools.listeners

import android.widget.RadioGroup
import com.zalbedex.chat.ui.tools.BlessActivity
import kotlin.jvm.internal.Ref

// caseIndex 0 handles the style group, any other value the object group
class BlessStyleListener(private val activity: BlessActivity, private val choice: Ref.ObjectRef<String>, private val caseIndex: Int) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when(caseIndex) {
            0 -> {
                // Ids are read from activity.binding on every change. An id that matches none of
                // the four buttons leaves choice.element unchanged.
                when (checkedId) {
                    activity.binding.rbStyle1.id -> {
                        choice.element = "正式"
                    }
                    activity.binding.rbStyle2.id -> {
                        choice.element = "幽默"
                    }
                    activity.binding.rbStyle3.id -> {
                        choice.element = "暧昧"
                    }
                    activity.binding.rbStyle4.id -> {
                        choice.element = "亲切"
                    }
                }
            }
            else -> {
                // Only two object buttons are matched. For example, checking rbObject2 replaces
                // whatever label the first button had stored.
                when (checkedId) {
                    activity.binding.rbObject1.id -> {
                        choice.element = "个人"
                    }

                    activity.binding.rbObject2.id -> {
                        choice.element = "集体"
                    }
                }
            }
        }

    }
}
