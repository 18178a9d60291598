/*
 * A chat screen that lists ChatBean messages in a vertical RecyclerView through ChatAdapter. The
 * title bar's back action runs CloseActivityCallback with mode 0.
 */
package com.zalbedex.chat.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.fentetix.common.base.AhfwViewModel
import com.zalbedex.chat.bean.ChatBean
import com.zalbedex.chat.databinding.ActivityAiChatBinding

class AiChatActivity:AiChatBaseActivity<ActivityAiChatBinding,AhfwViewModel>(
    ActivityAiChatBinding::inflate,
    AhfwViewModel::class.java
) {
    /**
     * ChatAdapter is built on this list in initView.
     */
    val messages = mutableListOf<ChatBean>()

    lateinit var chatAdapter: ChatAdapter

    companion object{

        const val DEFAULT_MODE = 0

    }

    override fun initData() {

    }

    override fun initView() {
        // A new CloseActivityCallback is built and invoked on each back tap.
        mBinding.titleView.backblock = { CloseActivityCallback(this, DEFAULT_MODE).invoke() }
        mBinding.rv.layoutManager = LinearLayoutManager(this)
        chatAdapter = ChatAdapter((messages))
        mBinding.rv.adapter = chatAdapter
    }
}
