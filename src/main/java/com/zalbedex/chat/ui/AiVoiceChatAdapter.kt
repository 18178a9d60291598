/*
 * Shows ChatBean messages in a single shared row layout. Each row displays either the user's
 * bubble or the AI's bubble, depending on isMe. There is only one view type, so the bind step
 * alone decides which half is visible.
 */
package com.zalbedex.chat.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.zalbedex.chat.R
import com.zalbedex.chat.bean.ChatBean

/**
 * AI 语音聊天消息列表适配器。
 * 自己的消息显示在 ll_me 中，AI 的回复显示在 ll_ai 中。
 */
internal class AiVoiceChatAdapter(list: List<ChatBean>) :
    BaseQuickAdapter<ChatBean, QuickViewHolder>(list) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_ai_chat, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ChatBean?
    ) {
        val chat = item ?: return
        val isMe = chat.isMe
        // Both visibilities are set on every bind because holders are recycled. Without this, a
        // row reused from the other speaker would keep its old side showing alongside the new one.
        holder.getView<View>(R.id.ll_me).isVisible = isMe
        holder.getView<View>(R.id.ll_ai).isVisible = !isMe
        if (isMe) {
            holder.getView<TextView>(R.id.tv_my).setText(chat.content)
        } else {
            holder.getView<TextView>(R.id.tv_ai).setText(chat.content)
        }
    }
}
