// Replacement for mobile-ffmpeg's FFmpeg (com.arthenica:mobile-ffmpeg is not served, and its
// native library would not load off a device): runs Debian's ffmpeg binary (/usr/bin/ffmpeg) with
// the same arguments through ProcessBuilder and reports the process's real exit code.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {

    private static final String FFMPEG_BINARY = "/usr/bin/ffmpeg";

    private static final AtomicLong executionIdCounter = new AtomicLong(3000);

    /** Runs ffmpeg with these arguments and blocks until it exits; returns its exit code. */
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add(FFMPEG_BINARY);
        command.add("-nostdin");
        for (String argument : arguments) {
            command.add(argument);
        }
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            }
            int returnCode = process.waitFor();
            Config.lastCommandOutput = output.toString("UTF-8");
            return returnCode;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Config.lastCommandOutput = String.valueOf(e);
            return Config.RETURN_CODE_CANCEL;
        } catch (Exception e) {
            Config.lastCommandOutput = String.valueOf(e);
            return 1;
        }
    }

    /**
     * Runs ffmpeg on a background thread and calls executeCallback on the main thread when it
     * exits; returns the execution id given to the callback.
     */
    public static long executeAsync(String[] arguments, ExecuteCallback executeCallback) {
        long executionId = executionIdCounter.incrementAndGet();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int returnCode = execute(arguments);
            if (executeCallback != null) {
                mainHandler.post(() -> executeCallback.apply(executionId, returnCode));
            }
        }, "ffmpeg-" + executionId).start();
        return executionId;
    }
}
