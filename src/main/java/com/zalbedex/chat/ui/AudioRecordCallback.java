/*
 * Acts as a Kotlin no-argument callback for the recording screen: type 0 shows a denial toast, any
 * other type starts recording on the activity, and both return Unit.
 */
package com.zalbedex.chat.ui;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 录音控制回调
 * - PERMISSION_DENIED: 录音权限被拒
 * - START: 权限获取成功后开始录音
 */
public final class AudioRecordCallback implements Function0 {

    static final int PERMISSION_DENIED = 0;
    static final int START = 1;

    public final int clickType;
    public final AudioRecordActivity activity;

    public AudioRecordCallback(AudioRecordActivity activity, int clickType) {
        this.activity = activity;
        this.clickType = clickType;
    }

    @Override
    public final Object invoke() {
        Unit u = Unit.INSTANCE;
        switch (clickType) {
            case PERMISSION_DENIED:
                Toast.makeText(activity, "未获取到权限", Toast.LENGTH_SHORT).show();
                return u;
            // Every code other than PERMISSION_DENIED reaches this branch, not only START.
            default:
                ((AudioRecordActivity) activity).startRecording();
                return u;
        }
    }
}
