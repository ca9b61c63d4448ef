/*
 * Applies a loaded candidates page to ChatCreatingActivity. It always stops the refresh spinner
 * first and ignores cached responses. Fresh data is filtered, sorted and shown at the given
 * position. With no network it offers a retry instead.
 */
package com.cyvovel.ui.activity

import android.support.v4.widget.SwipeRefreshLayout

import com.cyvovel.ViewIds
import com.cyvovel.model.entity.ChatCandidates

import unnamed.ApiResponse
import unnamed.ValueConsumer

internal class ChatCandidatesResultConsumer (private val activity: ChatCreatingActivity, private val position: Int) : ValueConsumer<ApiResponse<ChatCandidates>> {
    override fun accept(response: ApiResponse<ChatCandidates>) {
        val swipeRefreshLayout = activity.findCachedViewById(ViewIds.swipeRefresh) as SwipeRefreshLayout
        swipeRefreshLayout.isRefreshing = false
        // Cached responses return here after the spinner is cleared, so the list changes only on a
        // fresh response.
        if (response.isCached) {
            return
        }
        if (response.hasValidData()) {
            val candidates = response.data.candidates
            // A page shorter than the 20 asked for ends the list.
            val lastPage = candidates.size < 20
            activity.removeSelfFromList(candidates)
            // An empty page hides the picker's progress, and the empty list still goes on through
            // sorting and showing.
            if (candidates.isEmpty()) {
                activity.groupsPicker?.hideProgress()
            }
            activity.sortContactsFrom(candidates)
            activity.showCandidatesFrom(activity.toCheckablesFrom(candidates), position)
            // Stopping the scroll listener after a short page, such as 7 of 20, means no further
            // pages are requested.
            if (lastPage) activity.scrollListener.stop()
        } else if (response.isNoNetwork) {
            activity.groupsPicker?.showRetry()
        }
    }
}
