/*
 * Runs when an FFmpeg command finishes and sends the result to one of two Kotlin callbacks:
 * onSuccess receives filePath, and onFailure takes no argument. It writes to MLog under the tag
 * FFmpegUtils.
 */
package com.zalbedex.chat.util;

import java.io.File;
import com.fentetix.common.utils.MLog;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The mode is picked by constructor argument order. (path, success, failure) gives mode 1, which
 * also requires filePath to exist. (success, path, failure) gives mode 0, which looks only at the
 * return code.
 */
public final class HorizontalConcatCallback implements ExecuteCallback {
    // 0：仅按返回码回调；1：还需校验输出文件
    public final int mode;
    /**
     * filePath is both the file that mode 1 checks for and the value passed to onSuccess.
     */
    public final String filePath;
    public final Function1<String, Unit> onSuccess;
    public final Function0<Unit> onFailure;
    
    public HorizontalConcatCallback(String filePath, Function1<String, Unit> onSuccess, Function0<Unit> onFailure) {
        this.mode = 1;
        this.filePath = filePath;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }
    
    @Override
    public final void apply(long exec, int rc) {
        switch (mode) {
            case 0:
                // Mode 0 logs the execution id and return code on every completion, whichever way
                // it goes.
                MLog.INSTANCE.d("FFmpegUtils", " 成功处理   executionId" + exec + "  returnCode  " + rc);
                if (rc == 0) {
                    onSuccess.invoke(filePath);
                } else {
                    onFailure.invoke();
                }
                return;
            default:
                // Any mode other than 0 takes this branch, so a zero return code is accepted only
                // if the file was actually written.
                if (rc == 0 && new File(filePath).exists()) {
                    MLog.INSTANCE.d("FFmpegUtils", "水平拼接成功");
                    onSuccess.invoke(filePath);
                    return;
                }
                // Only mode 1 logs Config.getLastCommandOutput() before calling onFailure.
                String errorMsg = Config.getLastCommandOutput();
                MLog.INSTANCE.e("FFmpegUtils", "水平拼接失败: " + errorMsg);
                onFailure.invoke();
        }
    }
    
    public HorizontalConcatCallback(Function1<String, Unit> onSuccess, String filePath, Function0<Unit> onFailure) {
        this.mode = 0;
        this.onSuccess = onSuccess;
        this.filePath = filePath;
        this.onFailure = onFailure;
    }
    
}
