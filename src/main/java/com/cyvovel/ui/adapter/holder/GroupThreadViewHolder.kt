/*
 * Holds a group thread row's avatar, name, date, last message, label, unread counter and checkbox,
 * each found once when the holder is built.
 */
package com.cyvovel.ui.adapter.holder

import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.common.android.widget.CounterView
import mewe.emoji.ui.widget.EmojiTextView

class GroupThreadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val groupAvatar: ImageView = view.findViewById(ViewIds.ivGroupAvatar)
    val groupName: TextView = view.findViewById(ViewIds.tvGroupName)
    val messageDate: TextView = view.findViewById(ViewIds.tvMessageDate)
    /**
     * The view is looked up as an EmojiTextView but exposed as a plain TextView, so callers reach
     * only TextView members.
     */
    val lastMessage: TextView = view.findViewById<EmojiTextView>(ViewIds.tvThreadLastMessage)
    val groupLabel: TextView = view.findViewById(ViewIds.tvGroupLabel)
    val unreadCount: CounterView = view.findViewById(ViewIds.tvUnreadCount)
    val checkBox: AppCompatCheckBox = view.findViewById(ViewIds.checkbox)
}
