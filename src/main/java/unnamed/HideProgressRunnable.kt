package unnamed

import android.view.View
import kotlinx.android.synthetic.main.fragment_events.*

/**
 * Shows a freshly loaded first page: replaces the rows, stops both progress indicators and starts
 * listening for the end of the list again.
 */
internal class HideProgressRunnable(private val owner: EventListFragment,
                                    private val items: List<ViewHolderBinder>) : Runnable {
    override fun run() {
        owner.swipeRefresh.isRefreshing = false
        owner.progressView.visibility = View.GONE
        owner.adapter.replaceItems(items)
        owner.resubscribe()
    }
}
