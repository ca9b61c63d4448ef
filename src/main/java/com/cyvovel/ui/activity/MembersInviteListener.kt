/*
 * Passes the contacts view's send and remove events to MembersInviteActivity. That activity's
 * static helpers own the selected user ids, and its presenter shows the confirmation.
 */
package com.cyvovel.ui.activity

import com.cyvovel.ui.component.selectedGroupsContacts.AbstractContactsView
import com.cyvovel.ui.component.selectedGroupsContacts.ContactItem

class MembersInviteListener(private val activity: MembersInviteActivity) : AbstractContactsView.SelectionListener {
    override fun onSendClicked() {
        // Send asks the presenter for the confirmation text for the selected-user count.
        activity.presenter.showInviteConfirmation(MembersInviteActivity.getSelectedUserIds(activity).size)
    }

    override fun onItemRemoved(groupContact: ContactItem) {
        // Removal goes by the contact's userId, so it must match the ids kept in the selection.
        MembersInviteActivity.removeSelectedUser(activity, groupContact.contact.userId)
    }

}
