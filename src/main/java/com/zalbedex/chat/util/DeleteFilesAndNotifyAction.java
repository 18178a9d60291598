/*
 * A Kotlin () -> Unit that deletes every listed path and then calls a CloseActivityCallback. It
 * has the same shape as DeleteFilesAction and differs only in the type of callback it calls last.
 */
package com.zalbedex.chat.util;

import java.io.File;
import com.zalbedex.chat.ui.CloseActivityCallback;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteFilesAndNotifyAction implements Function0<Unit> {
    public final int mode;
    public final ArrayList<String> files;
    public final CloseActivityCallback next;
    
    public DeleteFilesAndNotifyAction(ArrayList<String> files, CloseActivityCallback closeActivityCallback, int mode) {
        this.mode = mode;
        this.files = files;
        this.next = closeActivityCallback;
    }
    
    @Override
    public final Unit invoke() {
        // 两种模式的处理相同：删除文件后通知
        switch (mode) {
            case 0:
                for (String filePath : files) {
                    // The boolean from delete is not checked, so one file that cannot be removed
                    // does not block the others or the callback.
                    new File(filePath).delete();
                }
                // The callback runs once, after the whole list has been walked.
                next.invoke();
                break;
            default:
                for (String filePath : files) {
                    new File(filePath).delete();
                }
                next.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
