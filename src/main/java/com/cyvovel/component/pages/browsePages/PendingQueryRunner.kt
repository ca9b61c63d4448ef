/*
 * Loads more pages only when the activity holds a nextPageUrl; a null URL makes run do nothing.
 */
package com.cyvovel.component.pages.browsePages

import io.reactivex.functions.Action

internal class PendingQueryRunner(private val activity: PublicPagesActivity) : Action {
    override fun run() {
        activity.nextPageUrl?.let {
            PublicPagesActivity.loadMorePagesFor(activity, it)
        }
    }
}
