/*
 * Starts picking images from an activity when invoked and sends the selection result to callback.
 * Kind 0 hands the activity and callback to PictureSelectorUtils. Any other kind configures the
 * selector here.
 */
package com.fentetix.mod_tools.utils;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PictureSelectionTask implements Function0 {

    public final int kind;
    public final AppCompatActivity activity;
    public final Function1 callback;

    public PictureSelectionTask(int kind, AppCompatActivity activity, Function1 callback) {
        this.kind = kind;
        this.activity = activity;
        this.callback = callback;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // This branch leaves the selector setup entirely to PictureSelectorUtils and
                // applies no options of its own.
                PictureSelectorUtils.INSTANCE.configurePictureSelector(activity, callback);
                return Unit.INSTANCE;
            default:
                // Opens the picture selector with the Glide image engine and forwards the result.
                PictureSelector selector = PictureSelector.create(activity);
                // SelectMimeType.ofImage limits the gallery to images.
                PictureSelectionModel model = selector.openGallery(SelectMimeType.ofImage());
                GlideEngine createGlideEngine = GlideEngine.createGlideEngine();
                // The engine and flag are written into the model's SelectorConfig before
                // forResult runs.
                model.setImageEngine(createGlideEngine);
                // false keeps the camera entry out of the gallery, so only existing images can be
                // chosen.
                model.isDisplayCamera(false);
                // forResult needs a listener, so the Function1 callback is wrapped in
                // SelectPictureCallback.
                model.forResult(new com.zalbedex.chat.util.SelectPictureCallback(callback));
                return Unit.INSTANCE;
        }
    }
}
