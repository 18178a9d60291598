/*
 * Receives a choice from the work report screen, chosen by action: 0 selects a template, and any
 * other value selects a column layout. Both mark the chosen position in the adapter held by
 * adapterRef and redraw it. The adapter is read from the ref at call time.
 */
package com.zalbedex.chat.ui

import com.zalbedex.chat.adapter.ReportModelAdapter
import kotlin.jvm.internal.Ref

class WorkReportCallback(
    val adapterRef: Ref.ObjectRef<*>,
    val activity: WorkReportActivity,
    val action:Int
):(Any?,Any?)->Unit{
    override fun invoke(p1: Any?, p2: Any?) {
        when(action){
            0->{
                // p1 is a 0-based position, but activity.switchTemplate gets p1 + 1, so position 0
                // selects template 1.
                p1 as Int
                val itemType=p2
                itemType as Int
                (adapterRef.element as ReportModelAdapter).selectedPosition =
                    p1
                // 通知适配器数据已更改
                (adapterRef.element as ReportModelAdapter).notifyDataSetChanged()

                // 切换模板
                activity.switchTemplate(p1 + 1)
            }
            else->{
                p1 as Int
                val spanCount=p2
                spanCount as Int
                (adapterRef.element as ReportModelAdapter).selectedPosition =
                    p1
                // 通知适配器数据已更改
                (adapterRef.element as ReportModelAdapter).notifyDataSetChanged()
                activity.gridLayoutManager!!.spanCount=spanCount
                activity.mBinding.rvPhotos.requestLayout()
            }
        }

    }
}
