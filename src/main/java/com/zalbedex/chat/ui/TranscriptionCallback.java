/*
 * Kotlin Function0 callback for the transcription screen. Action 0 shows a toast saying permission
 * was not granted, and any other action calls saveToLocal. Both return Unit.
 */
package com.zalbedex.chat.ui;

public final class TranscriptionCallback implements kotlin.jvm.functions.Function0 {

    public final int action;

    public final TranscriptionActivity activity;

    public TranscriptionCallback(TranscriptionActivity transcriptionActivity, int i) {
        this.action = i;
        this.activity = transcriptionActivity;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        // Function0 must return an object, and Kotlin's Unit.INSTANCE is the value meaning no
        // result.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        TranscriptionActivity transcriptionActivity = this.activity;
        switch (action) {
            case 0:
                int defaultFlag = TranscriptionActivity.DEFAULT_FLAG;
                android.widget.Toast.makeText(transcriptionActivity, "未获取到权限", android.widget.Toast.LENGTH_SHORT).show();
                return unit;
            default:
                int flag = TranscriptionActivity.DEFAULT_FLAG;
                transcriptionActivity.saveToLocal();
                return unit;
        }
    }
}
