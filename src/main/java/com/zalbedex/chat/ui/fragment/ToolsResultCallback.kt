/*
 * Result callback for ToolsFragment launchers that calls showDetailAd on every result. Kind 0
 * ignores the result, and other kinds test RESULT_OK but make the same call in both branches.
 */
package com.zalbedex.chat.ui.fragment

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ToolsResultCallback(private val fragment: ToolsFragment, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                fragment.showDetailAd()
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.showDetailAd()
                } else {
                    fragment.showDetailAd()
                }
            }
        }
    }
}
