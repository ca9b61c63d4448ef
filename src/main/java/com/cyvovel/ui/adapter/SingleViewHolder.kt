/*
 * RecyclerView holder that keeps a reference to its owning PostListAdapter.
 */
package com.cyvovel.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

class SingleViewHolder internal constructor(val adapter: PostListAdapter, itemView: View) : RecyclerView.ViewHolder(itemView)
