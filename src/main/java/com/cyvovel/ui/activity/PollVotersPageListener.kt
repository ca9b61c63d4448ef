/*
 * Refreshes the poll voters whenever the scroll listener reports any state change.
 */
package com.cyvovel.ui.activity

import unnamed.InfiniteScrollListener

class PollVotersPageListener constructor(val activity: PollVotersActivity) : InfiniteScrollListener() {
    override fun onStateChanged(newState: Int) {
        PollVotersActivity.refreshVoters(activity)
    }
}
