/*
 * Records microphone audio as raw 16 kHz mono 16-bit PCM into a cache file and shows a running
 * timer. While recording, it queues the not-yet-recognized tail of that file for speech
 * recognition every five seconds. On finish it releases the recorder and synchronously recognizes
 * any bytes past asrOffset on the IO dispatcher. It then encodes the PCM to AAC in an MPEG-4 file,
 * publishes it through MediaStore (or copies it to public Downloads), and inserts a row with path,
 * duration and transcript through RecordingRepository. The recording and paused flags are shared
 * by the main thread, the capture thread and the executor, and pcmOutput writes and its closing
 * both lock the activity's monitor.
 */
package com.zalbedex.chat.ui

import android.content.ContentValues
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.zalbedex.chat.R
import com.zalbedex.chat.baidu.AsrMain
import com.zalbedex.chat.databinding.ActivityAudioRecordBinding
import com.zalbedex.chat.room.RecordingRepository
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioRecordActivity : AppCompatActivity() {

    lateinit var binding: ActivityAudioRecordBinding
    lateinit var recordingRepository: RecordingRepository

    /**
     * Volatile because the capture thread and the main-thread runnables poll this flag; clearing
     * it is how every loop and scheduled task stops.
     */
    @Volatile
    var recording = false
    /**
     * While true, the capture thread keeps reading from the mic but drops the samples, so paused
     * time never reaches the PCM file.
     */
    @Volatile
    var paused = false
    var audioRecord: AudioRecord? = null
    var recordThread: Thread? = null
    /**
     * Closed and nulled only inside the synchronized block in releaseRecorder, so the capture
     * thread's null-safe write cannot hit a closed stream.
     */
    var pcmOutput: FileOutputStream? = null
    var currentPcmFile: File? = null
    lateinit var recordDir: File

    var startTime = 0L
    /**
     * Set by releaseRecorder as wall time minus total paused time, and stored with the database
     * row.
     */
    var durationMs = 0L
    /**
     * Together with startTime and pausedTotal, lets the timer freeze at the pause moment: elapsed
     * = pausedAt - startTime - pausedTotal.
     */
    var pausedAt = 0L
    var pausedTotal = 0L

    var timerTask: Runnable? = null
    var asrTask: Runnable? = null
    /**
     * Byte offset into the current PCM file up to which audio has already been sent for
     * recognition; reset to 0 on each start.
     */
    var asrOffset = 0L
    /**
     * A single thread means chunk recognitions queued by asrTask run one at a time, in the order
     * they were queued.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Accumulates the transcript that is saved with the recording; its emptiness also decides
     * whether the copy button shows when idle.
     */
    val resultText = StringBuilder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = ActivityAudioRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(bottom = systemBars.bottom)
            insets
        }

        recordingRepository = RecordingRepository(this)

        binding.tbHead.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finishRecording()
            }
        })

        // The integer selects the action for each button: 0 start, 1 pause, 2 finish, 3 copy.
        binding.btnStart.setOnClickListener(AudioRecordClickListener(this, 0))
        binding.btnPause.setOnClickListener(AudioRecordClickListener(this, 1))
        binding.btnFinish.setOnClickListener(AudioRecordClickListener(this, 2))
        binding.btnCopy.setOnClickListener(AudioRecordClickListener(this, 3))

        // Raw PCM lives in the app cache and is deleted after conversion, so only the encoded file
        // outlives a session.
        recordDir = File(cacheDir, "record_pcm")
        recordDir.mkdirs()

        updateControls(false)
    }

    /**
     * While recording, back runs the full save path instead of leaving, so the captured audio is
     * not lost.
     */
    override fun onBackPressed() {
        if (recording) {
            finishRecording()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Stops capture and closes the stream without converting or saving, so audio from a
        // destroyed screen is dropped.
        if (recording) releaseRecorder()
        timerTask?.let { mainHandler.removeCallbacks(it) }
        asrTask?.let { mainHandler.removeCallbacks(it) }
        executor.shutdownNow()
        super.onDestroy()
    }

    /**
     * Runs on the main thread. If nothing is recording it just closes the screen; otherwise it
     * stops capture, recognizes the leftover audio, encodes and stores it, and resets the
     * controls.
     */
    fun finishRecording() {
        if (!recording) {
            finish()
            return
        }
        binding.tvDuration.text = "识别中..."

        lifecycleScope.launch {
            val pcm = releaseRecorder()

            if (pcm != null && pcm.exists()) {
                // Example: a 480000-byte file with asrOffset 320000 leaves 160000 bytes, which is
                // 5 s at 32000 bytes per second.
                val remaining = pcm.length() - asrOffset
                if (remaining > 0) {
                    withContext(Dispatchers.IO) {
                        recognizeRemainingBytesSync(pcm, remaining)
                    }
                }
            }

            // Accepts a null pcm and returns an empty path, which takes the failure toast branch
            // below.
            val audioPath = withContext(Dispatchers.IO) { convertPcmToM4a(pcm) }
            // The raw PCM is removed whether or not encoding succeeded.
            pcm?.delete()

            if (audioPath.isEmpty()) {
                Toast.makeText(this@AudioRecordActivity, "录音保存失败", Toast.LENGTH_SHORT).show()
            } else {
                saveRecordingToDatabase(audioPath)
            }

            updateControls(false)
        }
    }

    /**
     * Sets up state, the recorder, the output file, the timer, periodic recognition and the
     * capture thread, in that order. Any early return clears recording again, so a later tap can
     * retry.
     */
    fun startRecording() {
        if (recording) return

        recording = true
        paused = false
        startTime = System.currentTimeMillis()
        pausedTotal = 0L
        asrOffset = 0L
        resultText.setLength(0)

        val sampleRate = 16000
        val channelConfig = AudioFormat.CHANNEL_IN_MONO
        val audioFormat = AudioFormat.ENCODING_PCM_16BIT
        // A zero or negative result means the device rejects this rate, channel and encoding
        // combination.
        val minBuffer = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
        if (minBuffer <= 0) {
            Toast.makeText(this, "录音初始化失败", Toast.LENGTH_SHORT).show()
            recording = false
            return
        }

        // At least 16000 bytes, which is half a second of 16 kHz 16-bit mono audio, used both as
        // the recorder buffer and the read size.
        val readSize = maxOf(minBuffer, 16000)

        val record = AudioRecord(
            MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, readSize
        )
        audioRecord = record

        // The constructor does not throw when the mic is busy or unavailable; only the state shows
        // whether it can record.
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            Toast.makeText(this, "麦克风不可用", Toast.LENGTH_SHORT).show()
            runCatching { record.release() }
            audioRecord = null
            recording = false
            return
        }

        val pcm = File(recordDir, "recording_${System.currentTimeMillis()}.pcm")
        currentPcmFile = pcm
        pcmOutput = FileOutputStream(pcm)

        // Recording must start before the capture thread's first read, or the read would return an
        // error instead of samples.
        record.startRecording()

        timerTask = object : Runnable {
            override fun run() {
                if (!recording) return
                // Example: startTime 0, pausedTotal 2000 and now 10000 give 8000 ms, shown as
                // 00:08; while paused, now is replaced by pausedAt so the display stops advancing.
                val elapsed = if (paused) pausedAt - startTime - pausedTotal
                else System.currentTimeMillis() - startTime - pausedTotal
                val sec = elapsed / 1000
                binding.tvDuration.text = String.format("%02d:%02d", sec / 60, sec % 60)
                mainHandler.postDelayed(this, 1000)
            }
        }
        // Fires immediately and then reschedules itself each second until recording becomes false
        // or the callback is removed.
        mainHandler.post(timerTask!!)

        // Every 5 seconds, hand the not yet recognized part of the PCM file to the ASR executor
        asrTask = object : Runnable {
            // fileSize and chunkSize are captured now on the main thread, so the task works on a
            // fixed range even as the file keeps growing.
            override fun run() {
                if (!recording) return
                if (!paused) {
                    val pcm = currentPcmFile
                    if (pcm != null && pcm.exists() && pcm.length() > 0) {
                        val fileSize = pcm.length()
                        val chunkSize = fileSize - asrOffset
                        if (chunkSize > 0) {
                            val tempWav = File(cacheDir, "asr_chunk_${System.currentTimeMillis()}.pcm")
                            executor.execute(AsrTranscribeTask(pcm, this@AudioRecordActivity, tempWav, fileSize, chunkSize))
                        }
                    }
                }
                // Reschedules even while paused or with no new bytes, so checks resume once
                // recording continues.
                mainHandler.postDelayed(this, 5000)
            }
        }
        mainHandler.postDelayed(asrTask!!, 5000)

        // Blocking reads happen off the main thread; the loop ends once recording is false and a
        // read returns.
        recordThread = Thread({
            val buffer = ByteArray(readSize)
            while (recording) {
                val read = record.read(buffer, 0, buffer.size)
                if (read > 0 && !paused) {
                    // Shares the activity's lock with releaseRecorder, so a buffer is either fully
                    // written before the stream closes or skipped because pcmOutput is already
                    // null.
                    synchronized(this) {
                        pcmOutput?.write(buffer, 0, read)
                    }
                }
            }
        }, "audio-record-thread")
        recordThread?.start()
        updateControls(true)
    }

    /**
     * Stops every producer before closing the file. It returns the PCM file only if it exists and
     * holds at least one byte, else null.
     */
    fun releaseRecorder(): File? {
        recording = false
        // An open pause interval is added to the total here, so durationMs leaves out time spent
        // paused at the moment of finishing.
        if (paused) pausedTotal += System.currentTimeMillis() - pausedAt
        paused = false

        // Removing the callbacks stops future ticks; an already queued executor task may still
        // run.
        timerTask?.let { mainHandler.removeCallbacks(it) }
        asrTask?.let { mainHandler.removeCallbacks(it) }

        // Stopping the recorder wakes a capture thread blocked in read, letting its loop see
        // recording is false.
        audioRecord?.let {
            runCatching { it.stop() }
        }
        recordThread?.interrupt()
        recordThread = null

        val pcm = synchronized(this) {
            val file = currentPcmFile
            pcmOutput?.runCatching { flush() }
            pcmOutput?.runCatching { close() }
            pcmOutput = null
            currentPcmFile = null
            if (file?.exists() == true && file.length() > 0) file else null
        }

        audioRecord?.let { runCatching { it.release() } }
        audioRecord = null

        // Example: finishing 65000 ms after start with 5000 ms paused stores 60000 ms.
        durationMs = System.currentTimeMillis() - startTime - pausedTotal
        return pcm
    }

    /**
     * Copies bytes from asrOffset onward into a temporary file, stopping early on end of file, and
     * runs recognition on it. It then moves asrOffset to the file end so those bytes are not
     * counted again.
     */
    private fun recognizeRemainingBytesSync(pcmFile: File, remainingBytes: Long) {
        val tempFile = File(cacheDir, "asr_final_${System.currentTimeMillis()}.pcm")
        try {
            FileInputStream(pcmFile).use { fis ->
                fis.skip(asrOffset)
                FileOutputStream(tempFile).use { out ->
                    val buffer = ByteArray(8192)
                    var read: Int
                    var remaining = remainingBytes
                    while (remaining > 0) {
                        // Reads in pieces no larger than the buffer and never past remainingBytes;
                        // for example 20000 bytes take reads of 8192, 8192 and 3616.
                        val toRead = minOf(buffer.size.toLong(), remaining).toInt()
                        read = fis.read(buffer, 0, toRead)
                        if (read <= 0) break
                        out.write(buffer, 0, read)
                        remaining -= read
                    }
                }
            }
            val asr = AsrMain(applicationContext)
            val result = asr.recognize(tempFile)
            asrOffset = pcmFile.length()
            if (result.isNotBlank()) {
                // Blank results are dropped, so silence adds nothing to the transcript.
                runOnUiThread(TranscriptionUpdateTask(this, result, 1))
            }
        } catch (e: Exception) {
            Log.e("AudioRecordActivity", "Final ASR recognition failed", e)
        } finally {
            tempFile.delete()
        }
    }

    /**
     * Returns the stored file path or URI string, or an empty string when there is no input, the
     * input is empty or encoding fails.
     */
    private fun convertPcmToM4a(pcm: File?): String {
        if (pcm == null || !pcm.exists()) return ""
        val fileName = "recording_${System.currentTimeMillis()}.m4a"
        val m4a = File(cacheDir, fileName)
        return if (pcm.length() == 0L || !encodeToM4a(pcm, m4a)) {
            Log.e("AudioRecordActivity", "Failed to convert PCM to M4A")
            ""
        } else {
            saveToMediaStore(fileName, m4a)
        }
    }

    /**
     * Feeds the whole PCM file to an AAC encoder in chunks of up to 16384 bytes and writes each
     * encoded frame to the MPEG-4 muxer until the encoder reports end of stream. It returns false
     * and deletes the output on any exception.
     */
    private fun encodeToM4a(pcm: File, out: File): Boolean {
        val codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
        val format = MediaFormat().apply {
            setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC)
            setInteger(MediaFormat.KEY_SAMPLE_RATE, 16000)
            setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1)
            setInteger(MediaFormat.KEY_BIT_RATE, 64_000)
            setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384)
        }
        var openMuxer: MediaMuxer? = null
        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            codec.start()
            val muxer = MediaMuxer(out.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            openMuxer = muxer
            var track = -1
            var pts = 0L
            val input = codec.inputBuffers
            val output = codec.outputBuffers
            val pcmBytes = FileInputStream(pcm).use(FileInputStream::readBytes)
            var offset = 0
            var inputDone = false
            var outputDone = false
            // Marks that the muxer track is still pending; the track is added on the first output
            // buffer, using the encoder's output format.
            var formatDone = true
            while (!outputDone) {
                if (!inputDone) {
                    val bufIndex = codec.dequeueInputBuffer(10_000)
                    if (bufIndex >= 0) {
                        val buffer = input[bufIndex]
                        buffer.clear()
                        // An empty remainder sends an end-of-stream flag with no data, which is
                        // what eventually ends the output loop.
                        val len = minOf(16384, pcmBytes.size - offset)
                        if (len <= 0) {
                            codec.queueInputBuffer(bufIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            buffer.put(pcmBytes, offset, len)
                            codec.queueInputBuffer(bufIndex, 0, len, pts, 0)
                            // Presentation time advances by samples over rate: 16384 bytes are
                            // 8192 samples, which add 512000 microseconds.
                            pts += len / 2 * 1000000L / 16000
                            offset += len
                        }
                    }
                }
                val info = MediaCodec.BufferInfo()
                val bufIndex = codec.dequeueOutputBuffer(info, 10_000)
                if (bufIndex >= 0) {
                    val buffer = output[bufIndex]
                    if (formatDone) {
                        track = muxer.addTrack(codec.outputFormat)
                        muxer.start()
                        formatDone = false
                    }
                    // Zero-size buffers, such as a bare end-of-stream marker, are released without
                    // writing a sample.
                    if (info.size > 0 && track >= 0) {
                        // Copies just the valid range into a separate buffer, so the muxer sees
                        // position 0 to size rather than the codec buffer's offsets.
                        val bytes = ByteBuffer.allocate(info.size)
                        buffer.position(info.offset)
                        buffer.limit(info.offset + info.size)
                        bytes.put(buffer)
                        bytes.flip()
                        muxer.writeSampleData(track, bytes, info)
                    }
                    codec.releaseOutputBuffer(bufIndex, false)
                    // The loop keeps draining output after input ends, until the encoder passes
                    // the end-of-stream flag through.
                    if ((info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) outputDone = true
                }
            }
            muxer.stop(); muxer.release()
            codec.stop(); codec.release()
            return out.exists() && out.length() > 0
        } catch (e: Exception) {
            codec.release()
            openMuxer?.let { runCatching { it.release() } }
            out.delete()
            return false
        }
    }

    /**
     * Inserts a pending audio entry, copies the file into it, clears the pending flag on Android Q
     * and later, then reads back a file path, falling back to the URI string. On any exception it
     * copies the file into public Downloads instead. The source file is always deleted.
     */
    private fun saveToMediaStore(displayName: String, sourceFile: File): String {
        val mimeType = "audio/mp4a-latm"
        val resolver = contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Audio.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Audio.Media.MIME_TYPE, mimeType)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Audio.Media.RELATIVE_PATH, "${Environment.DIRECTORY_DOWNLOADS}/bgznzsai/music")
                // The pending flag hides the entry from other apps until the copy finishes and the
                // update below clears it.
                put(MediaStore.Audio.Media.IS_PENDING, 1)
            }
        }
        val savedUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Audio.Media.getContentUri(
            MediaStore.VOLUME_EXTERNAL_PRIMARY) else MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

        try {
            val uri = resolver.insert(savedUri, values)
                ?: run { Log.e("AudioRecordActivity", "Failed to insert into MediaStore"); sourceFile.delete(); return "" }
            try {
                // If the copy throws, the half-written entry is deleted and the exception goes on
                // to the public-storage fallback.
                resolver.openOutputStream(uri)?.use { out -> sourceFile.inputStream().use { it.copyTo(out) } }
            } catch (e: Exception) { resolver.delete(uri, null, null); throw e }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear(); values.put(MediaStore.Audio.Media.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            }
            // The data column may be missing; a negative column index leaves path null, so the URI
            // string is returned instead.
            val path = resolver.query(uri, arrayOf(MediaStore.Audio.Media.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getColumnIndex(MediaStore.Audio.Media.DATA).let { if (it >= 0) cursor.getString(it)!! else null }
                else null
            }
            return path ?: uri.toString()
        } catch (e: Exception) {
            Log.e("AudioRecordActivity", "Failed to save to MediaStore", e)
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "bgznzsai/music")
            if (!dir.exists()) dir.mkdirs()
            val dest = File(dir, displayName)
            // A failed fallback copy logs the error and returns an empty path, which
            // finishRecording reports as a failure.
            return runCatching { sourceFile.copyTo(dest); dest.absolutePath }.getOrElse {
                Log.e("AudioRecordActivity", "Failed to copy to public storage", it)
                ""
            }
        } finally { sourceFile.delete() }
    }

    /**
     * Stores the file name, the path, the duration from releaseRecorder and the transcript
     * collected so far.
     */
    private suspend fun saveRecordingToDatabase(audioPath: String) {
        val fileName = File(audioPath).name
        val content = resultText.toString()
        withContext(Dispatchers.IO) {
            recordingRepository.insertRecording(fileName, audioPath, durationMs, content)
        }
    }

    /**
     * The parameter shadows the recording field, so callers choose which layout to show. The pause
     * button's icon and label still follow the paused field.
     */
    fun updateControls(recording: Boolean) {
        if (recording) {
            binding.tvDuration.visibility = View.VISIBLE
            binding.tvRecordingHint.visibility = View.GONE
            binding.btnStart.visibility = View.GONE
            binding.btnPause.visibility = View.VISIBLE
            binding.btnPause.isEnabled = true
            binding.btnPause.alpha = 1f
            binding.btnFinish.visibility = View.VISIBLE
            binding.btnCopy.visibility = View.VISIBLE

            if (paused) {
                binding.ivPauseIcon.setImageResource(R.drawable.iv_voice_black)
                binding.tvPauseText.text = "继续录音"
            } else {
                binding.ivPauseIcon.setImageResource(R.drawable.ic_button_pause)
                binding.tvPauseText.text = "暂停录音"
            }
        } else {
            binding.tvDuration.visibility = View.GONE
            binding.tvRecordingHint.visibility = View.VISIBLE
            binding.tvRecordingHint.text = "点击开始录音"
            binding.btnStart.visibility = View.VISIBLE
            binding.btnPause.visibility = View.GONE
            binding.btnPause.isEnabled = false
            binding.btnPause.alpha = 0.5f
            binding.btnFinish.visibility = View.GONE
            // When idle, the copy button stays visible only if some transcript text exists.
            binding.btnCopy.visibility = if (resultText.isNotBlank()) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /** Read by PermissionValueSupplier before it answers the don't-ask-again check; carries no value. */
        const val placeholder = 0
    }
}
