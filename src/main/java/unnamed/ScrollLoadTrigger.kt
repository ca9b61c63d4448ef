/*
 * Turns RecyclerView scrolling into a one-shot "load more" signal. observable emits once, on the
 * first scroll event near the list end, then completes. It also increments loadCount, so the first
 * load after a reset emits 1, the next 2, and so on. loadCount is never reset on its own, so
 * callers use resetLoadCount when the list restarts.
 */
package unnamed

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import io.reactivex.Completable
import io.reactivex.Single

class ScrollLoadTrigger(private val recyclerView: RecyclerView) {
    private var loadCount: Int = 0

    fun observable(): Single<Int> {
        return RxRecyclerView.scrollEvents(recyclerView)
                .filter { this.isNearEnd(it) }
                .firstOrError()
                .map {
                    loadCount += 1
                    loadCount
                }
    }

    /**
     * A new Single is built on each read and turned into a Completable by ZeroMapper.
     */
    val loadMore: Completable
        get() = observable()
                .flatMapCompletable(ZeroMapper)

    fun resetLoadCount() {
        this.loadCount = 0
    }

    /**
     * Subtracts the last visible position from the item count and compares the result with a
     * threshold read with the not yet incremented loadCount. For example, 50 items with position
     * 45 visible leaves 5, which is near the end if the threshold exceeds 5.
     */
    private fun isNearEnd(event: RecyclerViewScrollEvent): Boolean {
        val lm = event.view().layoutManager
        val lastVisible: Int
        lastVisible = when (lm) {
            is GridLayoutManager -> lm.findLastVisibleItemPosition()
            is LinearLayoutManager -> lm.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                // Takes the last span's position from the per-span array.
                lm.findLastVisibleItemPositions(null).last()
            }
            else -> throw IllegalArgumentException("Not supported for custom layout manager")
        }
        return lm.itemCount - lastVisible < IntervalTable.getLimitMinutes(this.loadCount)
    }
}
