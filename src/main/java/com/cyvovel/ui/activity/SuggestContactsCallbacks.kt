package com.cyvovel.ui.activity

import com.cyvovel.ui.component.selectedGroupsContacts.AbstractContactsView
import com.cyvovel.ui.component.selectedGroupsContacts.ContactItem

class SuggestContactsCallbacks(private val activity: SuggestContactsActivity) : AbstractContactsView.SelectionListener {

    /**
     * Removing a chip passes its contact back to the activity through removeSelectedContact.
     */
    override fun onItemRemoved(item: ContactItem) {
        val contact = item.contact
        activity.removeSelectedContact(contact)
    }

    /**
     * Sending defers to sendSuggestions.
     */
    override fun onSendClicked() {
        activity.sendSuggestions()
    }
}
