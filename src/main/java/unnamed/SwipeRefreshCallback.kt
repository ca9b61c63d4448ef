/*
 * Passes a pull-to-refresh gesture to the owning fragment as setLoadingState(false).
 */
package unnamed

import android.support.v4.widget.SwipeRefreshLayout

internal class SwipeRefreshCallback(private val owner: EventListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        owner.setLoadingState(false)
    }
}
