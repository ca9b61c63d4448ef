/*
 * Yields one Int from the first RecyclerView scroll event accepted by a predicate built on this
 * tracker. It errors if events end first; resetScrollOffset zeroes the shared offset.
 */
package unnamed

import io.reactivex.Single

import android.support.v7.widget.RecyclerView

class ScrollTracker(private val recyclerView: RecyclerView) {

    internal var scrollOffset = 0

    fun resetScrollOffset() {
        scrollOffset = 0
    }

    fun scrollEvents(): Single<Int> =
        ViewTreeObserverCompat
            .scrollEvents(recyclerView)
            .filter(ScrollThresholdPredicate(this))
            .firstOrError()
            .map(SequenceCounterMapper(this))
}
