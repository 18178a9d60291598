/*
 * Runs one of two jobs chosen by the action code. Code 0 uses the target as the context for
 * ChatDatabase, deletes the file record whose id is value, and logs how many rows were affected.
 * Any other code treats the target as an audio renderer event dispatcher and passes value to
 * positionAdvancing as the playout start time in milliseconds.
 */
package com.zalbedex.chat.ui;

import android.util.Log;

import com.zalbedex.chat.room.ChatDatabase;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class FileDeleteTask implements Runnable {
    public final int action;
    public final Object target;
    public final long value;

    public FileDeleteTask(int action, long value, Object target) {
        this.action = action;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                long fileId = this.value;
                FileConvertResultActivity fileConvertResultActivity = (FileConvertResultActivity) this.target;
                // Any Throwable from opening the database or deleting is caught and logged, so the
                // failure never leaves run. An affectedRows of 0 means no record had that id.
                try {
                    int deleteFileById = ChatDatabase.Companion.getDatabase(fileConvertResultActivity).appFileDao().deleteFileById(fileId);
                    Log.d("FileSave", "deleted fileId=" + fileId + ", affectedRows=" + deleteFileById);
                } catch (Throwable th) {
                    Log.e("FileSave", "delete db record failed: " + th.getMessage(), th);
                }
                return;
            default:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) this.target;
                long playoutStartSystemTimeMs = this.value;
                eventDispatcher.positionAdvancing(playoutStartSystemTimeMs);
                return;
        }
    }
}
