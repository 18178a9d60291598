/*
 * Function that forwards the applied value to a CameraController or PreviewStreamStateObserver
 * target by classId and returns that call's result, throwing ClassCastException when target or
 * input does not match the chosen case.
 */
package androidx.camera.view;

import androidx.arch.core.util.Function;

public final class a_2 implements Function {
    public final int classId;
    public final Object target;

    public a_2(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.classId) {
            case 0:
                return CameraController.a((CameraController) this.target, (ProcessCameraProviderWrapper) obj);
            // Cases 1 to 3 pass the boxed input straight to the controller's torch and zoom
            // setters.
            case 1:
                return ((CameraController) this.target).enableTorch((Boolean) obj);
            case 2:
                return ((CameraController) this.target).setLinearZoom((Float) obj);
            case 3:
                return ((CameraController) this.target).setZoomRatio((Float) obj);
            default:
                return PreviewStreamStateObserver.c((PreviewStreamStateObserver) this.target, (Void) obj);
        }
    }
}
