/*
 * Takes a loaded contacts list. A non-empty list is appended to the adapter, if there is one; an
 * empty list hides the list progress. In both cases the scroll listener is told how many items
 * arrived.
 */
package com.cyvovel.ui.activity

import com.cyvovel.model.entity.Contact
import com.cyvovel.ui.component.ListProgressView
import unnamed.ValueConsumer

internal class UserContactsListConsumer(private val activity: UserContactsActivity) : ValueConsumer<List<Contact>> {
    override fun accept(list: List<Contact>) {
        if (!list.isEmpty()) {
            UserContactsActivity.getAdapter(activity)?.appendContacts(list)
        } else {
            ListProgressView.hideProgress(activity.listProgress)
        }
        // An empty list reports 0, which tells the scroll listener that this load brought nothing.
        UserContactsActivity.getScrollListener(activity).onItemsLoaded(list.size)
    }
}
