package com.zalbedex.chat.ui

import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View

import androidx.activity.CallbackTask
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.video.internal.audio.ValueTaskDispatcher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.fentetix.common.constant.Constant
import com.fentetix.common.manager.UmengManager
import com.zalbedex.chat.bean.AIBody
import com.zalbedex.chat.bean.ChatBean
import com.zalbedex.chat.bean.Message
import com.zalbedex.chat.databinding.ActivityAiVoiceChatBinding
import com.zalbedex.chat.net.RequestClient
import com.zalbedex.chat.room.ChatRepository
import com.zalbedex.chat.util.BaiduToken

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * AI 语音聊天页面：按住说话（16 kHz PCM）→ 语音识别 → AI 回复 → 语音合成播放，聊天记录按角色保存。
 * The work is done by the helper classes beside it (AiVoiceTouchListener, f kind 2, AiVoiceChatRunnable,
 * AiChatResponseHandler, CallbackTask type 4, UiUpdateTask, UiUpdateTask2, PressAnimationAction).
 */
class AiVoiceChatActivity : AhfwBaseActivity<ActivityAiVoiceChatBinding, AhfwViewModel>(
    ActivityAiVoiceChatBinding::inflate, AhfwViewModel::class.java
) {

    /** Look of the press area: idle, pressed (recording) or cancel (finger moved out). */
    enum class PressAreaState { IDLE, PRESSED, CANCEL }

    @JvmField var isPressing = false
    var isCanceled = false
    @JvmField var isOutside = false
    @JvmField @Volatile var isRecording = false
    var subtitlesVisible = true
    var speakerEnabled = true
    var voiceReplyEnabled = true
    var playbackEnabled = true
    @JvmField @Volatile var shouldSend = true

    /** Raised on every new press; results of an older turn are dropped. */
    @Volatile var currentTurnId = 0
    var playRequestId = -1
    @JvmField var pressCount = 0
    @JvmField var pcmSampleCount = 0
    @JvmField var recordStartTime = 0L

    @JvmField val touchSlop: Lazy<Float> = lazy { PressAnimationAction(this, 4).invoke() as Float }
    private val audioManager by lazy { PressAnimationAction(this, 3).invoke() as AudioManager }
    val executor: Executor = Executors.newCachedThreadPool()

    var gifDrawable: GifDrawable? = null
    var gifJob: Job? = null
    var timeoutJob: Job? = null

    lateinit var chatRepository: ChatRepository
    var chatId = ""
    var userName = ""
    var ttsVoice = 0
    /** The model context: the role's system message, then each user and assistant turn. */
    val chatContext = ArrayList<Message>()
    val messages = arrayListOf<ChatBean>()
    internal lateinit var chatAdapter: AiVoiceChatAdapter
    val disposables = CompositeDisposable()

    @JvmField val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            ActivityResultDispatcher(this, 0).onActivityResult(it)
        }

    var pressState = PressAreaState.IDLE
    var mediaPlayer: MediaPlayer? = null
    @JvmField var audioRecord: AudioRecord? = null
    /** The PCM file being written by the current recording. */
    @JvmField var recordSession: FileOutputStream? = null
    private var recordFile: File? = null

    override fun initView() {
        mBinding.titleView.backblock = { handleBack() }
        onBackPressedDispatcher.addCallback(this) { AiVoiceChatCallback(this@AiVoiceChatActivity, 1).invoke(null) }
        chatRepository = ChatRepository(this)
        val roleName = intent.getStringExtra("role_name").orEmpty()
        chatId = "voice_chat_$roleName"
        ttsVoice = intent.getIntExtra("tts_per", 0)
        val roleDesc = intent.getStringExtra("role_desc").orEmpty()
        if (roleDesc.isNotBlank()) {
            chatContext.add(Message("system", roleDesc))
        }
        mBinding.rv.layoutManager = LinearLayoutManager(this)
        chatAdapter = AiVoiceChatAdapter(messages)
        mBinding.rv.adapter = chatAdapter
        mBinding.ivSubtitles.setOnClickListener(AiVoiceChatClickListener(this, 0))
        mBinding.ivSpeaker.setOnClickListener(AiVoiceChatClickListener(this, 1))
        mBinding.flPressArea.setOnTouchListener(AiVoiceTouchListener(this))
        val roleGif = intent.getIntExtra("role_gif", 0)
        if (roleGif != 0) {
            Glide.with(this).asGif().load(roleGif).into(AiVoiceChatGifTarget(this))
        }
        applyAudioMode()
        refreshState()
        showStatus("按住开始语音聊天", false)
        startTimeoutDetection()
    }

    override fun initData() {
        val opening = intent.getStringExtra("text_content").orEmpty().trim()
        lifecycleScope.launch {
            loadChatHistory("")
            // History goes into the model context, so the reply follows the earlier conversation.
            messages.forEach { chatContext.add(Message(if (it.isMe) "user" else "assistant", it.content)) }
            // The opening line ("您好") is sent only when the role has no history.
            if (opening.isNotEmpty() && messages.isEmpty()) {
                UiUpdateTask(0, this@AiVoiceChatActivity, ChatBean(true, opening)).run()
                requestReply(currentTurnId, opening, chatContext)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Any new touch restarts the idle countdown.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            resetTimeoutTimer()
        }
        return super.dispatchTouchEvent(ev)
    }

    /** Starts the recording loop (f kind 2) on the executor for the current turn. */
    fun startRecording() {
        if (isRecording) return
        isRecording = true
        shouldSend = true
        updateStatus("录音中...", true)
        executor.execute(ValueTaskDispatcher(currentTurnId, 2, this))
    }

    /**
     * Ends the press: up (cancel false) sends the recording unless the finger is outside the area,
     * cancel (true) drops it. The recording loop sends or deletes the file when it ends.
     */
    fun stopRecording(cancel: Boolean) {
        if (!isPressing) return
        isPressing = false
        isCanceled = cancel || isOutside
        if (isRecording) {
            shouldSend = !isCanceled
            isRecording = false
        } else {
            resetRecordState()
        }
        resetRecordingUi()
        if (isCanceled) {
            updateStatus("按住开始语音聊天", false)
        }
    }

    /** Clears the press flags after a press that did not record. */
    fun resetRecordState() {
        isOutside = false
        isCanceled = false
        shouldSend = true
        resetRecordingUi()
    }

    /** Starts a new turn: results and playback of the earlier turn are dropped. */
    fun resetState() {
        currentTurnId++
        isCanceled = false
        isOutside = false
        shouldSend = true
        stopPlayback()
    }

    fun resetRecordingUi() {
        animatePressArea(PressAnimationAction(this, 0))
    }

    fun resetPressArea() {
        PressAnimationAction(this, 0).invoke()
    }

    fun animatePressArea(action: PressAnimationAction) {
        runOnUiThread { action.invoke() }
    }

    /** Shows text under the press area; selected marks the active (recording, busy, playing) look. */
    fun showStatus(text: String, autoReady: Boolean) {
        runOnUiThread(UiUpdateTask2(this, text, autoReady))
    }

    fun updateStatus(text: String, selected: Boolean) = showStatus(text, selected)

    fun updateTip(text: String, selected: Boolean) = showStatus(text, selected)

    fun updateHint(text: String, selected: Boolean) = showStatus(text, selected)

    fun onRecordStarted(startTime: Long) {
        recordStartTime = startTime
        pcmSampleCount = 0
        val file = File(cacheDir, "voice_$startTime.pcm")
        recordFile = file
        recordSession = FileOutputStream(file)
    }

    /** Appends the samples to the PCM file, 16-bit little-endian. */
    fun onPcmRead(buffer: ShortArray, read: Int) {
        val bytes = ByteArray(read * 2)
        for (i in 0 until read) {
            bytes[i * 2] = (buffer[i].toInt() and 0xFF).toByte()
            bytes[i * 2 + 1] = (buffer[i].toInt() shr 8 and 0xFF).toByte()
        }
        recordSession?.write(bytes)
        pcmSampleCount += read
    }

    /** True once at least half a second (8000 samples at 16 kHz) was recorded. */
    fun hasVoice(): Boolean = pcmSampleCount >= 8000

    /** Closes the PCM file and hands it over; the next call returns null. */
    fun takeRecordFile(): File? {
        recordSession?.close()
        val file = recordFile
        recordFile = null
        return file
    }

    /** Speech recognition of the recording, then the AI reply (AiVoiceChatRunnable mode 0). */
    fun sendVoiceFile(file: File, turnId: Int) {
        showStatus("识别中...", true)
        executor.execute(AiVoiceChatRunnable(applicationContext, file, turnId, this))
    }

    /** Asks the chat model (Qianfan chat completions) for the reply to text; AiChatResponseHandler shows it. */
    fun requestReply(turnId: Int, text: String, context: ArrayList<Message>) {
        context.add(Message("user", text))
        showStatus("思考中...", true)
        val body = GsonUtils.toJson(AIBody("ernie-4.5-turbo-32k", context.toList(), false))
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        val disposable = Single.fromCallable {
            BaiduToken.getToken(Constant.getPackageName(this), Constant.getChannel(this), UmengManager.getUMOaid(this).toString())
        }
            .flatMap { token -> RequestClient.baiduAIAPi.postRequest(RequestClient.BAIDU_AI_QUERY, "Bearer $token", body) }
            .map { it.string() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { response ->
                if (turnId == currentTurnId) {
                    val answer = JSONObject(response).optJSONArray("choices")?.optJSONObject(0)
                        ?.optJSONObject("message")?.optString("content").orEmpty()
                    context.add(Message("assistant", answer))
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe({ AiChatResponseHandler(turnId, this).invoke(it) }, { AiChatResponseHandler(turnId, this, 1).invoke(it) })
        disposables.add(disposable)
    }

    /** Plays the synthesized reply of request requestId (CallbackTask type 4). */
    fun playTts(file: File, requestId: Int) {
        playRequestId = requestId
        CallbackTask(requestId, this, file).run()
    }

    fun onPlaybackStarting() {
        applyAudioMode()
    }

    fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun stopPlayback() {
        playRequestId = -1
        releasePlayer()
    }

    /** Voice replies and their playback follow the speaker switch, and so does the loudspeaker. */
    fun applyAudioMode() {
        voiceReplyEnabled = speakerEnabled
        playbackEnabled = speakerEnabled
        audioManager.isSpeakerphoneOn = speakerEnabled
    }

    /** Brings the subtitle list and both switches in line with their flags. */
    fun refreshState() {
        mBinding.rv.visibility = if (subtitlesVisible) View.VISIBLE else View.GONE
        mBinding.ivSubtitles.isSelected = subtitlesVisible
        mBinding.ivSpeaker.isSelected = speakerEnabled
    }

    /** Back: drops any recording and playback, saves the history and closes. */
    fun handleBack() {
        timeoutJob?.cancel()
        shouldSend = false
        isRecording = false
        stopPlayback()
        lifecycleScope.launch { saveAndFinish() }
    }

    /** Idle timeout: the same as back. */
    fun autoExit() {
        handleBack()
    }

    override fun onDestroy() {
        timeoutJob?.cancel()
        gifDrawable = null
        gifJob?.cancel()
        shouldSend = false
        isRecording = false
        releasePlayer()
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val RECORD_STATE = 0
    }
}
