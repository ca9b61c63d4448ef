package unnamed

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * Watches a list for one of its ends coming into view while the user scrolls, and then hands out
 * the size of the page to load there. Each subscriber hears the next arrival only, so a caller
 * subscribes again after every load.
 */
abstract class ListEndObserver(private val recyclerView: RecyclerView) {
    private val arrivals = PublishSubject.create<Int>()
    private val scrollListener = EndScrollListener(this)

    /** True when [layoutManager] shows the watched end. */
    internal abstract fun atEnd(layoutManager: LinearLayoutManager): Boolean

    fun start() {
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    internal fun next(): Single<Int> = arrivals.firstOrError()

    internal fun onScrolled(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (layoutManager.itemCount > 0 && atEnd(layoutManager)) {
            arrivals.onNext(PAGE_SIZE)
        }
    }

    private class EndScrollListener(private val owner: ListEndObserver) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy != 0) owner.onScrolled(recyclerView)
        }
    }

    companion object {
        /** Messages asked for per page. */
        const val PAGE_SIZE = 30
        /** How close to the end, in rows, loading starts. */
        internal const val THRESHOLD = 3
    }
}
