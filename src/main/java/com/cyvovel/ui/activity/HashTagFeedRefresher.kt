/*
 * Asks the feed fragment in the activity's container to fetch posts again. It does nothing if the
 * container holds no fragment.
 */
package com.cyvovel.ui.activity

import com.cyvovel.pro.R
import com.cyvovel.ui.fragment.base.BaseFeedFragment

internal class HashTagFeedRefresher internal constructor(private val activity: HashTagFeedActivity) : Function0<Unit> {

    override fun invoke() {
        val baseFragment = activity.supportFragmentManager.findFragmentById(R.id.container) as BaseFeedFragment?
        baseFragment?.fetchPosts()
    }
}
