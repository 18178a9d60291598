/*
 * Stand-in for ML Kit's TextRecognizer (com.google.mlkit is not served here): process writes the
 * bitmap to a temporary PNG and runs Debian's tesseract on it in the background; the Task gets
 * tesseract's text, or an exception when tesseract fails.
 */
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TextRecognizer {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "text-recognizer");
        thread.setDaemon(true);
        return thread;
    });

    TextRecognizer() {}

    public Task<Text> process(InputImage image) {
        TaskCompletionSource<Text> source = new TaskCompletionSource<>();
        File png;
        try {
            // Written before process returns: the caller may recycle the bitmap once it has the result.
            png = File.createTempFile("ocr", ".png");
            try (OutputStream out = new FileOutputStream(png)) {
                image.getBitmapInternal().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            source.setException(e);
            return source.getTask();
        }
        executor.execute(() -> {
            try {
                source.setResult(new Text(tesseract(png)));
            } catch (Exception e) {
                source.setException(e);
            } finally {
                png.delete();
            }
        });
        return source.getTask();
    }

    private String tesseract(File png) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", "chi_sim",
                "-c", "preserve_interword_spaces=1")
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(text);
        }
        int exitCode = process.waitFor();
        if (exitCode != 0) {
            throw new IOException("tesseract exited with " + exitCode);
        }
        return text.toString(StandardCharsets.UTF_8).trim();
    }

    public void close() {
        executor.shutdown();
    }
}
