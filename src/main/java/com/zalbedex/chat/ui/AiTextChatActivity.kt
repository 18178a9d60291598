/*
 * Runs a text chat screen with a streaming AI reply. A typed or passed-in question first goes
 * through checkSensitive. It is then shown as a user bubble plus a loading reply bubble, which
 * BdAIStreamChat updates by chatId until the reply succeeds or fails. Two lists are kept in step:
 * messages, which the adapter shows and ChatRepository stores under one fixed key, and
 * bdAIStreamChat.messages, the role-tagged conversation rebuilt from saved history on start.
 * Non-minor sessions load history on entry and save it on exit. A touch-restarted coroutine timer
 * saves and closes the screen, and a counter in ExpiringCacheUtil disables input once it reaches
 * 100.
 */
package com.zalbedex.chat.ui

import android.content.Context
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.fentetix.common.ad.common.ShowAdCommon
import com.fentetix.common.base.AhfwBaseActivity
import com.fentetix.common.base.AhfwViewModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.zalbedex.chat.R
import com.zalbedex.chat.bean.ChatBean
import com.zalbedex.chat.bean.Message
import com.zalbedex.chat.databinding.ActivityAiTextChatBinding
import com.zalbedex.chat.net.RequestClient
import com.zalbedex.chat.room.ChatRepository
import com.zalbedex.chat.util.BdAIStreamChat
import com.zalbedex.chat.util.ExpiringCacheUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AiTextChatActivity : AhfwBaseActivity<ActivityAiTextChatBinding,AhfwViewModel>(ActivityAiTextChatBinding::inflate,AhfwViewModel::class.java) {

    lateinit var chatAdapter: ChatAdapter
    lateinit var bdAIStreamChat:BdAIStreamChat
    /**
     * Placeholder reply bubble of the latest send; onMessageFailed writes the error text into it,
     * and clearChatHistory resets it to null.
     */
    var lastBean: ChatBean? = null
    /**
     * Display list in order; the adapter is built on it, and saveAndExit and onMessageSucceed
     * store it whole under chatSessionKey.
     */
    val messages= arrayListOf<ChatBean>()
    /**
     * Holds every checkSensitive subscription; clearing it in onDestroy disposes the ones still
     * pending.
     */
    val disposables = CompositeDisposable()
    /**
     * Set to a fixed key in initView, so every visit reads and overwrites the same single history
     * slot.
     */
    private var chatSessionKey = ""
    /**
     * Changed only through setInputEnabled, whose argument it mirrors; true means a send is in
     * flight.
     */
    var isSending=false

    /**
     * True once the text_daily_limit_count value is 100 or more; while set, setInputEnabled keeps
     * input disabled whatever isSending is.
     */
    var isTextLimitReached = false
    var destroyCount = 0

    private lateinit var chatRepository:ChatRepository
    private var isMinor = false

    var timeoutJob: Job? = null
    // A send's 28-second timer for a reply that never arrives
    var loadingTimeoutJob: Job? = null
    // Idle time after which the chat is saved and closed
    private val timeoutMillis = 5 * 60 * 1000L

    override fun initView() {
        // The title back arrow finishes without saving, while the system back action goes through
        // saveAndExit.
        mBinding.titleView.backblock={ finish() }
        onBackPressedDispatcher.addCallback(this) {
            saveAndExit()
        }
        // The confirm dialog comes first; its Confirm button clears the history.
        mBinding.titleView.rightCLick=AiTextChatAction(2, this)
        chatRepository= ChatRepository(this)
        bdAIStreamChat=BdAIStreamChat(this)
        // The question comes from text_content, else topic, else empty; an empty value after
        // trimming sends nothing.
        var initialValue=intent.getStringExtra("text_content")?:intent.getStringExtra("topic")?:""
        initialValue=initialValue.trim()
        chatSessionKey="default_chat_session"
        Log.i("AiTextChatActivity","chatSessionKey:${chatSessionKey}")
        mBinding.rv.layoutManager = LinearLayoutManager(this)
        chatAdapter = ChatAdapter(messages)
        mBinding.rv.adapter = chatAdapter
        isMinor=intent.getBooleanExtra("is_minor",false)
        // Minor sessions skip the history load and only auto-send the initial question.
        if (isMinor){
            if (initialValue.isNotEmpty()) {
                sendMessage(initialValue)
            }
        }else{
            lifecycleScope.launch {
                val savedMessages = chatRepository.loadChatHistory(chatSessionKey)
                if (savedMessages.isNotEmpty()) {
                    // 有历史消息，直接添加到界面，不调用接口
                    Log.i("AiTextChatActivity", "加载到${savedMessages.size}条历史消息，直接展示")
                    messages.clear()
                    messages.addAll(savedMessages)
                    // The stream client's list is cleared, given ensureSystemMessage, then
                    // refilled from the saved beans: each isMe bean becomes a user message and
                    // every other bean an assistant message.
                    val arrayList=bdAIStreamChat.messages
                    arrayList.clear()
                    bdAIStreamChat.ensureSystemMessage()
                    savedMessages.forEach {
                        arrayList.add(Message(if (it.isMe) "user" else "assistant",it.content))
                    }
                    if (messages.isNotEmpty()) {
                        chatAdapter.notifyDataSetChanged()
                    }
                } else {
                    Log.i("AiTextChatActivity", "没有历史消息，进入主会话")
                }
                // Runs after the load inside the same coroutine; when history exists the initial
                // question is not sent.
                if (initialValue.isNotEmpty() && savedMessages.isEmpty()) {
                    Log.i("AiTextChatActivity", "带初始问题进入，自动发送")
                    sendMessage(initialValue)
                }
            }
        }
        Log.i("AiTextChatActivity","--------------isMinor:${isMinor}")
        // Minor sessions hide both right-side title controls.
        if (isMinor){
            mBinding.titleView.binding.tvRight.visibility=View.GONE
            mBinding.titleView.binding.ivRight.visibility=View.GONE
        }
        // The idle timer starts here, before any touch; dispatchTouchEvent then restarts it.
        startTimeoutDetection()
    }

    override fun initData() {
        mBinding.ivSend.setOnClickListener {
            val sendText= mBinding.etInput.text.toString()
            if (sendText.isEmpty()){
                showToast(getString(R.string.ahfw_empty_hint))
            }else{
                var countInLast=ExpiringCacheUtil.getCount("text_daily_limit_count")
                // At a count of exactly 100 the click is dropped without any toast.
                if (countInLast==100){
                    return@setOnClickListener
                }
                sendMessage(sendText)
            }
        }
        // Example: a stored count of 100 or more sets the flag, so the next line disables the
        // field and button and dims the button to 0.45.
        isTextLimitReached=ExpiringCacheUtil.getCount("text_daily_limit_count") >= 100
        // Reapplies the current isSending, false on a fresh screen, together with the limit flag.
        setInputEnabled(isSending)
        ShowAdCommon.showInteractionAd(this,"detailOpenInsert")
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every finger-down anywhere on the screen restarts the idle timer before normal dispatch.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            resetTimeoutTimer()
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun startTimeoutDetection() {
        // Cancelling first keeps a single pending timer, so an older job cannot still fire
        // saveAndExit.
        timeoutJob?.cancel()
        timeoutJob = lifecycleScope.launch {
            delay(timeoutMillis)
            Log.i("AiTextChatActivity", "10分钟无操作，自动退出")
            saveAndExit()
        }
        Log.i("AiTextChatActivity", "启动10分钟超时检测")
    }

    /**
     * Called on each touch, so the screen closes only after timeoutMillis with no finger-down.
     */
    private fun resetTimeoutTimer() {
        timeoutJob?.cancel()
        timeoutJob = lifecycleScope.launch {
            delay(timeoutMillis)
            Log.i("AiTextChatActivity", "10分钟无操作，自动退出")
            saveAndExit()
        }
    }

    private fun stopTimeoutDetection() {
        timeoutJob?.cancel()
        timeoutJob = null
        Log.i("AiTextChatActivity", "停止超时检测")
    }

    fun saveAndExit() {
        stopTimeoutDetection()
        if (isMinor) {
            finish()
            return
        }
        // Deleting before saving makes the stored slot match messages; an empty list leaves the
        // slot empty. finish runs only after the repository calls return.
        lifecycleScope.launch {
            // 先删除旧记录，再保存当前会话
            chatRepository.deleteChatHistory(chatSessionKey)
            Log.i("AiTextChatActivity", "已删除旧的历史记录，sessionKey=$chatSessionKey")
            if (messages.isEmpty()) {
                finish()
                return@launch
            }
            chatRepository.saveChatHistory(chatSessionKey, messages)
            Log.i("AiTextChatActivity", "已保存${messages.size}条新消息")
            finish()
        }
    }

    /**
     * Passing true to setInputEnabled marks a send in flight and disables input until a callback
     * or the check's error handler passes false.
     */
    fun sendMessage(content: String){
        // Bubbles are added only after checkSensitive succeeds; on its error nothing is appended and the
        // input field keeps its text.
        setInputEnabled(true)
        val addDisposable= RequestClient.baseServiceApi
            .checkSensitive(content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The field is cleared only once the text passes the check.
                    mBinding.etInput.text.clear()
                    val sendMessage=ChatBean(ChatBean.CHAT_ME).apply { this.content=content }
                    // The reply bubble starts as the loading text, which
                    // removeLastMessageIfLoading matches on; its chatId routes stream updates back
                    // to it.
                    val showAnswerBean=ChatBean(ChatBean.CHAT_OTHER).apply { this.content=getString(R.string.ahfw_loading) }
                    lastBean=showAnswerBean
                    appendMessage(sendMessage)
                    appendMessage(showAnswerBean)
                    setInputEnabled(true)
                    bdAIStreamChat.sendMessage(content,showAnswerBean.chatId
                        ,object :BdAIStreamChat.StreamCallback{
                            override fun onStreamMessage(chatId: Int, streamText: String) {
                                // Each update replaces the bubble's whole text with streamText and
                                // redraws that row only; a chatId no longer in messages, such as
                                // after clearChatHistory, is ignored.
                                messages.find {
                                    it.chatId==chatId
                                }?.let {
                                    it.content = streamText
                                    val position = messages.indexOf(it)
                                    if (position != -1) {
                                        chatAdapter.notifyItemChanged(position)
                                    }
                                }
                            }
                            override fun onMessageSucceed(chatId: Int, finalText: String) {
                                // Stores the full list, finished reply included, for minor
                                // sessions as well.
                                lifecycleScope.launch {
                                    chatRepository.saveChatHistory(chatSessionKey,messages)
                                    Log.i("AiTextChatActivity","成功生成一次对话，已保存${messages.size}条消息")
                                }
                                setInputEnabled(false)
                                if (!isMinor){
                                    // Only non-minor replies count. Example: 99 becomes 100, the
                                    // flag turns true, and setInputEnabled(isSending), now false,
                                    // still disables input.
                                    ExpiringCacheUtil.incrementCount(ExpiringCacheUtil.getTomorrowMidnightMillis(), "text_daily_limit_count")
                                    isTextLimitReached=ExpiringCacheUtil.getCount("text_daily_limit_count") >=100
                                    setInputEnabled(isSending)
                                }
                            }

                            override fun onMessageFailed(chatId: Int, e: Throwable) {
                                // Writes the error into the placeholder and redraws the last row,
                                // where the placeholder sits unless a later bubble was appended.
                                lastBean?.content=getString(R.string.send_error)
                                chatAdapter.notifyItemChanged(messages.size-1)
                                setInputEnabled(false)
                            }
                        })
                },
                {
                    // Only shows a toast and re-enables input.
                    showToast(getString(R.string.send_error))
                    setInputEnabled(false)
                }
            )
        disposables.add(addDisposable)
    }


    fun appendMessage(bean: ChatBean) {
        messages.add(bean)
        // Scrolls to the new last index, then reports the insertion at that same index.
        mBinding.rv.scrollToPosition(messages.size - 1)
        chatAdapter.notifyItemInserted(messages.size - 1)
    }

    fun setInputEnabled(isSending:Boolean) {
        this.isSending=isSending
        // Input is usable only with no send pending and the limit not reached; the button is also
        // dimmed to 0.45 alpha when unusable.
        val canSend = !isSending && !isTextLimitReached
        mBinding.ivSend.isEnabled = canSend
        mBinding.ivSend.alpha = if (canSend) 1f else 0.45f
        mBinding.etInput.isEnabled = canSend
    }

    /** Removes the last bubble if it is still the reply placeholder (loading text). */
    fun removeLastMessageIfLoading() {
        val last = messages.lastOrNull() ?: return
        // Matches only a non-user bubble still showing the loading string; once streaming has
        // replaced its text it is kept.
        if (!last.isMe && last.content == getString(R.string.ahfw_loading)) {
            messages.removeAt(messages.size - 1)
            // After removeAt the size equals the removed index: 5 items, index 4 removed, size 4,
            // notifyItemRemoved(4).
            chatAdapter.notifyItemRemoved(messages.size)
        }
    }

    fun clearChatHistory() {
        // Clears storage, the stream client's list and the display list; unlike the history load,
        // ensureSystemMessage is not called here.
        lifecycleScope.launch {
            // 删除数据库中的聊天记录
            chatRepository.deleteChatHistory(chatSessionKey)
            Log.i("AiTextChatActivity", "已删除数据库中的聊天记录，sessionKey=$chatSessionKey")
            // 清空界面数据
            bdAIStreamChat.messages.clear()
            // With lastBean null, a later failure callback has no bubble to write into.
            lastBean=null
            messages.clear()
            Log.i("AiTextChatActivity", "界面聊天数据已清空")
            chatAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        stopTimeoutDetection()
        destroyCount++
        setInputEnabled(false)
        // Disposing the pending checks stops their handlers from touching views after destruction.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Adapter over the messages list; one row layout holds both bubble kinds, and binding toggles
     * which half is shown.
     */
    inner class ChatAdapter(data: List<ChatBean>) : BaseQuickAdapter<ChatBean, QuickViewHolder>(data) {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder = QuickViewHolder(R.layout.item_chat_detail, parent)

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ChatBean?) {
            // A null item binds nothing.
            val bean=item?:return
            val llMe=holder.getView<View>(R.id.ll_me)
            llMe.visibility=if (bean.isMe){
                View.VISIBLE
            }else{
                View.GONE
            }
            val llOther=holder.getView<View>(R.id.ll_other)
            llOther.visibility=if (!bean.isMe){
                View.VISIBLE
            }else{
                View.GONE
            }
            // Only the visible half gets its text.
            if (bean.isMe){
                val tvMe=holder.getView<TextView>(R.id.tv_me)
                tvMe.text=bean.content
            }else{
                val tvOther=holder.getView<TextView>(R.id.tv_other)
                tvOther.text=bean.content
            }
        }
    }

    companion object
}
