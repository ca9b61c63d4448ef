/*
 * Forwards each InfiniteScrollListener state change to InviteContactsActivity.updateState for the
 * activity it was built with.
 */
package com.cyvovel.ui.activity

import unnamed.InfiniteScrollListener

class InviteContactsPageListener(private val activity: InviteContactsActivity) : InfiniteScrollListener() {

	override fun onStateChanged(state: Int) {
		InviteContactsActivity.updateState(activity, state)
	}

}
