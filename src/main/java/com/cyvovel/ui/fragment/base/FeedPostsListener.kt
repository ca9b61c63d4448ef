/*
 * Passes each posts list from the feed presenter, unchanged, to the fragment's onViewPostsChanged.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.model.viewModel.ViewPost
import unnamed.FeedPresenter

/**
 * Update feed posts list
 */
class FeedPostsListener(private val fragment: BaseFeedFragment) : FeedPresenter.Listener {
  override fun onPostsLoaded(viewPosts: List<ViewPost>) {
    fragment.onViewPostsChanged(viewPosts)
  }
}
