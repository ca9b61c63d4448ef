/*
 * Forwards the hidden flag of each visibility change to the feed activity's
 * onFeedVisibilityChanged.
 */
package com.cyvovel.ui.activity

import unnamed.FabVisibilityListener

/**
 * Main feed activity visibility listener.
 *
 */
internal class FeedVisibilityListener(private val activity: FeedActivity) : FabVisibilityListener {

    override fun onVisibilityChanged(hidden: Boolean) {
        activity.onFeedVisibilityChanged(hidden)
    }
}
