/*
 * Asks the BaseFeedFragment held in R.id.container to fetch its posts again; with an empty
 * container nothing happens.
 */
package com.cyvovel.ui.activity

import com.cyvovel.pro.R
import com.cyvovel.ui.fragment.base.BaseFeedFragment

/**
 * Refresh the feed fragment shown in the container.
 *
 */
internal class FeedContainerRefresher(private val activity: FeedActivity) : () -> Unit {

    override fun invoke() {
        val feedFragment = activity.supportFragmentManager.findFragmentById(R.id.container) as BaseFeedFragment?
        feedFragment?.fetchPosts()
    }
}
