/*
 * Handles a failed candidates load on ChatCreatingActivity by clearing the refresh spinner,
 * calling the scroll listener's onScrollStart and hiding the picker's progress.
 */
package com.cyvovel.ui.activity

import android.support.v4.widget.SwipeRefreshLayout

import com.cyvovel.ViewIds

import unnamed.ValueConsumer

internal class ChatCreatingErrorHandler (private val activity: ChatCreatingActivity) : ValueConsumer<Throwable> {
    override fun accept(throwable: Throwable) {
        val swipeRefreshLayout = activity.findCachedViewById(ViewIds.swipeRefresh) as SwipeRefreshLayout
        swipeRefreshLayout.isRefreshing = false
        activity.scrollListener.onScrollStart()
        activity.groupsPicker?.hideProgress()
    }
}
