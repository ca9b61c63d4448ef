/*
 * Keeps the chat-creation screen's selected user ids and its contacts view in step with contact
 * selection. Selecting adds the id and a ContactItem; deselecting removes both by user id; both
 * then call toggleContactsVisibility. The view is skipped when it is absent, but the id set is
 * always updated.
 */
package com.cyvovel.ui.activity

import com.cyvovel.ViewIds
import com.cyvovel.model.entity.Contact
import com.cyvovel.ui.component.selectedGroupsContacts.ContactItem
import com.cyvovel.ui.component.selectedGroupsContacts.ContactsView
import unnamed.ContactListener

internal class ChatCreatingContactListener(private val activity: ChatCreatingActivity) : ContactListener {
    override fun onContactSelected(contact: Contact) {
        activity.selectedUserIds.add(contact.userId)
        val contactsView = activity.findViewById<ContactsView>(ViewIds.contactsView)
        contactsView?.addItem(ContactItem(contact))
        activity.toggleContactsVisibility()
    }

    override fun onContactDeselected(contact: Contact) {
        activity.selectedUserIds.remove(contact.userId)
        val contactsView = activity.findViewById<ContactsView>(ViewIds.contactsView)
        contactsView?.removeItem(ContactItem.ItemType.CONTACT, contact.userId)
        activity.toggleContactsVisibility()
    }
}
