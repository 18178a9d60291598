/*
 * Routes an activity-result callback by an integer type fixed at construction. Type 0 hands the
 * result map to PermissionRequestFragment.onPermissionResult for the target fragment. Every other
 * value ignores the result and calls ShowAdCommon.showInteractionAd with the target cast to one of
 * the tool activities. Type and target must match, because each branch casts target to one
 * concrete class and a mismatch throws ClassCastException when the result arrives.
 */
package com.fentetix.permission

import androidx.activity.result.ActivityResultCallback
import com.fentetix.common.ad.common.ShowAdCommon
import com.zalbedex.chat.ui.tools.BlessActivity
import com.zalbedex.chat.ui.tools.BusinessActivity
import com.zalbedex.chat.ui.tools.CommentActivity
import com.zalbedex.chat.ui.tools.CompositionActivity
import com.zalbedex.chat.ui.tools.ContentPolishActivity
import com.zalbedex.chat.ui.tools.ContractActivity
import com.zalbedex.chat.ui.tools.CpjsActivity
import com.zalbedex.chat.ui.tools.DayReportActivity
import com.zalbedex.chat.ui.tools.DspjbActivity
import com.zalbedex.chat.ui.tools.FachActivity
import com.zalbedex.chat.ui.tools.GgcyActivity
import com.zalbedex.chat.ui.tools.JlscActivity
import com.zalbedex.chat.ui.tools.MsgResponseActivity
import com.zalbedex.chat.ui.tools.PptdgActivity
import com.zalbedex.chat.ui.tools.PyqwaActivity
import com.zalbedex.chat.ui.tools.SgczActivity
import com.zalbedex.chat.ui.tools.SpeechActivity
import com.zalbedex.chat.ui.tools.SwoatActivity
import com.zalbedex.chat.ui.tools.TranslateActivity
import com.zalbedex.chat.ui.tools.XshsActivity
import com.zalbedex.chat.ui.tools.XskjActivity
import com.zalbedex.chat.ui.tools.YsjsActivity

/**
 * 统一回调分发器，替代所有匿名 ActivityResultCallback
 *
 * 功能：
 * 1. 统一处理 Activity 结果回调
 * 2. 使用整型类型区分不同请求：0 为权限请求结果，其余类型返回时展示插屏广告
 */
class ResultDispatcher(
    private val type: Int,
    private val target: Any,
) : ActivityResultCallback<Any> {

    /**
     * Runs once per delivered result. The result parameter is read only in the type 0 branch, so
     * for the ad branches a cancelled or empty result still leads to the showInteractionAd call.
     */
    override fun onActivityResult(result: Any) {
        when (type) {
            0 -> {
                // The result is cast unchecked to a map from permission name to granted flag. Type
                // 0 therefore only works with a launcher whose contract yields such a map, as a
                // multiple-permissions request does, and the static call receives the fragment
                // explicitly.
                PermissionRequestFragment.onPermissionResult(
                    target as PermissionRequestFragment,
                    result as Map<String, @JvmSuppressWildcards Boolean>
                )
            }
            1 -> {
                // Types 1 to 21 each pair with one activity class, in the order of the imports.
                // Every branch passes the same placement string, so only the cast differs from
                // branch to branch.
                ShowAdCommon.showInteractionAd(target as BlessActivity, "detailBackInsert")
            }
            2 -> {
                ShowAdCommon.showInteractionAd(target as BusinessActivity, "detailBackInsert")
            }
            3 -> {
                ShowAdCommon.showInteractionAd(target as CommentActivity, "detailBackInsert")
            }
            4 -> {
                ShowAdCommon.showInteractionAd(target as CompositionActivity, "detailBackInsert")
            }
            5 -> {
                ShowAdCommon.showInteractionAd(target as ContentPolishActivity, "detailBackInsert")
            }
            6 -> {
                ShowAdCommon.showInteractionAd(target as ContractActivity, "detailBackInsert")
            }
            7 -> {
                ShowAdCommon.showInteractionAd(target as CpjsActivity, "detailBackInsert")
            }
            8 -> {
                ShowAdCommon.showInteractionAd(target as DayReportActivity, "detailBackInsert")
            }
            9 -> {
                ShowAdCommon.showInteractionAd(target as DspjbActivity, "detailBackInsert")
            }
            10 -> {
                ShowAdCommon.showInteractionAd(target as FachActivity, "detailBackInsert")
            }
            11 -> {
                ShowAdCommon.showInteractionAd(target as GgcyActivity, "detailBackInsert")
            }
            12 -> {
                ShowAdCommon.showInteractionAd(target as JlscActivity, "detailBackInsert")
            }
            13 -> {
                ShowAdCommon.showInteractionAd(target as MsgResponseActivity, "detailBackInsert")
            }
            14 -> {
                ShowAdCommon.showInteractionAd(target as PptdgActivity, "detailBackInsert")
            }
            15 -> {
                ShowAdCommon.showInteractionAd(target as PyqwaActivity, "detailBackInsert")
            }
            16 -> {
                ShowAdCommon.showInteractionAd(target as SgczActivity, "detailBackInsert")
            }
            17 -> {
                ShowAdCommon.showInteractionAd(target as SpeechActivity, "detailBackInsert")
            }
            18 -> {
                ShowAdCommon.showInteractionAd(target as SwoatActivity, "detailBackInsert")
            }
            19 -> {
                ShowAdCommon.showInteractionAd(target as TranslateActivity, "detailBackInsert")
            }
            20 -> {
                ShowAdCommon.showInteractionAd(target as XshsActivity, "detailBackInsert")
            }
            21 -> {
                ShowAdCommon.showInteractionAd(target as XskjActivity, "detailBackInsert")
            }
            else -> {
                // Catches every type not listed, including 22 and negatives. A wrong type number
                // with a target that is not a YsjsActivity fails here with ClassCastException
                // rather than being skipped.
                ShowAdCommon.showInteractionAd(target as YsjsActivity, "detailBackInsert")
            }
        }
    }
}
