/*
 * Runs one action chosen by type, so one Runnable class can stand in for many posted callbacks;
 * each branch casts param to the object it acts on. Most branches make one call on that object or
 * pass it to a static helper. Branch 17 is the largest. It builds CameraX preview and image
 * analysis use cases for a BaseCameraScan and binds them to the scan's lifecycle. Frames then go
 * to an analyzer on the shared single-thread analysisExecutor. A param of the wrong type throws
 * ClassCastException out of run().
 */
package app.tasks

import android.animation.Animator

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.impl.CameraStateRegistry
import androidx.camera.core.impl.DeferrableSurfaces
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.SilentAudioStream
import androidx.constraintlayout.helper.widget.Carousel
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.Fragment
import androidx.media3.common.video.SurfaceHolderFrameWriter
import androidx.room.InvalidationTracker

import com.fentetix.common.base.AhfwBaseMainActivity
import com.lorradex.nzh.ActionHandler
import com.lorradex.nzh.ActionRouter
import com.chad.library.adapter4.loadState.leading.LeadingLoadStateAdapter
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.common.util.concurrent.ListenableFuture
import com.king.camera.scan.BaseCameraScan
import com.king.logx.LogX

import java.util.ArrayList
import java.util.concurrent.Executors

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.DisposableHandle

/**
 * One executor shared by all DispatchTask instances and created on first use in branch 17. It is
 * single-threaded, so analyzer calls run one at a time off the calling thread, and every rebinding
 * reuses the same thread.
 */
private val analysisExecutor by lazy { Executors.newSingleThreadExecutor() }

/**
 * task 分发
 */
class DispatchTask(val type: Int, val param: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            19 -> {
                // A null handle means nothing is disposed; a non-null one is disposed each time
                // the task runs.
                val handle = (param as Ref.ObjectRef<DisposableHandle?>).element
                handle?.dispose()
            }

            18 -> ActionRouter.execute(param as ActionHandler)
            17 -> {
                // The cast sits outside the try, so a wrong param still throws; only failures
                // during camera setup are caught.
                val scan = param as BaseCameraScan
                try {
                    // The selector and both use cases are produced through scan.f from builders.
                    // The analysis builder requests YUV_420_888 frames with
                    // STRATEGY_KEEP_ONLY_LATEST, so frames that arrive while the analyzer is busy
                    // are dropped and only the newest is delivered.
                    val cameraSelector = scan.f.a(
                        CameraSelector.Builder()
                    )
                    // Set up the preview use case
                    val previewUseCase = scan.f.c(Preview.Builder())
                    // Connect the preview use case to the previewView
                    previewUseCase.setSurfaceProvider(
                        scan.c.surfaceProvider
                    )
                    // 设置分析器用例
                    val analysisUseCase = scan.f.b(
                        ImageAnalysis.Builder()
                            .setOutputImageFormat(
                                ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888
                            ).setBackpressureStrategy(
                                ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST
                            )
                    )
                    // 设置图像分析器
                    analysisUseCase.setAnalyzer(
                        analysisExecutor,
                        com.king.camera.scan.a_2(scan)
                    )
                    // Apply declared configurations to CameraX using the same lifecycle
                    if (scan.e != null) {
                        // Must remove observers from the previous camera instance
                        scan.d.get().unbindAll()
                    }

                    // scan.e is replaced with the newly bound camera. The unbindAll above runs
                    // only when an earlier bind stored one, so use cases are not left bound twice.
                    // If binding throws, scan.e keeps its earlier value.
                    scan.e = scan.d.get()
                        .bindToLifecycle(
                            scan.b,
                            cameraSelector,
                            previewUseCase,
                            analysisUseCase
                        )
                    // resolutionInfo is read only after binding, as it is null until the use case
                    // is attached to a camera.
                    previewUseCase.resolutionInfo?.let {
                        LogX.d("Preview resolution: ${it.resolution}")
                    }
                    analysisUseCase.resolutionInfo?.let {
                        LogX.d("ImageAnalysis resolution: ${it.resolution}")
                    }
                } catch (exc: Exception) {
                    // Setup failures are logged and not rethrown to whoever runs this task.
                    LogX.e(exc)
                }
            }

            16 -> (param as CarouselLayoutManager).t()
            15 -> MaterialButton.a(param as MaterialButton)
            14 -> {
                val collector = param as DefaultAnalyticsCollector
                // The same session object feeds both the value built by a_2 and the Z call, and
                // collector.f.d() runs only after Z returns.
                val session = collector.O()
                collector.Z(
                    session,
                    1028,
                    androidx.constraintlayout.core.state.a_2(session, 27)
                )
                collector.f.d()
            }

            // Runs a caller-supplied lambda; any exception it throws propagates out of run().
            13 -> {
                (param as Function0<Unit>).invoke()
            }

            12 -> {
                AhfwBaseMainActivity.runMain2AdTask(param as AhfwBaseMainActivity);
            }

            11 -> {
                (param as InvalidationTracker).onAutoCloseCallback()
            }

            10 -> SurfaceHolderFrameWriter.f(param as SurfaceHolderFrameWriter)
            9 -> {
                (param as SurfaceHolderFrameWriter.Listener).onEnded()
            }

            8 -> Fragment.d(param as Fragment)
            7 -> DefaultSpecialEffectsController.g(param as ArrayList<Animator>)
            6 -> Carousel.a(param as Carousel)

            5 -> SilentAudioStream.a(param as AudioStream.AudioStreamCallback)
            4 -> ProcessCameraProvider.d(param as ProcessCameraProvider)
            3 -> {
                // The unchecked cast accepts a future of any result type, since generic arguments
                // are erased at runtime.
                val future: ListenableFuture<Any?> = param as ListenableFuture<Any?>
                DeferrableSurfaces.d(future)
            }

            2 -> {
                (param as CameraStateRegistry.OnConfigureAvailableListener).onConfigureAvailable()
            }

            1 -> {
                (param as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            }

            0 -> {
                var adapter = param as TrailingLoadStateAdapter
                // The flag is cleared before e() is called, so e() sees it as false; the else
                // branch does the same with g on a LeadingLoadStateAdapter.
                adapter.h = false
                adapter.e();
            }

            else -> {
                // Reached for any type outside 0 to 19, including negatives.
                val adapter = param as LeadingLoadStateAdapter
                adapter.g = false
                adapter.e();
            }
        }
    }
}
