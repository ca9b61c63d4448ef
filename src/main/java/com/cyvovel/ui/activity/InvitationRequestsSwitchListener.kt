/*
 * Flips the stored invitation-request notification flag on each switch change. It mirrors the flag
 * onto the invitation switch and its sound icon, then passes it to setInvitationNotifications.
 */
package com.cyvovel.ui.activity

import android.widget.CompoundButton

/**
 * Toggles invitation request notifications and updates the switch and sound icon.
 *
 */
internal class InvitationRequestsSwitchListener(private val activity: NotificationSettingsActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val invitationRequests = activity.settings!!.invitationRequests
        // The new value is the stored flag inverted, not isChecked; a stored false becomes true
        // for every line below.
        invitationRequests.notifications = !activity.settings!!.invitationRequests.notifications
        activity.invitationRequestSwitch!!.isChecked = activity.settings!!.invitationRequests.notifications
        // The icon is fully opaque while notifications are on and half transparent and disabled
        // while they are off.
        activity.invitationSoundIcon!!.alpha = if (activity.settings!!.invitationRequests.notifications) 1.0f else 0.5f
        activity.invitationSoundIcon!!.isEnabled = activity.settings!!.invitationRequests.notifications
        activity.setInvitationNotifications(activity.settings!!.invitationRequests.notifications)
    }
}
