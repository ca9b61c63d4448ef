package com.cyvovel.ui.fragment.base

import unnamed.InfiniteScrollListener

class ProgressScrollListener(private val fragment: BaseFeedFragment) : InfiniteScrollListener() {

  /**
   * The loading state may be null; the load still runs.
   */
  override fun onRangeChanged(scrollY: Int, itemCount: Int) {
    fragment.loadingState?.showProgress()
    // The current item count is passed to loadThird.
    fragment.postFeedLoader.loadThird(itemCount)
  }
}
