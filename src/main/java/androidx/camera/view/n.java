/*
 * One holder serves two interfaces, so target must be a TextureViewImplementation when used as a
 * Resolver and a CameraController when used as a rotation Listener; calling the other method
 * throws ClassCastException.
 */
package androidx.camera.view;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class n implements CallbackToFutureAdapter.Resolver, RotationProvider.Listener {
    public final Object target;

    public n(Object target) {
        this.target = target;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return TextureViewImplementation.d((TextureViewImplementation) this.target, completer);
    }

    @Override
    public void onRotationChanged(int rotation) {
        CameraController.b((CameraController) this.target, rotation);
    }
}
