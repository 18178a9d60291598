/*
 * Consumer of a SurfaceRequest.Result. With classId 0 it hands the result and a surface-release
 * listener to SurfaceViewImplementation's callback, and with any other id it completes a
 * CallbackToFutureAdapter.Completer with the result.
 */
package androidx.camera.view;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

public final class m implements Consumer {
    public final int classId;
    public final Object target;

    public m(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.classId) {
            case 0:
                SurfaceViewImplementation.SurfaceRequestCallback.a((PreviewViewImplementation.OnSurfaceNotInUseListener) this.target, (SurfaceRequest.Result) obj);
                return;
            default:
                ((CallbackToFutureAdapter.Completer) this.target).set((SurfaceRequest.Result) obj);
                return;
        }
    }
}
