/*
 * Reacts to activity results for several fragments, choosing what to do from the kind number fixed
 * at construction rather than from the result. Kinds 1 and 4 call loadDocumentFiles or
 * loadPictureFiles, and only on RESULT_OK. Kinds 0, 2, 3 and every other value call
 * ShowAdCommon.showInteractionAd with the tag "detailBackInsert" whatever the result code. Each
 * kind casts the stored fragment to one concrete class, so a kind paired with the wrong fragment
 * throws ClassCastException.
 */
package com.zalbedex.chat.ui.fragment

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.fentetix.common.ad.common.ShowAdCommon

/**
 * kind selects the branch below, and any value outside 0 to 4 falls to the RoleFragment branch.
 */
class ActivityResultAdHandler(private val fragment: Fragment, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // The activity cast throws if the fragment has been detached, since
                // Fragment.activity is then null.
                val contractFragment = fragment as AiWriteFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    ShowAdCommon.showInteractionAd(contractFragment.activity as AppCompatActivity, "detailBackInsert")
                } else {
                    ShowAdCommon.showInteractionAd(contractFragment.activity as AppCompatActivity, "detailBackInsert")
                }
            }
            1 -> {
                val documentFragment = fragment as DocumentRecordFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    // Reloading only on RESULT_OK leaves the list as it was when the launched
                    // screen is cancelled.
                    documentFragment.loadDocumentFiles()
                }
            }
            2 -> {
                val homeFragment = fragment as HomeFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    ShowAdCommon.showInteractionAd(homeFragment.activity as AppCompatActivity, "detailBackInsert")
                } else {
                    ShowAdCommon.showInteractionAd(homeFragment.activity as AppCompatActivity, "detailBackInsert")
                }
            }
            3 -> {
                val mainFragment = fragment as MainFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    ShowAdCommon.showInteractionAd(mainFragment.activity as AppCompatActivity, "detailBackInsert")
                } else {
                    ShowAdCommon.showInteractionAd(mainFragment.activity as AppCompatActivity, "detailBackInsert")
                }
            }
            4 -> {
                val pictureFragment = fragment as PictureFilesFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    pictureFragment.loadPictureFiles()
                }
            }
            else -> {
                val roleFragment = fragment as RoleFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    ShowAdCommon.showInteractionAd(roleFragment.activity as AppCompatActivity, "detailBackInsert")
                } else {
                    ShowAdCommon.showInteractionAd(roleFragment.activity as AppCompatActivity, "detailBackInsert")
                }
            }
        }
    }
}
