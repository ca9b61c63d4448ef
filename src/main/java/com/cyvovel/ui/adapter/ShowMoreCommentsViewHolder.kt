package com.cyvovel.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

/**
 * The "show more comments" row under a post; the binder makes the whole row open the post.
 */
internal class ShowMoreCommentsViewHolder(val adapter: PostListAdapter, val parent: ViewGroup, view: View) : RecyclerView.ViewHolder(view)
