/*
 * Runnable that carries a target and one extra argument and passes both to a static preview or
 * camera handler picked by classId. The extra is a SurfaceRequest for the two surface cases, a
 * SurfaceTexture for the frame-update case, and a CameraSelector otherwise.
 */
package androidx.camera.view;

import android.graphics.SurfaceTexture;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.SurfaceRequest;

public final class i implements Runnable {
    public final int classId;
    public final Object target;
    public final Object extra;

    public i(int classId, Object target, Object extra) {
        this.classId = classId;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                PreviewView$1.a((PreviewView$1) this.target, (SurfaceRequest) this.extra);
                return;
            case 1:
                TextureViewImplementation.c((TextureViewImplementation) this.target, (SurfaceRequest) this.extra);
                return;
            case 2:
                TextureViewImplementation$1.a((PreviewView.OnFrameUpdateListener) this.target, (SurfaceTexture) this.extra);
                return;
            // Any classId other than 0, 1 or 2 selects the camera selector handler.
            default:
                CameraController.d((CameraController) this.target, (CameraSelector) this.extra);
                return;
        }
    }
}
