/*
 * Handles clicks on the photo screen. Upload starts the activity's compression only when an image
 * path has been chosen, back finishes the activity, and picture selection opens the picker with a
 * ResultCallbackHandler of type 2 bound to the same activity.
 */
package com.zalbedex.chat.ui;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.fentetix.common.ext.ExtKt;
import com.zalbedex.chat.util.PictureSelectorUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;

/**
 * PhotoKBActivity 点击监听器
 * - UPLOAD: 已选择图片时启动处理协程，否则提示选择图片
 * - BACK: 顶部返回按钮
 * - SELECT_PICTURE: 选择图片
 */
public final class PhotoKbClickListener implements View.OnClickListener {

    /**
     * These are the type codes. Any value other than 0 or 1 runs the picture-selection branch.
     */
    static final int UPLOAD = 0;
    static final int BACK = 1;
    static final int SELECT_PICTURE = 2;

    public final int clickType;
    public final PhotoKBActivity activity;

    public PhotoKbClickListener(PhotoKBActivity activity, int clickType) {
        this.activity = activity;
        this.clickType = clickType;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case UPLOAD: {
                PhotoKBActivity activity = this.activity;
                String path = activity.imagePath;

                // A null imagePath and an empty one both mean nothing is selected, so the user
                // gets a toast instead of a compression run.
                if (path == null || path.length() == 0) {
                    ExtKt.showToast("请选择图片");
                } else {
                    activity.startCompress();
                }
                break;
            }
            case BACK:
                // 返回按钮点击
                activity.finish();
                break;
            default: // SELECT_PICTURE
                // 选择图片按钮点击
                PictureSelectorUtils.selectPicture(activity, new ResultCallbackHandler(activity, 2));
                break;
        }
    }
}
