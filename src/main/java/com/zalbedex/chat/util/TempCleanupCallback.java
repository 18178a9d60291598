package com.zalbedex.chat.util;

import java.io.File;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.zalbedex.chat.ui.CombinationImageCallback;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The mode is set by constructor, and the constructors take a list versus a single path. Every
 * entry is deleted before the return code is checked, so this happens on success and
 * failure alike.
 */
public final class TempCleanupCallback implements ExecuteCallback {
    
    // 0：data 为待删除的临时文件列表，path 为输出文件；1：path 为待删除文件，data 为输出文件
    public final int mode;
    public final String path;
    public final Serializable data;
    public final Function1 onSuccess;
    public final Function0<Unit> onFailure;
    
    public TempCleanupCallback(String inputPath, String outputFilePath, Function1 onSuccess, Function0<Unit> onFailure) {
        this.mode = 1;
        this.path = inputPath;
        this.data = outputFilePath;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }
    
    @Override
    public final void apply(long exec, int rc) {
        switch (mode) {
            case 0: {
                ArrayList<String> tempFiles = (ArrayList<String>) data;
                // The cast holds only because the mode-0 constructor accepts only a
                // CombinationImageCallback.
                CombinationImageCallback callback = (CombinationImageCallback) onSuccess;
                for (String filePath : tempFiles) {
                    new File(filePath).delete();
                }
                // Success requires both a zero return code and an existing output file. Otherwise
                // onFailure runs.
                if (rc == 0 && new File(path).exists()) {
                    callback.invoke(path);
                } else {
                    onFailure.invoke();
                }
                return;
            }
            default: {
                String outputFilePath = (String) data;
                new File(path).delete();
                if (rc == 0 && new File(outputFilePath).exists()) {
                    onSuccess.invoke(outputFilePath);
                } else {
                    onFailure.invoke();
                }
            }
        }
    }
    
    public TempCleanupCallback(ArrayList<String> tempFiles, String outputFilePath, CombinationImageCallback onSuccess, Function0<Unit> onFailure) {
        this.mode = 0;
        this.data = tempFiles;
        this.path = outputFilePath;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }
}
