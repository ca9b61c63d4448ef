/*
 * Endless-scroll trigger for staggered grids. On each scroll event while scrolling, it adds the
 * visible child count to the first visible position of the first span and compares the sum with
 * the item count. When the sum reaches the item count, onScrollProgress runs.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager

abstract class StaggeredScrollListener : EndlessScrollListener() {
    private var firstItemPosition: Int = 0

    fun onScrolledBy(dx: Int, dy: Int) {

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Scroll events outside an active scroll are ignored, so layout passes do not trigger
        // loading.
        if (!isScrolling) return

        val staggeredGridLayoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager

        val totalItemCount = staggeredGridLayoutManager.itemCount
        val visibleItemCount = staggeredGridLayoutManager.childCount
        val firstVisibleItemPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null)

        // When the manager reports no positions, the previous value is kept.
        if (firstVisibleItemPositions != null && firstVisibleItemPositions.isNotEmpty()) {
            firstItemPosition = firstVisibleItemPositions[0]
        }

        // For example, 6 visible children from position 14 with 20 items gives 20 ≥ 20, so
        // onScrollProgress runs; from position 13 the sum is 19 and nothing happens.
        if (visibleItemCount + firstItemPosition >= totalItemCount) {
            super.onScrollProgress()
        }
    }
}
