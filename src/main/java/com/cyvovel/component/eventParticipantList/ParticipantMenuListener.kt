/*
 * Handles taps on a participant's popup menu in the list fragment. With no network it only shows a
 * notice. Otherwise it opens the add-contact dialog, asks the fragment to confirm the removal, or
 * opens the group of the fragment's event. Every tap is reported as handled.
 */
package com.cyvovel.component.eventParticipantList

import android.support.v7.widget.PopupMenu
import android.view.MenuItem
import com.cyvovel.model.EventParticipant
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.dialog.AddContactDialog
import unnamed.GroupActions
import unnamed.NetworkUtils

/**
 * The participant and position identify the tapped row, and both are passed to
 * confirmRemoveParticipant.
 */
internal class ParticipantMenuListener(val fragment: EventParticipantListFragment,
                                       val participant: EventParticipant,
                                       val position: Int) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (!NetworkUtils.isConnected()) {
            (fragment.activity as BaseActivity?)?.showInfoResource(R.string.common_no_internet)
            // Returning true marks the tap as consumed even though no action runs.
            return true
        }

        when (item.itemId) {
            // The dialog gets the participant's id and name, plus an AddContactListener that wraps
            // this listener.
            R.id.action_add_contact -> AddContactDialog.showInviteDialog(
                    fragment.activity?.supportFragmentManager,
                    participant.id,
                    participant.name,
                    AddContactListener(this)
            )

            // Cancelling an invitation and removing a member go through the same removal
            // confirmation.
            R.id.action_cancel_invitation,
            R.id.action_remove_member -> fragment.confirmRemoveParticipant(
                    participant,
                    position
            )

            // Uses the group id of the fragment's event, and the participant is not passed along.
            R.id.action_show_profile_member -> GroupActions.openGroup(
                    fragment.activity as BaseActivity,
                    fragment.event.groupId,
                    ProfileNavigationListener(this)
            )
        }
        return true
    }
}
