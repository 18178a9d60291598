/*
 * Handles WorkReportActivity's clicks by type: 0 closes the page, 1 and 2 switch the visible tab,
 * 3 opens the picture picker, 4 opens the report editor through startForResult, and any other
 * value generates the report, possibly after a reward ad.
 */
package com.zalbedex.chat.ui

import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat

import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.model.AdItem
import com.fentetix.common.utils.MmkvUtils
import com.zalbedex.chat.util.PictureSelectorUtils

/**
 * 6. 工作报告页点击事件监听
 */
class WorkReportClickListener(private val activity: WorkReportActivity, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // 6.1 : 返回按钮
            0 -> activity.finish()

            1 -> {
                // 6.2: 模板按钮
                activity.resetTabs()
                // resetTabs runs first, then only this tab gets the highlight colour and
                // background and shows its list; tab 2 below repeats this with its own views.
                activity.mBinding.tvModel.setTextColor(ContextCompat.getColor(activity, 2131099728))
                activity.mBinding.tvModel.setBackgroundResource(2131100805)
                activity.mBinding.recyclerviewModel.visibility = View.VISIBLE
            }

            2 -> {
                // 6.3: 图片排版按钮
                activity.resetTabs()
                activity.mBinding.tvPicTypeset.setTextColor(ContextCompat.getColor(activity, 2131099728))
                activity.mBinding.tvPicTypeset.setBackgroundResource(2131100805)
                activity.mBinding.recyclerviewPic.visibility = View.VISIBLE
            }

            // The picker is capped at the remaining room: with maxImageCount 9 and 4 paths chosen
            // it allows 5, and PhotoListCallback type 1 appends the picks.
            3 -> {
                // 6.4: 上传图片
                PictureSelectorUtils.selectPictureNum(
                    activity.maxImageCount - activity.selectedImagePaths.size, activity, PhotoListCallback(
                        activity, 1
                    )
                )
            }

            4 -> {
                // 6.5: 编辑按钮
                activity.startForResult.launch(
                    Intent(
                        activity,
                        EditReportContentActivity::class.java
                    )
                )

            }

            else -> {
                // The reward ad is shown only when the isShowAllAd flag is true and a stored
                // wordReward AdItem has status true. A missing item counts as false, so
                // generateReport runs directly.
                val isAllShowAd = MmkvUtils.getBoolean("isShowAllAd")
                val extra = MmkvUtils.getObject("wordReward", AdItem::class.java)?.status ?: false
                // 6.6: 生成报告
                if (isAllShowAd && extra) {
                    ShowAdCommon.showRewardAd(activity,"wordReward",showAdCallback(activity))
                } else {
                    activity.generateReport()
                }
            }
        }
    }
}
