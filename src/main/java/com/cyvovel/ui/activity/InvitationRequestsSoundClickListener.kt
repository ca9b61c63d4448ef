package com.cyvovel.ui.activity

import android.view.View

internal class InvitationRequestsSoundClickListener(private val activity: NotificationSettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Flips the sound flag; the icon is at full alpha when on and half when off.
        activity.settings!!.invitationRequests.sound = !activity.settings!!.invitationRequests.sound
        activity.invitationSoundIcon!!.alpha = if (activity.settings!!.invitationRequests.sound) 1.0f else 0.5f
        // The new flag value is sent as the invitation sound setting.
        activity.setInvitationSound(activity.settings!!.invitationRequests.sound)
    }
}
