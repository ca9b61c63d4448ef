/*
 * Reacts to an unblock request from the blocked-contacts list. The contact is unblocked through
 * the activity only when NetworkUtils.ensureConnected returns true; otherwise nothing happens.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.Contact
import com.cyvovel.ui.adapter.BlockedContactsAdapter
import unnamed.NetworkUtils

internal class BlockedContactsItemClickListener(
        private val activity: BlockedContactsActivity
): BlockedContactsAdapter.UnblockListener {
    override fun onUnblock(contact : Contact) {
        if (NetworkUtils.ensureConnected(activity))
            BlockedContactsActivity.unblock(activity, contact)
    }
}
