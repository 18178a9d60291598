/*
 * A Kotlin () -> Unit that deletes every listed path and then runs next, which makes it usable as
 * a completion step such as ConcatFilesCallback's onDone. mode is stored but does not change what
 * invoke does.
 */
package com.zalbedex.chat.util;

import java.io.File;
import com.zalbedex.chat.ui.ActivityActionFunction;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteFilesAction implements Function0<Unit> {
    public final int mode;
    public final ArrayList<String> files;
    public final ActivityActionFunction next;
    
    public DeleteFilesAction(ArrayList<String> files, ActivityActionFunction next, int mode) {
        this.mode = mode;
        this.files = files;
        this.next = next;
    }
    
    @Override
    public final Unit invoke() {
        // 两种模式的处理相同：删除文件后继续下一步
        switch (mode) {
            case 0:
                for (String filePath : files) {
                    // Delete failures are ignored, so next still runs when a file is missing or
                    // cannot be removed.
                    new File(filePath).delete();
                }
                // next runs only after every file in the list has been tried.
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
