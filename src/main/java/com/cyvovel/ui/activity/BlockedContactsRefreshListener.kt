/*
 * On pull-to-refresh, resets the scroll listener's paging state and then reloads blocked contacts
 * from offset 0, so the list starts from the first page.
 */
package com.cyvovel.ui.activity

import android.support.v4.widget.SwipeRefreshLayout

internal class BlockedContactsRefreshListener constructor(val activity: BlockedContactsActivity) : SwipeRefreshLayout.OnRefreshListener {
	override fun onRefresh() {
		BlockedContactsActivity.getScrollListener(this.activity).reset()
		BlockedContactsActivity.loadBlockedContacts(this.activity, 0)
	}
}
