/*
 * Handles a failed blocked-contacts page load: the adapter marks the page as failed, then the
 * footer progress view, if it exists, offers retry.
 */
package com.cyvovel.ui.activity

import unnamed.ValueConsumer

internal class BlockedContactsErrorConsumer(
        private val activity: BlockedContactsActivity
): ValueConsumer<Throwable> {
    override fun accept(e : Throwable) {
        val adapter = BlockedContactsActivity.getAdapter(activity)
        adapter.onPageFailed()
        BlockedContactsActivity.getProgressView(activity)?.showRetry()
    }
}
