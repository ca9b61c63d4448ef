/*
 * Puts a newly built contact suggestion list into the invite adapter and refreshes the whole list
 * with notifyDataSetChanged. Only then does the activity update its empty state, so that update
 * sees the new data.
 */
package com.cyvovel.ui.activity

import unnamed.ContactSuggestionList
import unnamed.InvitationAdapter
import unnamed.ValueConsumer

internal class InviteContactsResultConsumer(
        private val activity: InviteContactsActivity
): ValueConsumer<ContactSuggestionList> {
    override fun accept(contacts: ContactSuggestionList) {
        val adapter: InvitationAdapter = InviteContactsActivity.getAdapter(activity)
        adapter.viewContacts = contacts
        InviteContactsActivity.getAdapter(activity).notifyDataSetChanged()
        InviteContactsActivity.updateEmptyState(activity)
    }
}
