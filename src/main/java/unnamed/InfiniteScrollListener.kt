package unnamed

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

abstract class InfiniteScrollListener : EndlessScrollListener() {

    /**
     * Set by getScrollOffsetUnit and never cleared in this class.
     */
    private var prefetch = false

    fun getScrollOffsetUnit() {
        prefetch = true
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Reacts only while a scroll is in progress.
        if (!isScrolling) return

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastAttachedItemIndex = layoutManager.itemCount
        val lastVisibleDisplayedItemIndex = layoutManager.findLastVisibleItemPosition()

        // Example: with scrollOffset 5, progress fires at a difference of 5 or less, or 15 or less
        // with prefetch.
        val visibleItemCountToTheBottom = lastAttachedItemIndex - lastVisibleDisplayedItemIndex
        // With prefetch enabled the threshold is three times larger
        if (visibleItemCountToTheBottom <= scrollOffset * if (prefetch) 3 else 1) {
            super.onScrollProgress()
        }
        if (lastVisibleDisplayedItemIndex == lastAttachedItemIndex - 1 &&
            layoutManager.findLastCompletelyVisibleItemPosition() == lastVisibleDisplayedItemIndex) {
            recyclerView.stopScroll()
        }
    }

    /** A load starts at this scroll position; subclasses show progress or fetch the next page. */
    open fun onStateChanged(newState: Int) = Unit

    /** The range to load: from the scroll position, over the interval for the current level. */
    open fun onRangeChanged(_offset: Int, _count: Int) = Unit

    override fun onLoadingStart(offsetMinutes: Int) = onStateChanged(offsetMinutes)

    override fun onLoadMore(offsetMinutes: Int, limitSeconds: Int) = onRangeChanged(offsetMinutes, limitSeconds)
}
