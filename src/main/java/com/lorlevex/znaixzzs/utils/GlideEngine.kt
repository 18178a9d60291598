/*
 * A Glide-backed image engine for the picture-selector library. It has a single instance, created
 * when InstanceHolder is first accessed and handed out by createGlideEngine. Each load turns into
 * a Glide request bound to the caller's context, and the loads differ only in how they size and
 * shape the result. pauseRequests and resumeRequests act on the request manager for the context
 * they are given.
 */
package com.lorlevex.znaixzzs.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

class GlideEngine private constructor() : ImageEngine {
    // 单例持有者
    object InstanceHolder {
        val instance = GlideEngine()
    }
    override fun loadAlbumCover(
        context: Context,
        url: String?,
        imageView: ImageView
    ) {
        // Every method returns without loading or pausing anything when
        // ActivityCompatHelper.assertValidRequest(context) is false.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Decodes at 180x180 scaled by 0.5, about 90x90 px. asBitmap yields a still frame even for
        // animated sources. CenterCrop runs before RoundedCorners(8), so the 8 px rounding lands
        // on the cropped square.
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .into(imageView)
    }

    override fun loadImage(
        context: Context,
        url: String?,
        imageView: ImageView
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // With no override, Glide takes the target size from the ImageView's own measured size.
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadGridImage(
        context: Context,
        url: String?,
        imageView: ImageView
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // A fixed 200x200 center crop gives every grid cell the same shape whatever the source's
        // aspect ratio.
        Glide.with(context).load(url).override(200, 200).centerCrop()
            .into(imageView)
    }

    override fun pauseRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Loads stay paused until resumeRequests is called with a context that resolves to the
        // same request manager.
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).resumeRequests()
    }

    override fun loadImage(
        context: Context,
        imageView: ImageView,
        url: String?,
        maxWidth: Int,
        maxHeight: Int
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // maxWidth and maxHeight replace the view's measured size as the decode target.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    companion object {
        fun createGlideEngine(): GlideEngine = InstanceHolder.instance

    }
}
