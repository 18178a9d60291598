/*
 * Stand-in for the Pangle / CSJ ad SDK: the base class of an app-made dislike dialog, passed to
 * TTNativeAd.setDislikeDialog.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

public abstract class TTDislikeDialogAbstract extends Dialog {
    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }
}
