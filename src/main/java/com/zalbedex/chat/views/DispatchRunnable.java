/*
 * Defers one of three static calls until run, chosen by kind, and passes target and three
 * arguments cast to the types that call expects.
 */
package com.zalbedex.chat.views;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.ShaderProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public DispatchRunnable(Object target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        // Kind 0 runs the document task, 1 the document callback, and any other value the
        // DefaultSurfaceProcessor call.
        switch (this.kind) {
            case 0:
                OfficeViewer.runDocumentTask((OfficeViewer) this.target, (String) this.arg1, (String) this.arg2, (String) this.arg3);
                return;
            case 1:
                OfficeViewer.runDocumentCallback((OfficeViewer) this.target, (String) this.arg1, (String) this.arg2, (String) this.arg3);
                return;
            default:
                // The casts throw ClassCastException if the constructor was given objects of other
                // types for this kind.
                DefaultSurfaceProcessor.i((DefaultSurfaceProcessor) this.target, (DynamicRange) this.arg1, (ShaderProvider) this.arg2, (CallbackToFutureAdapter.Completer) this.arg3);
                return;
        }
    }
}
