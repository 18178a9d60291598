/*
 * Runnable that passes its int value to a rotation listener wrapper when classId is 0, and to
 * CameraController.c otherwise.
 */
package androidx.camera.view;

public final class j implements Runnable {
    public final int classId;
    public final Object target;
    public final int value;

    /**
     * Parameter order is value, then classId, then target.
     */
    public j(int value, int classId, Object target) {
        this.classId = classId;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                RotationProvider.ListenerWrapper.a((RotationProvider.ListenerWrapper) this.target, this.value);
                return;
            default:
                CameraController.c((CameraController) this.target, this.value);
                return;
        }
    }
}
