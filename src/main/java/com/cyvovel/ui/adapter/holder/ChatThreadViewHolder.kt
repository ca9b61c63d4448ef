/*
 * Holds a chat thread row's views, each looked up once when the holder is built, so binding code
 * can set the section label, last message, time, unread counter, checkbox and icon without
 * searching the view tree again.
 */
package com.cyvovel.ui.adapter.holder

import android.support.v7.widget.AppCompatCheckBox
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.common.android.widget.CounterView
import mewe.emoji.ui.widget.EmojiTextView

/**
 * Every lookup runs in the constructor, and each is assigned to a non-null property, so an id
 * missing from the inflated layout fails at construction.
 */
class ChatThreadViewHolder(view: View) : AvatarGroupViewHolder(view) {

    val sectionLabel: TextView = view.findViewById(ViewIds.chat_threads_sectionitem_label)
    val lastMessage: EmojiTextView = view.findViewById(ViewIds.chat_thread_last_message)
    val lastMessageTime: TextView = view.findViewById(ViewIds.chat_thread_last_message_time)
    val unreadCount: CounterView = view.findViewById(ViewIds.tvUnreadCount)
    val checkBox: AppCompatCheckBox = view.findViewById(ViewIds.checkbox)
    private val count: TextView = view.findViewById(ViewIds.tvCount)
    private val onlineIndicator: View = view.findViewById(ViewIds.vOnline)
    val pmIcon: ImageView = view.findViewById(ViewIds.ivPmIcon)
}
