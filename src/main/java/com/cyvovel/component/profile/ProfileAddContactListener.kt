/*
 * Forwards each AddContactDialog invitation to the profile presenter as its add-contact action.
 */
package com.cyvovel.component.profile

import com.cyvovel.ui.dialog.AddContactDialog

internal class ProfileAddContactListener(val activity: ProfileActivity) : AddContactDialog.OnInvitedListener {
    override fun onInvited() {
        activity.presenter.handleAction(ProfileActions.ActionIds.addContactEvent())
    }
}
