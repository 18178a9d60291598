package com.zalbedex.chat.ui

import android.view.LayoutInflater
import com.zalbedex.chat.databinding.ActivityAiVoiceChatBinding

/**
 * AI 语音聊天页面的 ViewBinding 创建函数：ActivityAiVoiceChatBinding::inflate 的函数引用。
 */
internal val AiVoiceChatActivity.inflate: (LayoutInflater) -> ActivityAiVoiceChatBinding
    get() = ActivityAiVoiceChatBinding::inflate
