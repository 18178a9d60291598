/*
 * Runnable that calls CameraController$1.a on its target when classId is 0, and for any other id
 * tells a listener target that its surface is no longer in use.
 */
package androidx.camera.view;

public final class c implements Runnable {
    public final int classId;
    public final Object target;

    public c(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                CameraController$1.a((CameraController$1) this.target);
                return;
            default:
                ((PreviewViewImplementation.OnSurfaceNotInUseListener) this.target).onSurfaceNotInUse();
                return;
        }
    }
}
