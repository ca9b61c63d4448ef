package com.cyvovel.ui.activity

import android.support.v4.widget.SwipeRefreshLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.Contact
import io.reactivex.functions.Consumer

class BlockedContactsListConsumer(private val activity: BlockedContactsActivity, private val offset: Int) :
		Consumer<List<Contact>?> {

	override fun accept(o: List<Contact>?) {
		activity.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)!!.isRefreshing = false
		BlockedContactsActivity.getListProgress(activity)?.hide()

		// A null list throws, and an empty one ends paging; an empty first page also empties the shown list.
		if (o!!.isEmpty()) {
			if (offset == 0) BlockedContactsActivity.showContacts(activity, o)
			BlockedContactsActivity.getScrollListener(activity).onLastPageReached()
		} else {
			// Offset zero replaces the shown list; later offsets append to it.
			if (offset == 0) {
				BlockedContactsActivity.showContacts(activity, o)
			} else {
				BlockedContactsActivity.getAdapter(activity)?.addContacts(o)
			}
			BlockedContactsActivity.getScrollListener(activity).onPageLoaded(o.size)
		}
	}

}
