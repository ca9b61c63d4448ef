package unnamed

import android.support.v7.widget.LinearLayoutManager
import io.reactivex.functions.Predicate

/**
 * Passes while the layout manager's H() is below the limit looked up for the owner's scroll
 * offset. The view must use a LinearLayoutManager or the cast throws.
 */
private class ScrollThresholdPredicate<T>(private val owner: ScrollTracker) : Predicate<RecyclerItemPosition> {

    override fun test(item: RecyclerItemPosition): Boolean {
        return (item.view().layoutManager as LinearLayoutManager)
                .H() < IntervalTable.instance
                .getLimitMinutes(ScrollTracker.getScrollOffset(owner))
    }
}
