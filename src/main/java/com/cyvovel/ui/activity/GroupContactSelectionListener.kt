/*
 * Keeps the invite activity's selection in step with the invitation list. Each checked or
 * unchecked contact changes the activity's selectedUserIds set, the entries in its
 * GroupsContactsView and its selection bar. It holds no state of its own beyond the activity
 * reference.
 */
package com.cyvovel.ui.activity

import com.cyvovel.ViewIds
import com.cyvovel.ui.adapter.ContactInvitationAdapter2
import com.cyvovel.ui.component.selectedGroupsContacts.ContactItem
import com.cyvovel.ui.component.selectedGroupsContacts.GroupsContactsView


class GroupContactSelectionListener : ContactInvitationAdapter2.InvitationListener {

    private val activity: MembersInviteActivity

    /**
     * The id set and the contacts view are updated together, then updateSelectedContactsBar runs. The !!
     * throws if contactsView is not in the layout.
     */
    override fun onInvitationSelected(item: unnamed.ContactItem) {
        activity.selectedUserIds.add(item.id)
        val contactsView = activity.findViewById<GroupsContactsView>(ViewIds.contactsView)
        contactsView!!.addUser(item)
        activity.updateSelectedContactsBar()
    }

    /**
     * Undoes onInvitationSelected: the id leaves the set, and the view drops the CONTACT-type
     * entry with that id.
     */
    override fun onInvitationDeselected(item: unnamed.ContactItem) {
        activity.selectedUserIds.remove(item.id)
        val contactsView = activity.findViewById<GroupsContactsView>(ViewIds.contactsView)
        contactsView!!.removeItem(ContactItem.ItemType.CONTACT, item.id)
        activity.updateSelectedContactsBar()
    }

    internal constructor(activity: MembersInviteActivity) {
        this.activity = activity
    }
}
