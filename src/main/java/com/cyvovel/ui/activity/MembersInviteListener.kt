package com.cyvovel.ui.activity

import com.cyvovel.ui.component.selectedGroupsContacts.AbstractContactsView
import com.cyvovel.ui.component.selectedGroupsContacts.ContactItem

class MembersInviteListener(private val activity: MembersInviteActivity) : AbstractContactsView.SelectionListener {
    override fun onSendClicked() {
        // Send only reports the current selected-user count to the presenter.
        activity.presenter.updateSelectedCount(MembersInviteActivity.getSelectedUserIds(activity).size)
    }

    override fun onItemRemoved(groupContact: ContactItem) {
        // Removing an item drops that contact's user id from the activity's selection.
        MembersInviteActivity.removeSelectedUser(activity, groupContact.contact.userId)
    }

}
