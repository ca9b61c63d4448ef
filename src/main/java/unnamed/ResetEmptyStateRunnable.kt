package unnamed

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvovel.ViewIds

internal class ResetEmptyStateRunnable(val owner: EventListFragment) : Runnable {
    /**
     * Only the empty label is cast nullable, so it may be absent; the other views must exist.
     */
    override fun run() {
        (this.owner.findCachedViewById(ViewIds.swipeRefresh) as SwipeRefreshLayout).isRefreshing =
            false
        (this.owner.findCachedViewById(ViewIds.progressView) as LinearLayout).visibility =
            View.GONE
        (this.owner.findCachedViewById(ViewIds.tvListEmpty) as TextView?)?.visibility =
            View.VISIBLE
        // A new empty list replaces the adapter's items.
        EventListFragment.getAdapter(this.owner).setItems(ArrayList())
    }
}
