/*
 * Puts the event list into its empty state: it stops the refresh spinner, hides the progress view,
 * shows the empty text and clears the adapter's items.
 */
package unnamed

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds

internal class ResetEmptyStateRunnable(val owner: EventListFragment) : Runnable {
    /**
     * The fragment's view must exist; only the empty-text view may be missing, and in that case it
     * is skipped.
     */
    override fun run() {
        (this.owner.view!!.findViewById<android.view.View>(ViewIds.swipeRefresh) as SwipeRefreshLayout).isRefreshing =
            false
        (this.owner.view!!.findViewById<android.view.View>(ViewIds.progressView) as LinearLayout).visibility =
            View.GONE
        (this.owner.view!!.findViewById<android.view.View>(ViewIds.tvListEmpty) as TextView?)?.visibility =
            View.VISIBLE
        this.owner.adapter.replaceItems(ArrayList())
    }
}
