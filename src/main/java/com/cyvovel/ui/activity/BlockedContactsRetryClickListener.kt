/*
 * Retry handler for the blocked-contacts footer: it puts the progress view back into progress
 * mode, then asks the activity to load the adapter's next page.
 */
package com.cyvovel.ui.activity

import android.view.View

internal class BlockedContactsRetryClickListener(
        private val parent: BlockedContactsViewFactory
): View.OnClickListener {
    override fun onClick(v : View?) {
        BlockedContactsActivity.getProgressView(parent.activity)?.showProgress()
        val activity: BlockedContactsActivity = parent.activity
        // The page number is read from the adapter at click time, not stored in this listener.
        BlockedContactsActivity.loadContacts(activity, BlockedContactsActivity.getAdapter(activity).getNextPage())
    }
}
