package com.cyvovel.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

/**
 * Closing card edge under a shared post with media; nothing is bound.
 */
internal class SharedMediaFooterViewHolder(val adapter: PostListAdapter, val parent: ViewGroup, view: View) : RecyclerView.ViewHolder(view)
