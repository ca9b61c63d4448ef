package unnamed

import android.support.v7.widget.LinearLayoutManager
import io.reactivex.functions.Predicate

/**
 * Passes while the layout manager's first visible position is below the limit looked up for the owner's scroll
 * offset. The view must use a LinearLayoutManager or the cast throws.
 */
internal class ScrollThresholdPredicate(private val owner: ScrollTracker) : Predicate<RecyclerItemPosition> {

    override fun test(item: RecyclerItemPosition): Boolean {
        return (item.view().layoutManager as LinearLayoutManager)
                .findFirstVisibleItemPosition() < IntervalTable
                .getLimitMinutes(owner.scrollOffset)
    }
}
