/*
 * Runs when an FFmpeg command finishes. It first deletes every path in files, then continues to
 * FFmpegUtils.mergeTwoImages only if the command returned 0 and inputPath exists. Otherwise it
 * runs onDone straight away, so onDone runs either directly or is handed to the next step.
 */
package com.zalbedex.chat.util;

import java.io.File;
import com.fentetix.aliyun.manger.AliyunStepAction;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.zalbedex.chat.ui.SaveReportCallback;

import java.util.Iterator;
import java.util.List;

public final class ConcatFilesCallback implements ExecuteCallback {
    public final List<String> files;
    public final String inputPath;
    public final String outputPath;
    public final String tempPath;
    public final DeleteFilesAction onDone;
    public final SaveReportCallback listener;
    public ConcatFilesCallback(List<String> files, String inputPath, String outputPath, String tempPath, DeleteFilesAction onDone, SaveReportCallback saveReportCallback) {
        this.files = files;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.tempPath = tempPath;
        this.onDone = onDone;
        this.listener = saveReportCallback;
    }
    
    @Override
    public final void apply(long exec, int rc) {
        // Every file is deleted first, whether or not the command succeeded.
        Iterator<String> iterator = this.files.iterator();
        while (iterator.hasNext()) {
            String filePath = iterator.next();
            // The result of delete is ignored, so a missing or locked file does not stop the
            // callback.
            new File(filePath).delete();
        }
        
        if (rc == 0 && new File(this.inputPath).exists()) {
            // The next step gets the same inputPath, tempPath, listener and onDone, along with the
            // step number 3.
            FFmpegUtils.INSTANCE.mergeTwoImages(this.outputPath, this.inputPath, this.tempPath, new AliyunStepAction(this.inputPath, this.listener, this.tempPath, this.onDone, 3));
        } else {
            this.onDone.invoke();
        }
    }
}
