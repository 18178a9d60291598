/*
 * Wraps one Kotlin callback so it can act as an OSS upload progress callback, a Play services
 * failure listener and an FFmpeg execute callback. Each entry point passes its result on to the
 * same callback, either directly or through a helper.
 */
package com.fentetix.aliyun.manger;

import com.fentetix.common.utils.MLog;
import com.fentetix.mod_tools.utils.MlKitOcrHelper;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class UploadCallbackAdapter implements OSSProgressCallback, OnFailureListener, ExecuteCallback {
    public final Function1 callback;

    public UploadCallbackAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        MLog.INSTANCE.d("FFmpegUtils", "合并两张图片返回: returnCode=" + returnCode);
        // The return code is boxed to an Integer, the form the result-code branches of the step
        // and task actions cast back from.
        callback.invoke(returnCode);
    }


    @Override
    public void onFailure(Exception e) {
        // The exception goes to the OCR helper together with the callback.
        MlKitOcrHelper.onRecognizeFailed(callback, e);
    }


    /**
     * The request is cast to PutObjectRequest, so any other request type throws.
     */
    public void onProgress(Object request, long currentSize, long totalSize) {
        AliyunManager.onUploadProgress(callback, (PutObjectRequest) request, currentSize, totalSize);
    }
}
