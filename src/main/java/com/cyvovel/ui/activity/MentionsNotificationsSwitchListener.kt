/*
 * Toggles the mentions notification flag in the activity's settings. It then syncs the switch and
 * the mention sound icon to that flag and sends it through setMentionsNotifications.
 */
package com.cyvovel.ui.activity

import android.widget.CompoundButton

internal class MentionsNotificationsSwitchListener(private val activity: NotificationSettingsActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The flag is flipped, not set from isChecked, and the next line writes it back so the
        // switch matches the stored value.
        activity.settings!!.mentions.notifications = !activity.settings!!.mentions.notifications
        activity.mentionSwitch!!.isChecked = activity.settings!!.mentions.notifications
        // Turning notifications off dims the sound icon to half alpha and disables it.
        activity.mentionSoundIcon!!.alpha = if (activity.settings!!.mentions.notifications) 1.0f else 0.5f
        activity.mentionSoundIcon!!.isEnabled = activity.settings!!.mentions.notifications
        activity.setMentionsNotifications(activity.settings!!.mentions.notifications)
    }
}
