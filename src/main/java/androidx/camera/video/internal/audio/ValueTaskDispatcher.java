/*
 * Runs one of three jobs chosen by classId, each applied to the untyped target and the int value.
 * Case 1 reports a font retrieval failure with value as the reason. Case 2 records microphone PCM
 * for an AiVoiceChatActivity. Every other id hands value to DraggableFrameLayout.runPostedTask.
 * The recording job shares the activity's isRecording, shouldSend, audioRecord, recordSession,
 * recordStartTime and pcmSampleCount fields, blocks the calling thread until isRecording turns
 * false, then releases the recorder, resets those fields and either sends the captured file with
 * value or deletes it.
 */
package androidx.camera.video.internal.audio;

import android.media.AudioRecord;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.fentetix.common.utils.MLog;
import com.fentetix.mod_tools.view.DraggableFrameLayout;
import com.zalbedex.chat.ui.AiVoiceChatActivity;
import com.zalbedex.chat.ui.UiUpdateTask;

import java.io.File;

import kotlin.ResultKt;

public final class ValueTaskDispatcher implements Runnable {
    public final int classId;
    public final Object target;
    public final int value;

    /**
     * Arguments come in the order value, classId, target, unlike the field order, so swapping the
     * two ints silently selects a different job.
     */
    public ValueTaskDispatcher(int value, int classId, Object target) {
        this.classId = classId;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 1:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrievalFailed(this.value);
                return;
            case 2:
                AiVoiceChatActivity aiVoiceChatActivity = (AiVoiceChatActivity) this.target;
                int sendParam = this.value;
                int recordState = AiVoiceChatActivity.RECORD_STATE;
                // 16 kHz, mono, 16-bit PCM
                int minBufferSize = AudioRecord.getMinBufferSize(16000, 16, 2);
                // AudioRecord.getMinBufferSize returns a negative error code for an unsupported
                // format, so any non-positive size ends the job with isRecording cleared and no
                // recorder created.
                if (minBufferSize <= 0) {
                    aiVoiceChatActivity.runOnUiThread(new UiUpdateTask(1, aiVoiceChatActivity, "录音初始化失败"));
                    aiVoiceChatActivity.resetRecordingUi();
                    aiVoiceChatActivity.updateHint("按住开始语音聊天", false);
                    aiVoiceChatActivity.isRecording = false;
                    return;
                }
                // The buffer is at least 16000 bytes, which at 2 bytes per sample is 8000 shorts,
                // half a second of 16 kHz mono audio; for example, a minimum of 3200 bytes still
                // gives max 16000 and an 8000-sample buffer.
                int max = Math.max(minBufferSize, 16000);
                short[] buffer = new short[(max / 2)];
                AudioRecord audioRecord = new AudioRecord(1, 16000, 16, 2, max);
                aiVoiceChatActivity.audioRecord = audioRecord;
                // A state of 1 is AudioRecord.STATE_INITIALIZED; any other state is handled in the
                // else branch, which releases the recorder without recording.
                if (audioRecord.getState() == 1) {
                    try {
                        try {
                            audioRecord.startRecording();
                            long currentTimeMillis = System.currentTimeMillis();
                            aiVoiceChatActivity.onRecordStarted(currentTimeMillis);
                            // isRecording is the loop's only exit condition, so it ends when
                            // another thread clears the flag or when the 60-second check below
                            // does.
                            while (aiVoiceChatActivity.isRecording) {
                                int read = audioRecord.read(buffer, 0, buffer.length);
                                // A read of zero or a negative error code is skipped; the time
                                // limit is checked after every read.
                                if (read > 0) {
                                    aiVoiceChatActivity.onPcmRead(buffer, read);
                                }
                                // Recording stops on its own after 60 seconds
                                if (System.currentTimeMillis() - currentTimeMillis >= 60000) {
                                    aiVoiceChatActivity.isRecording = false;
                                    MLog.INSTANCE.d("AiVoiceChatActivity", "pcm record stop, timeout=true");
                                }
                            }
                        } catch (Exception e) {
                            // An exception that arrives after isRecording was already cleared is
                            // swallowed with no log or hint, and in both cases control falls
                            // through to the normal cleanup below.
                            if (aiVoiceChatActivity.isRecording) {
                                Log.e("AiVoiceChatActivity", "listenAndRecordPcm error", e);
                                aiVoiceChatActivity.runOnUiThread(new UiUpdateTask(1, aiVoiceChatActivity, "录音失败"));
                                aiVoiceChatActivity.updateHint("录音失败", false);
                            }
                        }
                    } catch (Throwable t) {
                        // shouldSend is read before it is reset to true below, so the send
                        // decision uses the value set during this session.
                        boolean shouldSend = aiVoiceChatActivity.shouldSend;
                        boolean canSend = shouldSend && aiVoiceChatActivity.hasVoice();
                        File recordFile = aiVoiceChatActivity.takeRecordFile();
                        // A failing stop goes to ResultKt.createFailure instead of being thrown, so release
                        // and the state resets still run.
                        try {
                            audioRecord.stop();
                        } catch (Throwable stopError) {
                            ResultKt.createFailure(stopError);
                        }
                        audioRecord.release();
                        aiVoiceChatActivity.audioRecord = null;
                        aiVoiceChatActivity.isRecording = false;
                        aiVoiceChatActivity.shouldSend = true;
                        aiVoiceChatActivity.recordSession = null;
                        aiVoiceChatActivity.resetRecordingUi();
                        // A file is sent only when shouldSend was true, hasVoice held and a file
                        // exists; otherwise any file is deleted, and the hint appears only if
                        // shouldSend was true.
                        if (!canSend || recordFile == null) {
                            if (shouldSend) {
                                aiVoiceChatActivity.updateHint("请说话后再松开", false);
                            }
                            if (recordFile != null) {
                                recordFile.delete();
                            }
                        } else {
                            aiVoiceChatActivity.sendVoiceFile(recordFile, sendParam);
                        }
                        aiVoiceChatActivity.recordStartTime = 0;
                        aiVoiceChatActivity.pcmSampleCount = 0;
                        throw t;
                    }
                    // Normal-path cleanup, identical to the throwable handler above, again taking
                    // the send decision before shouldSend is reset.
                    boolean shouldSend = aiVoiceChatActivity.shouldSend;
                    boolean canSend = shouldSend && aiVoiceChatActivity.hasVoice();
                    File recordFile = aiVoiceChatActivity.takeRecordFile();
                    try {
                        audioRecord.stop();
                    } catch (Throwable stopError) {
                        ResultKt.createFailure(stopError);
                    }
                    audioRecord.release();
                    aiVoiceChatActivity.audioRecord = null;
                    aiVoiceChatActivity.isRecording = false;
                    aiVoiceChatActivity.shouldSend = true;
                    aiVoiceChatActivity.recordSession = null;
                    aiVoiceChatActivity.resetRecordingUi();
                    if (!canSend || recordFile == null) {
                        if (shouldSend) {
                            aiVoiceChatActivity.updateHint("请说话后再松开", false);
                        }
                        if (recordFile != null) {
                            recordFile.delete();
                        }
                    } else {
                        aiVoiceChatActivity.sendVoiceFile(recordFile, sendParam);
                    }
                    aiVoiceChatActivity.recordStartTime = 0;
                    aiVoiceChatActivity.pcmSampleCount = 0;
                } else {
                    // The recorder did not initialise, so it is released at once and the activity
                    // gets the same hint and cleared isRecording as for an invalid buffer size;
                    // nothing is sent.
                    audioRecord.release();
                    aiVoiceChatActivity.audioRecord = null;
                    aiVoiceChatActivity.runOnUiThread(new UiUpdateTask(1, aiVoiceChatActivity, "麦克风不可用"));
                    aiVoiceChatActivity.resetRecordingUi();
                    aiVoiceChatActivity.updateHint("按住开始语音聊天", false);
                    aiVoiceChatActivity.isRecording = false;
                }
                return;
            default:
                DraggableFrameLayout.runPostedTask((DraggableFrameLayout) this.target, this.value);
                return;
        }
    }
}
