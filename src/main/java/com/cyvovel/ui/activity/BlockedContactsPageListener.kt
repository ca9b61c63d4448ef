/*
 * Reacts to the scroll listener's range changes by showing the progress view, when one exists, and
 * loading blocked contacts from the given offset.
 */
package com.cyvovel.ui.activity

import unnamed.InfiniteScrollListener

class BlockedContactsPageListener constructor(val activity: BlockedContactsActivity) : InfiniteScrollListener() {
    override fun onRangeChanged(offset: Int, total: Int) {
        val provider = BlockedContactsActivity.getProgressView(this.activity)
        provider?.showProgress()
        BlockedContactsActivity.loadBlockedContacts(this.activity, offset)
    }
}
