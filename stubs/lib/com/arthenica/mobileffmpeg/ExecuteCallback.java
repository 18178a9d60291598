// Replacement for mobile-ffmpeg's ExecuteCallback (com.arthenica:mobile-ffmpeg is not served):
// the callback of FFmpeg.executeAsync, called on the main thread with the run's return code.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
