/*
 * Flips the stored chat-message notification flag on each switch change. It then copies the flag
 * onto the chat switch and the sound icon, which is opaque and enabled when on and half
 * transparent and disabled when off. Finally it passes the flag to setChatNotifications.
 */
package com.cyvovel.ui.activity

import android.widget.CompoundButton

/**
 * Toggles chat message notifications and updates the switch and sound icon.
 *
 */
internal class ChatMessagesSwitchListener(private val activity: NotificationSettingsActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val chatMessages = activity.settings!!.chatMessages
        // The new value is the stored flag inverted, not isChecked: a stored true becomes false,
        // and every later line reads that false.
        chatMessages.notifications = !activity.settings!!.chatMessages.notifications
        activity.chatSwitch!!.isChecked = activity.settings!!.chatMessages.notifications
        activity.chatSoundIcon!!.alpha = if (activity.settings!!.chatMessages.notifications) 1.0f else 0.5f
        activity.chatSoundIcon!!.isEnabled = activity.settings!!.chatMessages.notifications
        activity.setChatNotifications(activity.settings!!.chatMessages.notifications)
    }
}
