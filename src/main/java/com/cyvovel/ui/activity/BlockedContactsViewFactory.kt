/*
 * Builds the footer for the blocked-contacts list. It creates a ListProgressView, stores it on the
 * activity, attaches a retry listener that points back to this factory, and returns the view with
 * progress hidden. The error consumer and the retry listener later reach the same view through the
 * activity's getter.
 */
package com.cyvovel.ui.activity

import android.view.View
import com.cyvovel.ui.component.ListProgressView
import unnamed.HeaderFooterAdapter

class BlockedContactsViewFactory internal constructor(
        internal val activity: BlockedContactsActivity
): HeaderFooterAdapter.FooterProvider() {
    override fun createView(): View? {
        // The view must be stored first, because each following call reads it back through the
        // getter.
        BlockedContactsActivity.setProgressView(activity, ListProgressView.create(activity))
        BlockedContactsActivity.getProgressView(activity)?.setRetryClickListener(BlockedContactsRetryClickListener(this))
        BlockedContactsActivity.getProgressView(activity)?.hideProgress()
        return BlockedContactsActivity.getProgressView(activity)
    }
}
