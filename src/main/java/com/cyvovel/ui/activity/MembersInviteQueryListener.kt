/*
 * When the infinite-scroll state changes, asks the presenter for the next page of whatever text is
 * in the search view.
 */
package com.cyvovel.ui.activity

import unnamed.InfiniteScrollListener

class MembersInviteQueryListener(private val activity: MembersInviteActivity) : InfiniteScrollListener() {
    override fun onStateChanged(state: Int) {
        // With no search view yet, nothing is loaded and the state change is dropped.
        if (MembersInviteActivity.getSearchView(activity) != null) {
            val presenter = activity.presenter
            presenter.loadNextPage(MembersInviteActivity.getSearchView(activity)!!.query.toString())
        }
    }
}
