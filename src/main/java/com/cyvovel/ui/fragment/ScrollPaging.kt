package com.cyvovel.ui.fragment

import unnamed.EndlessScrollListener

// The paging calls of the list fragments' helpers, on EndlessScrollListener's own members:
// a loaded page advances the offset, a failed one stops loading until the next scroll.

fun EndlessScrollListener.onPageLoaded(count: Int) = addScrollDelta(count)

fun EndlessScrollListener.onPageFailed() = onScrollStart()

fun EndlessScrollListener.onLoadFailed() = onScrollStart()

fun EndlessScrollListener.onLoadComplete() = onScrollStart()
