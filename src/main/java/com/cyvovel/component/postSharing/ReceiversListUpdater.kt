/*
 * As a Runnable, replaces the adapter's posts with just the ViewPost entries of a mixed list.
 */
package com.cyvovel.component.postSharing

import com.cyvovel.model.viewModel.ViewPost

internal class ReceiversListUpdater(val activity: PostSharingActivity, val items: List<*>) : Runnable {

    override fun run() {
        activity.adapter.replaceViewPosts(ArrayList(items.filterIsInstance<ViewPost>()))
    }
}
