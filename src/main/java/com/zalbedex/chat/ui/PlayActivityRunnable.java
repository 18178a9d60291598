/*
 * Runs one of two jobs chosen by clickType: it closes PlayActivity with a toast for a deleted,
 * damaged or missing recording, or it runs a wrapped Kotlin Function0. The target field holds a
 * PlayActivity for codes 0 and 1 and a Function0 for every other code, and run casts it to match.
 */
package com.zalbedex.chat.ui;

import android.widget.Toast;

import kotlin.jvm.functions.Function0;

/**
 * PlayActivity 与 AiVoiceChatActivity 使用的 Runnable
 * - FILE_DAMAGED: 录音文件已删除或损坏时提示并关闭页面
 * - FILE_NOT_EXIST: 录音不存在时提示并关闭页面
 * - 其他: 执行传入的 Function0
 */
public final class PlayActivityRunnable implements Runnable {

    static final int FILE_DAMAGED = 0;
    static final int FILE_NOT_EXIST = 1;

    public final int clickType;
    /**
     * Its type depends on clickType, so constructing this with a mismatched pair makes run throw
     * ClassCastException.
     */
    public final Object target;  // PlayActivity 或 Function0

    public PlayActivityRunnable(int clickType, Object target) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (clickType) {
            case FILE_DAMAGED: {
                // 录音文件已删除或损坏，提示并返回
                PlayActivity activity = (PlayActivity) target;
                Toast.makeText(activity, "录音文件已删除或损坏", Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            }
            case FILE_NOT_EXIST: {
                // 录音文件不存在，返回
                PlayActivity activity = (PlayActivity) target;
                Toast.makeText(activity, "录音不存在", Toast.LENGTH_SHORT).show();
                activity.finish();
                break;
            }
            // Any code above 1 invokes the target and discards its return value.
            default: {
                Function0 function = (Function0) target;
                function.invoke();
                break;
            }
        }
    }
}
