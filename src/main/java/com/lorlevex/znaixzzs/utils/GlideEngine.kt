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

/**
 * Lazy singleton. InstanceHolder is a Kotlin object, so the instance is created on first access
 * through createGlideEngine().
 */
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
        // ActivityCompatHelper.a(context) is false.
        if (!ActivityCompatHelper.a(context)) {
            return
        }
        // Album covers use a fixed 180x180 request with center crop and 8px rounded corners.
        Glide.b(context).b(context).b(Bitmap::class.java).b(RequestManager.k).G(url).k(180, 180).r()
            .x(CenterCrop(), RoundedCorners(8))
            .E(imageView)
    }

    override fun loadImage(
        context: Context,
        url: String?,
        imageView: ImageView
    ) {
        if (!ActivityCompatHelper.a(context)) {
            return
        }
        Glide.b(context).b(context).k(url).E(imageView)
    }

    override fun loadGridImage(
        context: Context,
        url: String?,
        imageView: ImageView
    ) {
        if (!ActivityCompatHelper.a(context)) {
            return
        }
        // Grid cells use a fixed 200x200 request, center-cropped.
        Glide.b(context).b(context).k(url).k(200, 200).v(DownsampleStrategy.c, CenterCrop())
            .E(imageView)
    }

    override fun pauseRequests(context: Context) {
        if (!ActivityCompatHelper.a(context)) {
            return
        }
        Glide.b(context).b(context).l()
    }

    override fun resumeRequests(context: Context) {
        if (!ActivityCompatHelper.a(context)) {
            return
        }
        Glide.b(context).b(context).m()
    }

    override fun loadImage(
        context: Context,
        imageView: ImageView,
        url: String?,
        maxWidth: Int,
        maxHeight: Int
    ) {
        if (!ActivityCompatHelper.a(context)) {
            return
        }
        // The caller's maxWidth and maxHeight bound the requested size.
        Glide.b(context).b(context).k(url).k(maxWidth, maxHeight).E(imageView)
    }

    companion object {
        fun createGlideEngine(): GlideEngine = InstanceHolder.instance

    }
}
