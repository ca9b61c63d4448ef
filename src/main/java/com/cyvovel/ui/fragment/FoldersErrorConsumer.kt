/*
 * Handles a failed folder load for GroupFoldersFragment. It shows a generic error only when the
 * adapter has nothing to display, then hides the progress view and stops the refresh spinner.
 */
package com.cyvovel.ui.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import unnamed.ValueConsumer

internal class FoldersErrorConsumer(val fragment: GroupFoldersFragment) : ValueConsumer<Throwable> {

    override fun accept(throwable: Throwable) {
        // A null adapter does not count as empty, so no message appears.
        if (fragment.adapter?.isEmpty == true) {
            fragment.activity?.showGenericErrorMessage(true)
        }
        fragment.requireView().findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
    }
}
