/*
 * RecyclerView holder carrying its owning PostListAdapter and a container ViewGroup along with the
 * item view.
 */
package com.cyvovel.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

class ViewGroupHolderB internal constructor(val adapter: PostListAdapter, val container: ViewGroup, itemView: View) : RecyclerView.ViewHolder(itemView)
