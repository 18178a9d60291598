/*
 * Runnable that calls one of three static handlers on its target, chosen by classId: a video
 * encoder session, an encoder, or a video capture.
 */
package androidx.camera.video;

import androidx.camera.video.internal.encoder.Encoder;

public final class w implements Runnable {
    public final int classId;
    public final Object target;

    public w(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                VideoEncoderSession.e((VideoEncoderSession) this.target);
                return;
            case 1:
                Recorder.b((Encoder) this.target);
                return;
            // Any classId besides 0 and 1 selects this branch.
            default:
                VideoCapture.d((VideoCapture) this.target);
                return;
        }
    }
}
