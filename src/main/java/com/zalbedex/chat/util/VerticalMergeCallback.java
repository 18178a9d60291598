/*
 * Runs when the vertical-merge FFmpeg command finishes. If the command returned 0 and inputPath
 * exists, it logs and goes on to FFmpegUtils.mergeTwoImages; otherwise it calls onFailure. Unlike
 * ConcatFilesCallback, it deletes no files itself.
 */
package com.zalbedex.chat.util;

import java.io.File;
import com.fentetix.aliyun.manger.AliyunStepAction;
import com.fentetix.common.utils.MLog;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.fentetix.mod_tools.ui.MultiTaskFunction;
import com.zalbedex.chat.ui.SaveReportCallback;

public final class VerticalMergeCallback implements ExecuteCallback {
    public final String inputPath;
    public final  String outputPath;
    public final String tempPath;
    public final MultiTaskFunction onFailure;
    public final SaveReportCallback onSuccess;
    
    public VerticalMergeCallback(String inputPath, String outputPath, String tempPath, MultiTaskFunction onFailure, SaveReportCallback onSuccess) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.tempPath = tempPath;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }
    
    @Override
    public final void apply(long exec, int rc) {
        if (rc == 0 && new File(inputPath).exists()) {
            MLog.INSTANCE.d("FFmpegUtils","垂直合并成功");
            // The same failure handler is passed on, so it also serves as the next step's final
            // action, and the step number is 4.
            FFmpegUtils.INSTANCE.mergeTwoImages(outputPath, inputPath, tempPath, new AliyunStepAction(inputPath, onSuccess, tempPath, onFailure, 4));
        } else {
            // Config.getLastCommandOutput() is logged only on the failure path.
            String errorMsg = Config.getLastCommandOutput();
            MLog.INSTANCE.e("FFmpegUtils","垂直合并失败: " + errorMsg);
            // onFailure takes no argument, so the command output reaches only the log.
            onFailure.invoke();
        }
    }
}
