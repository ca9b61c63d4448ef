package com.cyvovel.ui.activity

import unnamed.EndlessScrollListener

// The paging calls the list screens make on their scroll listeners.

/** A page of count items came in: the next load starts after them. */
internal fun EndlessScrollListener.onPageLoaded(count: Int) = setTotalCount(count)

/** The page failed: no further loads until the retry row is tapped. */
internal fun EndlessScrollListener.onLoadFailed() = onScrollStart()

internal fun EndlessScrollListener.onPageFailed() = onLoadFailed()

internal fun EndlessScrollListener.onItemsLoaded(count: Int) = setTotalCount(count)

internal fun EndlessScrollListener.resetPaging() = resetScroll()

internal fun EndlessScrollListener.updateCount(count: Int) = setTotalCount(count)
