/*
 * Runs one of three background jobs chosen by type. Type 5 copies 16-bit PCM from an AudioRecord
 * into the activity's pcmOutput while its recording flag holds. Type 4 starts MediaPlayer playback
 * of a file, but only if the request is still current. Any other value forwards a DRM
 * session-acquired event to a listener. The constructors only fill type, param, param2 and param3,
 * and run() casts those fields to the types its branch expects, so a caller must pair the right
 * objects with the right type or run() throws ClassCastException.
 */
package androidx.activity

import android.media.AudioAttributes
import android.media.AudioRecord
import android.media.MediaPlayer
import android.util.Log

import com.zalbedex.chat.ui.AiVoiceChatActivity
import com.zalbedex.chat.ui.AudioRecordActivity
import com.zalbedex.chat.ui.AiVoicePlaybackErrorListener
import com.zalbedex.chat.ui.PlaybackCompletionListener
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaSource

import java.io.File

class CallbackTask : Runnable {
    /**
     * Selects the branch in run(): 4 and 5 have their own branches and every other value takes the
     * DRM path.
     */
    val type: Int
    /**
     * Depending on type, param is the recording activity, the chat activity or the event
     * dispatcher, and param2 is the AudioRecord, the File or the DRM listener.
     */
    val param: Any?
    val param2: Any?
    val param3: Int

    /**
     * Fixes type at 4, so it always builds a playback task; i is the request id that run()
     * compares with the activity's playRequestId.
     */
    constructor(i: Int, param1: AiVoiceChatActivity, param2: File) {
        type = 4;
        this.param3 = i
        this.param = param1
        this.param2 = param2
    }

    /**
     * Takes the int second, while the next constructor takes it third; both store the same fields,
     * so callers can use either argument order with an explicit type.
     */
    constructor(param1: Any?, i: Int, param2: Any?, type: Int) {
        this.type = type
        this.param = param1;
        this.param3 = i;
        this.param2 = param2;
    }

    constructor(param1: Any?, param2: Any?, i: Int, type: Int) {
        this.type = type
        this.param = param1;
        this.param2 = param2;
        this.param3 = i;
    }


    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            5 -> {
                val activity = param as AudioRecordActivity
                val audioRecord = param2 as AudioRecord
                val bufferSize = param3
                // bufferSize is treated as a byte count and halved because each short sample is
                // two bytes: 3200 bytes gives 1600 samples per read.
                val buffer = ShortArray(bufferSize / 2)

                // Any exception, including an interrupted sleep or a failed write, ends the loop
                // and is only logged; the recording flag is not changed here.
                try {
                    while (activity.recording) {
                        if (activity.paused) { Thread.sleep(100); continue } // 暂停时跳过
                        // read is the number of shorts filled; results of zero or below are
                        // skipped and the loop reads again.
                        val read = audioRecord.read(buffer, 0, buffer.size)
                        // Locking on the activity makes the pause recheck and the write to
                        // pcmOutput one step against other code synchronized on the same activity.
                        if (read > 0) synchronized(activity) {
                            if (activity.paused) return@synchronized // 加锁后再次检查暂停状态
                            // Packs little-endian, low byte first: 0x1234 becomes 0x34, 0x12, and
                            // -2 (0xFFFE) becomes 0xFE, 0xFF.
                            val byteBuffer = ByteArray(read * 2)
                            for (i in 0 until read) {
                                val sample = buffer[i]
                                byteBuffer[i * 2] = (sample.toInt() and 0xFF).toByte()
                                byteBuffer[i * 2 + 1] = (sample.toInt() shr 8 and 0xFF).toByte()
                            }
                            // When pcmOutput is null the converted samples are dropped.
                            activity.pcmOutput?.write(byteBuffer)
                        }
                    }
                } catch (e: Exception) { Log.e("AudioRecordActivity", "recordPcmLoop error", e) }
            }

            4 -> {
                val i = param3;
                val activity = param as AiVoiceChatActivity
                val audioFile = param2 as File
                // 检查是否为当前请求（防止取消后的过期请求执行）
                if (i == activity.playRequestId &&
                    !activity.isFinishing &&
                    !activity.isDestroyed &&
                    activity.playbackEnabled
                ) {
                    activity.showStatus(
                        "播放中...",
                        true
                    )

                    val audioPath = audioFile.absolutePath

                    // The previous player is released before the new one is built, so the old
                    // instance is freed before activity.mediaPlayer is replaced.
                    activity.releasePlayer()

                    activity.showStatus(
                        "播放中...",
                        true
                    )
                    activity.onPlaybackStarting()
                    // 创建新的 MediaPlayer
                    val mediaPlayer = MediaPlayer()
                    try {
                        mediaPlayer.apply {
                            setAudioAttributes(
                                AudioAttributes.Builder()
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .build()
                            )
                            setDataSource(audioPath)
                            // The completion and error listeners are attached before prepare(), so
                            // they are in place for events during preparation and playback.
                            setOnCompletionListener(
                                PlaybackCompletionListener(
                                    activity, 0
                                )
                            )
                            setOnErrorListener(AiVoicePlaybackErrorListener(activity))
                            // prepare() blocks this thread. If it or setDataSource throws, the player
                            // is released and run() returns.
                            prepare() // 同步准备 - MediaPlayer 的正常用法
                            start() // 准备完成后立即开始播放
                        }
                    } catch (e: Exception) {
                        // On failure only the new player is released; activity.mediaPlayer keeps
                        // whatever releasePlayer() left there.
                        mediaPlayer.release()
                        Log.e("AiVoiceChatActivity", "playback error", e)
                        return
                    }
                    // Assigned only after start() returned, so this code never stores a player
                    // that failed to prepare.
                    activity.mediaPlayer = mediaPlayer // 保存播放器引用
                }
            }


            else -> {
                val injector = param as DrmSessionEventListener.EventDispatcher
                val listener: DrmSessionEventListener = param2 as DrmSessionEventListener
                val i: Int = param3
                // Window index and media period id are read from the dispatcher at run time, not
                // when the task was built.
                val windowIndex: Int = injector.windowIndex
                val mediaPeriodId: MediaSource.MediaPeriodId? = injector.mediaPeriodId
                listener.onDrmSessionAcquired(windowIndex, mediaPeriodId, i)
            }
        }
    }
}
