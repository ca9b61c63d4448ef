/*
 * Holds an invited-member row and sends both row clicks and options-button clicks to one item
 * callback.
 */
package com.cyvovel.ui.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvovel.pro.R
import unnamed.OnItemClickListener

class InvitedByViewHolder(itemView: View, callback: OnItemClickListener?) : RecyclerView.ViewHolder(itemView) {
    val avatar: ImageView = itemView.findViewById(R.id.avatar)
    val options: ImageView = itemView.findViewById(R.id.options)
    val name: TextView = itemView.findViewById(R.id.name)
    val invitedBy: TextView = itemView.findViewById(R.id.invitedBy)

    /**
     * A click on the row triggers the options button, so both paths hand the callback the options
     * view and the current adapter position.
     */
    init {
        itemView.setOnClickListener(OptionsClickListener(this))
        options.setOnClickListener(OptionsCallbackClickListener(this, callback))
    }
}
