package com.cyvovel.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

/**
 * A shared post that can no longer be shown; its layout carries the notice, so nothing is bound.
 */
internal class DisabledPostViewHolder(val adapter: PostListAdapter, val parent: ViewGroup, view: View) : RecyclerView.ViewHolder(view)
