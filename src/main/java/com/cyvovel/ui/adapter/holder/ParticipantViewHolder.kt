/*
 * Keeps a participant row's name, last-activity and unread-count views for binding.
 */
package com.cyvovel.ui.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.cyvovel.ViewIds

class ParticipantViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val participant: TextView = view.findViewById(ViewIds.tvParticipant)
    val lastActivity: TextView = view.findViewById(ViewIds.tvLastActivity)
    val unreadCount: TextView = view.findViewById(ViewIds.tvUnreadCount)

    init {
        // The empty listener makes the row clickable but gives clicks no action.
        view.setOnClickListener {}
    }
}
