/*
 * Adapts a Consumer callback to one of two static handlers chosen by classId, casting target,
 * extra and the accepted value to the types each handler takes.
 */
package androidx.camera.video;

import android.content.Context;
import android.net.Uri;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

public final class m implements Consumer {
    public final int classId;
    public final Object target;
    public final Object extra;

    public m(int classId, Object target, Object extra) {
        this.classId = classId;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.classId) {
            case 0:
                Recorder.RecordingRecord.c((MediaStoreOutputOptions) this.target, (Context) this.extra, (Uri) obj);
                return;
            // Every classId other than 0 lands here, treating the accepted value as a Throwable
            // for the recorder's completer.
            default:
                Recorder.e((Recorder) this.target, (CallbackToFutureAdapter.Completer) this.extra, (Throwable) obj);
                return;
        }
    }
}
