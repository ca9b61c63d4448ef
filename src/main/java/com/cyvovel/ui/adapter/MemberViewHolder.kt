package com.cyvovel.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Blank row for positions with an UNDEFINED view type; it is never bound.
 */
internal class MemberViewHolder(val adapter: GroupMemberAdapter, view: View) : RecyclerView.ViewHolder(view)
