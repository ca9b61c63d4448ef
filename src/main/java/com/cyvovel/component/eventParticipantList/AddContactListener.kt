/*
 * After the dialog reports an invite, marks the row at the menu's position as a contact.
 */
package com.cyvovel.component.eventParticipantList

import com.cyvovel.ui.dialog.AddContactDialog

internal class AddContactListener(
        private val listener: ParticipantMenuListener
) : AddContactDialog.OnInvitedListener {

    override fun onInvited() {
        listener.fragment.adapter.setContact(listener.position, true)
    }

}
