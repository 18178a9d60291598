package com.zalbedex.chat.util;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.zalbedex.chat.ui.CombinationImageCallback;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The mode is set by constructor, and the constructors take a list versus a single path. Every
 * entry is passed to a_2.v before the return code is checked, so this happens on success and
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
    public final void a(int rc, long exec) {
        switch (mode) {
            case 0: {
                ArrayList<String> tempFiles = (ArrayList<String>) data;
                // The cast holds only because the mode-0 constructor accepts only a
                // CombinationImageCallback.
                CombinationImageCallback callback = (CombinationImageCallback) onSuccess;
                for (String filePath : tempFiles) {
                    androidx.recyclerview.widget.a_2.v(filePath);
                }
                // Success requires both a zero return code and a_2.D on the output path. Otherwise
                // onFailure runs.
                if (rc == 0 && com.google.android.gms.internal.mlkit_vision_common.a_2.D(path)) {
                    callback.invoke(path);
                } else {
                    onFailure.invoke();
                }
                return;
            }
            default: {
                String outputFilePath = (String) data;
                androidx.recyclerview.widget.a_2.v(path);
                if (rc == 0 && com.google.android.gms.internal.mlkit_vision_common.a_2.D(outputFilePath)) {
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
