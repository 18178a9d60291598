/*
 * Implements the picture selector library's ImageEngine with Glide, so previews, album covers and
 * grid thumbnails are loaded through Glide, and requests are paused or resumed with the selector.
 * One instance is shared: createGlideEngine returns the holder's static field, which the JVM
 * creates when InstanceHolder is first used. Each method checks the context first, then builds a
 * single request on Glide.with(context).
 */
package com.fentetix.mod_tools.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fentetix.mod_tools.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

public class GlideEngine implements ImageEngine {
    public static GlideEngine createGlideEngine() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // This method and every method below do nothing when
        // ActivityCompatHelper.assertValidRequest(context) is false.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Loads at the image view's own size, unlike the five-argument overload, which caps the
        // decode size.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * override fixes the requested size to maxWidth by maxHeight, so Glide decodes to those
     * dimensions rather than to the view's size.
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        ((RequestBuilder) Glide.with(context).load(url).override(maxWidth, maxHeight)).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Covers decode as a Bitmap at 180 by 180, scaled by sizeMultiplier 0.5, so about 90 by 90
        // pixels are loaded. CenterCrop runs before RoundedCorners(8), so the corners are rounded
        // on the cropped square. The placeholder shows until the load completes.
        RequestManager requestManager = Glide.with(context);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestManager
                .asBitmap()
                .load(url)
                .override(180, 180))
                .sizeMultiplier(0.5f))
                .transform(new CenterCrop(), new RoundedCorners(8)))
                .placeholder(R.drawable.ps_image_placeholder))
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells load at a fixed 200 by 200 with center cropping and the same placeholder as
        // album covers.
        RequestManager requestManager = Glide.with(context);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestManager
                .load(url)
                .override(200, 200))
                .centerCrop())
                .placeholder(R.drawable.ps_image_placeholder))
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Pauses in-flight and pending loads of this context's request manager until
        // resumeRequests restarts them.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }

    /**
     * Private, so the holder's field is the only instance.
     */
    private GlideEngine() {}

    /**
     * The nested holder delays creation until createGlideEngine first touches InstanceHolder. JVM
     * class initialization then creates the instance once, even across threads.
     */
    public static final class InstanceHolder {
        static final GlideEngine INSTANCE = new GlideEngine();

        private InstanceHolder() {}
    }
}
