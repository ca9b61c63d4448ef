/*
 * On a failed folder load, switches the footer progress view to its retry state and stops the
 * swipe-refresh spinner.
 */
package com.cyvovel.ui.fragment

import android.support.v4.widget.SwipeRefreshLayout
import com.cyvovel.ViewIds
import unnamed.ValueConsumer

internal class SwipeErrorConsumer(private val fragment: GroupFoldersFragment) : ValueConsumer<Throwable> {

    override fun accept(e: Throwable) {
        fragment.progressView?.showRetry()
        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
    }
}
