package unnamed

import kotlinx.android.synthetic.main.fragment_events.*

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds

internal class ShowNoInternetRunnable(private val fragment: EventListFragment) : Runnable {
    override fun run() {
        // Shows the no-internet dialog, then stops the progress view and swipe refresh. Each cast
        // throws if its cached view is missing or of another type.
        with (fragment) {
            noInternetDialog.show(childFragmentManager, "")
            progressView.visibility = View.GONE
            swipeRefresh.isRefreshing = false
        }
    }
}
