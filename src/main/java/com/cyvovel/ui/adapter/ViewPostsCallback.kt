/*
 * PostListCallback that forwards received posts to the adapter's insertViewPosts, passing a new
 * mutable copy of the list and the position.
 */
package com.cyvovel.ui.adapter

import com.cyvovel.model.viewModel.ViewPost
import unnamed.PostListCallback

internal class ViewPostsCallback(private val adapter: PostListAdapter) : PostListCallback {
   override fun showPosts(viewPosts: List<ViewPost>, position: Int) {
      adapter.insertViewPosts(viewPosts.toMutableList(), position)
   }
}
