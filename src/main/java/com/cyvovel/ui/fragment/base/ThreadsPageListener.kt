/*
 * Loads the next page of threads when the scroll listener reports a state change.
 */
package com.cyvovel.ui.fragment.base

import unnamed.InfiniteScrollListener

/**
 * Load more threads on scroll
 * */
class ThreadsPageListener(private val fragment: BaseChatThreadsFragment) : InfiniteScrollListener() {
  override fun onStateChanged(scrollY: Int) {
    // Progress is shown only when listProgress is not null; the page load runs either way.
    fragment.listProgress?.showProgress()
    fragment.loadPage(scrollY)
  }
}
