/*
 * Base scroll listener that pages data by an accumulated offset. onScrollProgress marks a load as
 * pending and asks the subclass to load from scrollY, with a window taken from IntervalTable for
 * the current step count. addScrollDelta, also reached through setTotalCount, adds the loaded
 * amount back and clears the pending flag. isScrolling is true only when the offset is non-zero
 * and no load or refresh is pending.
 */
package unnamed

import android.support.v7.widget.RecyclerView

abstract class EndlessScrollListener : RecyclerView.OnScrollListener() {

    var scrollY: Int = 0

    private var scrollUnits: Int = 0
    private var loadingMore: Boolean = false
    private var refreshing: Boolean = false
    private var endReached: Boolean = false

    abstract fun onLoadMore(offsetMinutes: Int, limitSeconds: Int)
    abstract fun onLoadingStart(offsetMinutes: Int)

    fun onScrollEnd() {
        loadingMore = false
        refreshing = true
        endReached = false
    }

    fun onScrollStart() {
        loadingMore = false
        endReached = true
    }

    fun resetScroll() {
        scrollY = 0
        scrollUnits = 0
        refreshing = false
        endReached = false
        loadingMore = false
    }

    fun onScrollProgress() {
        loadingMore = true
        onLoadingStart(scrollY)
        // The window is looked up before scrollUnits is incremented, so the first load uses step
        // 0.
        onLoadMore(scrollY, scrollOffsetUnit)
        scrollUnits++
    }

    // The names the Java lists call (ContactsFragment): a new list, a loaded page of count
    // items, no further pages.
    fun reset() = resetScroll()

    fun setTotalCount(count: Int) = addScrollDelta(count)

    fun stop() = onScrollEnd()

    fun addScrollDelta(dy: Int) {
        scrollY += dy
        loadingMore = false
        // A zero delta sets refreshing, which keeps isScrolling false until the next non-zero
        // delta or a reset.
        refreshing = dy == 0
        endReached = false
    }

    val scrollOffset: Int
        get() = IntervalTable.getLimitMinutes(scrollUnits)

    private val scrollOffsetUnit: Int
        get() = IntervalTable.getIntervalSeconds(scrollUnits)

    val isScrolling: Boolean
        get() = scrollY != 0 && !loadingMore && !refreshing
}
