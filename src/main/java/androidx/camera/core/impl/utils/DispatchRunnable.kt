/*
 * Packs one deferred call into a Runnable: the constructor only stores opcode, target and arg, and
 * all work happens when run() is called, on whatever thread calls it. The opcode picks the action.
 * Most branches forward target and arg to a static helper, while a few do the work inline. Each
 * value is cast to the type its opcode expects, so a mismatched pair fails only at run time, with
 * a cast error.
 */
package androidx.camera.core.impl.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioTrack
import android.view.Surface
import android.view.View
import android.widget.Toast

import androidx.camera.video.internal.BufferProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.common.video.SurfaceHolderFrameWriter
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo

import com.fentetix.common.ui.setting.AhfwSettingActivity
import com.fentetix.mod_tools.ui.GenWebQRActivity
import com.fentetix.permission.PermissionRequestFragment
import com.zalbedex.chat.service.MusicPlaybackService
import com.zalbedex.chat.views.OfficeViewer
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.upstream.c
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.common.util.concurrent.ListenableFuture

import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.CountDownLatch

/** Runs the action selected by [opcode] on [target] and [arg]. */
class DispatchRunnable(val opcode: Int, val target: Any?, val arg: Any?) : Runnable {
    override fun run() {
        // The opcode is matched exactly against 0 through 28, and any other value, negatives
        // included, falls to the last branch.
        when (opcode) {
            // Opcodes 0 through 16 only cast and forward target then arg to the helper named in
            // the branch; a nullable cast lets null through, but a value of the wrong type throws.
            0 -> Threads.a(this.target as Runnable?, this.arg as CountDownLatch?)
            1 -> AudioSource.d(this.target as AudioSource?, this.arg as BufferProvider?)
            2 -> AudioSource.c(this.target as AudioSource.AudioSourceCallback?, this.arg as Throwable?)
            3 -> AudioSource.f(this.target as AudioSource?, this.arg as CallbackToFutureAdapter.Completer<*>?)
            4 -> AudioSource.i(this.target as AudioSource?, this.arg as AudioSource.AudioSourceCallback?)
            5 -> ViewTransition.a(this.target as ViewTransition?, this.arg as Array<View?>?)
            6 -> ResourcesCompat.FontCallback.a(this.target as ResourcesCompat.FontCallback?, this.arg as Typeface?)
            7 -> SimpleBasePlayer.g0(this.target as SimpleBasePlayer?, this.arg as ListenableFuture<*>?)
            8 -> AudioManagerCompat.a(this.target as Context?, this.arg as ConditionVariable?)
            9 -> SurfaceHolderFrameWriter.a(this.target as SurfaceHolderFrameWriter?, this.arg as IOException?)
            10 -> `MultiInstanceInvalidationClient$callback$1`.a(this.target as MultiInstanceInvalidationClient?, this.arg as Array<String?>?)
            11 -> TransactionExecutor.a(this.target as Runnable?, this.arg as TransactionExecutor?)
            12 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(this.target as ExtensionEmbeddingBackend.SplitListenerWrapper?, this.arg as ArrayList<SplitInfo>?)
            13 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(this.target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper?, this.arg as WindowLayoutInfo?)
            14 -> AhfwSettingActivity.onStringReady(this.target as AhfwSettingActivity?, this.arg as String?)
            15 -> GenWebQRActivity.onBitmapReady(this.target as GenWebQRActivity?, this.arg as Bitmap?)
            16 -> PermissionRequestFragment.showRequestIfNotShown(this.target as FragmentActivity?, this.arg as PermissionRequestFragment?)
            17 -> {
                // This cast is not nullable, so a null target throws before any toast; the service
                // itself serves as the Context for makeText.
                val service = this.target as MusicPlaybackService
                Toast.makeText(service, this.arg as String?, Toast.LENGTH_SHORT).show()
            }
            18 -> OfficeViewer.handleOutOfMemory(this.target as OfficeViewer?, this.arg as OutOfMemoryError?)
            19 -> OfficeViewer.handleException(this.target as OfficeViewer?, this.arg as Exception?)
            20 -> {
                val viewer = this.target as OfficeViewer
                val message = this.arg as String
                // Visibility 8 is View.GONE, so the loading view leaves the layout before the tip
                // shows the message; the listener is read once into a local and notified only if
                // it is not null.
                viewer.loadingView.setVisibility(8)
                viewer.showTip(message)
                val listener = viewer.listener
                listener?.onError(message)
            }
            21 -> {
                val dispatcher = this.target as AudioRendererEventListener.EventDispatcher
                val arg = this.arg as String
                // Both casts are non-null, so a null target or arg throws here instead of reaching
                // the dispatcher's b field.
                dispatcher.b.d(arg)
            }
            22 -> {
                val audioTrack: AudioTrack = this.target as AudioTrack
                val conditionVariable: com.google.android.exoplayer2.util.ConditionVariable =
                    this.arg as com.google.android.exoplayer2.util.ConditionVariable
                // The finally block runs even if flush() or release() throws, so the condition
                // variable and the shared count are updated on every path.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    conditionVariable.c()
                    // The decrement and the zero check run under one lock on DefaultAudioSink.g0,
                    // so within this block they act as one step; only the call that brings i0 to
                    // exactly 0 shuts h0 down and sets it to null.
                    synchronized(DefaultAudioSink.g0) {
                        DefaultAudioSink.i0--
                        if (DefaultAudioSink.i0 == 0) {
                            DefaultAudioSink.h0.shutdown()
                            DefaultAudioSink.h0 = null
                        }
                    }
                }
            }
            23 -> {
                val dispatcher: NetworkTypeObserver = this.target as NetworkTypeObserver
                val arg: c = this.arg as c
                // The listener gets the value the observer's c() returns when this runs, not one
                // captured when the runnable was built.
                arg.onNetworkTypeChanged(dispatcher.c())
            }
            // Opcodes 24 to 26 share this dispatcher type and its b field; they differ only in the
            // arg type, VideoSize, String or Exception, and the method of b it goes to.
            24 -> {
                val dispatcher: VideoRendererEventListener.EventDispatcher = this.target as VideoRendererEventListener.EventDispatcher
                val arg: VideoSize = this.arg as VideoSize
                dispatcher.b.i(arg)
            }
            25 -> {
                val dispatcher: VideoRendererEventListener.EventDispatcher = this.target as VideoRendererEventListener.EventDispatcher
                val arg: String = this.arg as String
                dispatcher.b.b(arg)
            }
            26 -> {
                val dispatcher: VideoRendererEventListener.EventDispatcher = this.target as VideoRendererEventListener.EventDispatcher
                val arg: Exception = this.arg as Exception
                dispatcher.b.h(arg)
            }
            27 -> {
                val sphericalView = this.target as SphericalGLSurfaceView
                val newSurfaceTexture = this.arg as SurfaceTexture
                val oldSurfaceTexture = sphericalView.g
                val oldSurface = sphericalView.h
                // The old texture and surface are read before the fields are overwritten, so they
                // can still be released after the view points at the new pair.
                val surface = Surface(newSurfaceTexture)
                sphericalView.g = newSurfaceTexture
                sphericalView.h = surface

                // Every listener gets the new Surface before anything old is released, so no
                // listener is switched to a freed Surface.
                for (listener in sphericalView.a) {
                    listener.v(surface)
                }

                // Either old value may be null, as when no texture was set before, so each is
                // released only if present.
                if (oldSurfaceTexture != null) oldSurfaceTexture.release()
                if (oldSurface != null) oldSurface.release()
            }
            // Opcode 28 casts target to a Policy, while the fallback casts it to a String; both
            // need a non-null Violation as arg.
            28 -> FragmentStrictMode.b(this.target as FragmentStrictMode.Policy?, this.arg as Violation)
            else -> FragmentStrictMode.a(this.target as String?, this.arg as Violation)
        }
    }
}
