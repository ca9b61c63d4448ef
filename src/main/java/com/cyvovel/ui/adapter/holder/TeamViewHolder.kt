/*
 * Holds a team thread row's color, initials, avatar, name, label, date, last message, counter and
 * checkbox views, and gives the color view an oval background when the holder is built.
 */
package com.cyvovel.ui.adapter.holder

import android.graphics.drawable.GradientDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.common.android.widget.CounterView
import com.cyvovel.pro.R
import mewe.emoji.ui.widget.EmojiTextView

class TeamViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val teamColor: View = view.findViewById(ViewIds.ivGroupColor)
    val teamInitials: TextView = view.findViewById(ViewIds.tvTeamInitials)
    val teamAvatar: ImageView = view.findViewById(ViewIds.team_avatar)
    val teamName: TextView = view.findViewById(ViewIds.tvTeamName)
    val teamLabel: TextView = view.findViewById(ViewIds.tvTeamLabel)
    val messageDate: TextView = view.findViewById(ViewIds.tvMessageDate)
    val lastMessage: TextView = view.findViewById<EmojiTextView>(ViewIds.tvThreadLastMessage)
    val unreadCount: CounterView = view.findViewById(ViewIds.tvUnreadCount)
    val checkBox: AppCompatCheckBox = view.findViewById(ViewIds.checkbox)
    /**
     * The cast throws ClassCastException unless bg_oval inflates to a GradientDrawable. Binding
     * code can then recolor the oval, for example with setColor.
     */
    val ovalBackground: GradientDrawable = ContextCompat.getDrawable(view.context, R.drawable.bg_oval) as GradientDrawable

    /**
     * Because ovalBackground is teamColor's background, later changes to it show on that view.
     */
    init {
        teamColor.background = ovalBackground
    }
}
