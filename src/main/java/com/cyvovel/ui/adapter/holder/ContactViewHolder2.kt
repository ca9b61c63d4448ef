/*
 * Keeps a contact row's avatar, participant, last-activity and unread-count views, found once at
 * construction, so binding can fill them directly.
 */
package com.cyvovel.ui.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.ViewIds

class ContactViewHolder2(view: View) : RecyclerView.ViewHolder(view) {
    val avatar: ImageView = view.findViewById(ViewIds.ivAvatar)
    val participant: TextView = view.findViewById(ViewIds.tvParticipant)
    val lastActivity: TextView = view.findViewById(ViewIds.tvLastActivity)
    val unreadCount: TextView = view.findViewById(ViewIds.tvUnreadCount)
}
