/*
 * Cuts a time range out of an audio file with FFmpeg. cropAudio downloads http or https sources to
 * a temporary file, builds the output name with sanitizeFileName and getAudioExtension, runs
 * FFmpeg with stream copy, deletes the temporary file, and checks that a non-empty output exists.
 * buildOutputPath offers a name that does not clash in the public Music folder, scanAudioFile
 * registers a finished file with the media scanner, and getDuration reads a file's length in
 * milliseconds.
 */
package com.zalbedex.chat.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;


public class AudioCropUtil {
    /**
     * Returns the absolute path of the cut file. The output uses outputPath's directory and its
     * file name with any known audio suffix stripped, plus the source's extension. For example,
     * /music/song.mp3 with source clip.wav yields /music/song.wav. Throws IOException when the
     * download, FFmpeg or the output check fails.
     */
    public static String cropAudio(long startMs, long endMs, String sourcePath, String outputPath) throws IOException {
        // Remote sources are downloaded to a temporary file first.
        File downloadedFile = null;
        if (sourcePath.startsWith("http://") || sourcePath.startsWith("https://")) {
            URL url = new URL(sourcePath);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(60000);
            File tempDir = new File(Environment.getExternalStorageDirectory(), "temp_audio");
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            // The timestamp keeps repeated downloads apart. The extension comes from the URL path,
            // which excludes any query string.
            File tempFile = new File(tempDir, "temp_audio_" + System.currentTimeMillis() + getAudioExtension(url.getPath()));
            try {
                try (InputStream inputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                     OutputStream outputStream = new FileOutputStream(tempFile)) {
                    byte[] buffer = new byte[8192];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                    }
                }
            } catch (IOException e) {
                // A failed download removes the partial file before rethrowing; the connection is
                // closed in either case.
                tempFile.delete();
                throw e;
            } finally {
                httpURLConnection.disconnect();
            }
            // A downloaded source keeps the extension of the URL path, so the output extension
            // follows it.
            sourcePath = tempFile.getAbsolutePath();
            downloadedFile = tempFile;
        }
        String parent = new File(outputPath).getParent();
        String sanitizeFileName = sanitizeFileName(new File(outputPath).getName());
        String extension = getAudioExtension(sourcePath);
        String absolutePath = new File(parent, sanitizeFileName + extension).getAbsolutePath();
        File outputFile = new File(absolutePath);
        if (outputFile.exists()) {
            outputFile.delete();
        }
        int result;
        try {
            // -ss sets the start and -t the length, computed as endMs minus startMs. For example,
            // start 5000 and end 65250 give -ss 00:05.000 and -t 01:00.250. -acodec copy copies
            // the stream without re-encoding.
            result = FFmpeg.execute(new String[]{"-i", sourcePath, "-ss", formatTime(startMs), "-t", formatTime(endMs - startMs), "-acodec", "copy", "-y", absolutePath});
        } finally {
            // The downloaded copy is deleted even if FFmpeg throws, and before the exit code is
            // checked.
            if (downloadedFile != null) {
                downloadedFile.delete();
            }
        }
        if (result != 0) {
            throw new IOException("FFmpeg execution failed: " + Config.getLastCommandOutput());
        }
        // A zero exit code is not enough on its own; a missing or zero-length output file also
        // fails.
        if (!outputFile.exists() || outputFile.length() == 0) {
            throw new IOException("Output file is empty or not created");
        }
        return absolutePath;
    }

    /**
     * Converts milliseconds to FFmpeg time text and adds an hours field only from one hour upward.
     * For example, 3725500 gives 01:02:05.500 and 65250 gives 01:05.250.
     */
    public static String formatTime(long millis) {
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60;
        long seconds = totalSeconds % 60;
        long milliseconds = millis % 1000;
        return hours > 0 ? String.format("%02d:%02d:%02d.%03d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds), Long.valueOf(milliseconds)) : String.format("%02d:%02d.%03d", Long.valueOf(minutes), Long.valueOf(seconds), Long.valueOf(milliseconds));
    }

    /**
     * Returns 0 when the path cannot be read, when the value is missing or empty, or when parsing
     * fails. Exceptions are printed, not thrown.
     */
    public static long getDuration(String path) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(path);
            // 9 is MediaMetadataRetriever.METADATA_KEY_DURATION
            String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
            if (extractMetadata != null && !extractMetadata.isEmpty()) {
                return Long.parseLong(extractMetadata);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }

    /**
     * The suffix is matched case-insensitively. .aac is written as .m4a, .wav and .flac keep their
     * own extensions, and null or any other ending gives .mp3.
     */
    public static String getAudioExtension(String path) {
        if (path == null) {
            return ".mp3";
        }
        String lowerCase = path.toLowerCase();
        return (lowerCase.endsWith(".m4a") || lowerCase.endsWith(".aac")) ? ".m4a" : lowerCase.endsWith(".wav") ? ".wav" : lowerCase.endsWith(".flac") ? ".flac" : ".mp3";
    }

    public static String buildOutputPath(String fileName, String sourcePath) {
        // Finds a path that does not exist yet by appending _1, _2 and so on. For example, if
        // song.m4a exists for fileName song and an .m4a source, song_1.m4a is tried next.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "MusicCrop");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String extension = getAudioExtension(sourcePath);
        String sanitizeFileName = sanitizeFileName(fileName);
        File outputFile = new File(dir, sanitizeFileName + extension);
        int i = 1;
        while (outputFile.exists()) {
            outputFile = new File(dir, sanitizeFileName + "_" + i + extension);
            i++;
        }
        return outputFile.getAbsolutePath();
    }

    public static void scanAudioFile(Context context, String path) {
        String mimeType;
        if (path == null) {
            mimeType = "audio/mpeg";
        } else {
            String lowerCase = path.toLowerCase();
            // Uses the same suffix rules as getAudioExtension. The completion callback is empty,
            // so the caller gets no notice when scanning finishes.
            mimeType = (lowerCase.endsWith(".m4a") || lowerCase.endsWith(".aac")) ? "audio/mp4" : lowerCase.endsWith(".wav") ? "audio/wav" : lowerCase.endsWith(".flac") ? "audio/flac" : "audio/mpeg";
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{mimeType}, new MediaScannerConnection.OnScanCompletedListener() {
            public final void onScanCompleted(String scannedPath, Uri uri) {
            }
        });
    }

    /**
     * Strips one known audio suffix, matched case-insensitively. Track.FLAC becomes Track, a.b.mp3
     * becomes a.b, note.ogg comes back unchanged, and null returns null.
     */
    public static String sanitizeFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        String lowerCase = fileName.toLowerCase();
        return (lowerCase.endsWith(".mp3") || lowerCase.endsWith(".m4a") || lowerCase.endsWith(".aac") || lowerCase.endsWith(".wav")) ? fileName.substring(0, fileName.length() - 4) : lowerCase.endsWith(".flac") ? fileName.substring(0, fileName.length() - 5) : fileName;
    }
}
