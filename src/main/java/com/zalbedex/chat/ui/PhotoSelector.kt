/*
 * Builds a PictureSelector image-gallery request from the caller's options and fires it through
 * the supplied launcher, so the picked list reaches whatever result callback registered that
 * launcher.
 */
package com.zalbedex.chat.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.fentetix.mod_tools.utils.GlideEngine

/**
 * Opens PictureSelector's gallery for several pictures; the choice comes back through the
 * launcher (read it with PictureSelector.obtainSelectorList).
 */
object PhotoSelector {

    fun openMultiGalleryActivity(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
        maxSelectNum: Int,
        isDisplayCamera: Boolean,
        selectedList: List<LocalMedia>?,
        isPreviewImage: Boolean
    ) {
        // ofImage limits the gallery to pictures, setSelectedData hands the earlier choice back to
        // the picker, and forResult gives the intent to the launcher instead of starting the
        // screen itself.
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .isDisplayCamera(isDisplayCamera)
            .setMaxSelectNum(maxSelectNum)
            .setSelectedData(selectedList)
            .isPreviewImage(isPreviewImage)
            .forResult(launcher)
    }
}
