/*
 * Smoothly scrolls the given list back to its first position when run.
 */
package unnamed

import android.support.v7.widget.RecyclerView

internal class ScrollToTopRunnable(val recyclerView: RecyclerView) : Runnable {
    override fun run() {
        recyclerView.smoothScrollToPosition(0)
    }
}
