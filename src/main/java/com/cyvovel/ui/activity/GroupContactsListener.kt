/*
 * Connects the chat creation screen's selection bar to the activity. Removing an item drops that
 * contact from the chat, and the send button calls createChat, which does nothing while no user is
 * selected.
 */
package com.cyvovel.ui.activity

import com.cyvovel.ui.component.selectedGroupsContacts.AbstractContactsView
import com.cyvovel.ui.component.selectedGroupsContacts.ContactItem

class GroupContactsListener internal constructor(private val activity: ChatCreatingActivity) : AbstractContactsView.SelectionListener {

    /**
     * A contact removed from the selection bar is passed to removeSelectedContact.
     */
    override fun onItemRemoved(groupContact: ContactItem) {
        val contact = groupContact.contact
        activity.removeSelectedContact(contact)
    }

    override fun onSendClicked() {
        activity.createChat()
    }
}
