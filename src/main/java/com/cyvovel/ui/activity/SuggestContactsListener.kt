/*
 * Keeps the activity's selected ids and the contacts chip view in step with contact selection.
 * After each change, updateContactsVisibility refreshes the layout.
 */
package com.cyvovel.ui.activity

import com.cyvovel.ViewIds
import com.cyvovel.model.entity.Contact
import com.cyvovel.ui.component.selectedGroupsContacts.ContactItem
import com.cyvovel.ui.component.selectedGroupsContacts.GroupsContactsView
import unnamed.ContactListener

class SuggestContactsListener(private val activity: SuggestContactsActivity) : ContactListener {
    override fun onContactSelected(contact: Contact) {
        // The id is recorded first, then a new ContactItem chip is added for the same contact.
        activity.selectedIds.add(contact.userId)
        val groupsContactsView = activity.findCachedViewById(ViewIds.contactsView) as GroupsContactsView?
        groupsContactsView!!.addItem(ContactItem(contact))
        activity.updateContactsVisibility()
    }

    override fun onContactDeselected(contact: Contact) {
        // Deselection removes the id, then the chip matched by item type CONTACT and the contact's
        // user id.
        activity.selectedIds.remove(contact.userId); val groupsContactsView = activity.findCachedViewById(ViewIds.contactsView) as GroupsContactsView?; groupsContactsView!!.removeItem(ContactItem.ItemType.CONTACT, contact.userId)
        activity.updateContactsVisibility()
    }
}
