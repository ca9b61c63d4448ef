/*
 * A Runnable that ends the fragment's loading state and shows layoutEventCreateFtue, with
 * btnCreateEvent visible only when showCreateButton is true. Its view accessors need the
 * fragment's view to exist, and the Runnable must run on the UI thread.
 */
package unnamed

import kotlinx.android.synthetic.main.fragment_events.*

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import com.cyvovel.ViewIds
import com.cyvovel.common.android.setVisible

internal class EventCreateFtueUpdater(private val fragment: EventListFragment, private val showCreateButton: Boolean) : Runnable {
    override fun run() {
        fragment.swipeRefresh.isRefreshing = false
        fragment.progressView.visibility = View.GONE
        fragment.layoutEventCreateFtue.visibility = View.VISIBLE
        fragment.btnCreateEvent.setVisible(showCreateButton)
    }
}
