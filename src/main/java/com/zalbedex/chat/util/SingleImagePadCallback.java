package com.zalbedex.chat.util;

import java.io.File;
import com.fentetix.common.utils.MLog;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.zalbedex.chat.constant.AppConstant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SingleImagePadCallback implements ExecuteCallback{
    public final String inputPath;
    public final int width;
    public final int height;
    public final Function0<Unit> onFailure;
    public final Function1<String, Unit> onSuccess;
    
    public SingleImagePadCallback(String inputPath, int width, int height, Function0<Unit> onFailure, Function1<String, Unit> onSuccess) {
        this.inputPath = inputPath;
        this.width = width;
        this.height = height;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }
    
    @Override
    public final void apply(long exec, int rc) {
        if (rc == 0 && new File(inputPath).exists()) {
            MLog.INSTANCE.d("FFmpegUtils","单张图片处理成功");
            // The padded row goes to the cache folder, named by the millisecond clock. Two runs in
            // the same millisecond share a name, and -y overwrites.
            String outputFileName = AppConstant.INSTANCE.getApp().getCacheDir().getPath() +
                    "/final_row_" + System.currentTimeMillis() + ".jpg"; // 临时输出路径
            String cmdPadFinal = "pad=" + width + ":" + height + ":0:0:color=white";
            // -frames:v 1 writes a single frame, and -q:v 1 asks for the best JPEG quality.
            String[] command = {"-y", "-i", inputPath, "-vf", cmdPadFinal, "-frames:v", "1", "-q:v", "1", outputFileName};
            
            // The callback deletes inputPath and reports the padded file only if it checks
            // out.
            FFmpeg.executeAsync(command, new TempCleanupCallback(inputPath, outputFileName, onSuccess, onFailure));
        } else {
            MLog.INSTANCE.e("FFmpegUtils","单张图片处理失败");
            onFailure.invoke();
        }
    }
}
