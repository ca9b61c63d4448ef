package unnamed

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import com.cyvovel.ViewIds
import com.cyvovel.common.android.setVisible

/**
 * Stops refreshing, hides progress and shows the FTUE layout; each cast throws ClassCastException
 * if an id maps to another view type.
 */
internal class EventCreateFtueUpdater(private val fragment: EventListFragment, private val showSearchFab: Boolean) : Runnable {
    override fun run() {
        (fragment.findCachedViewById(ViewIds.swipeRefresh) as SwipeRefreshLayout).isRefreshing = false
        (fragment.findCachedViewById(ViewIds.progressView) as LinearLayout).visibility = View.GONE
        (fragment.findCachedViewById(ViewIds.layoutEventCreateFtue) as LinearLayout).visibility = View.VISIBLE
        val fabSearch = fragment.findCachedViewById(ViewIds.btnCreateEvent) as Button
        fabSearch.setVisible(showSearchFab)
    }
}
