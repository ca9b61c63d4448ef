package com.cyvovel.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

/**
 * The "new messages" divider of a chat feed; its layout is static, so nothing is bound.
 */
internal class NewMessagesLineViewHolder(val adapter: PostListAdapter, val parent: ViewGroup, view: View) : RecyclerView.ViewHolder(view)
