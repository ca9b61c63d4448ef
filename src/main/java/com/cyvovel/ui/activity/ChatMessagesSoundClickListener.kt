package com.cyvovel.ui.activity

import android.view.View

internal class ChatMessagesSoundClickListener(private val activity: NotificationSettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Flips chatMessages.sound; icon alpha is 1.0 when on and 0.5 when off.
        activity.settings!!.chatMessages.sound = !activity.settings!!.chatMessages.sound
        activity.chatSoundIcon!!.alpha = if (activity.settings!!.chatMessages.sound) 1.0f else 0.5f
        // The new sound value is sent as the chat sound setting.
        activity.setChatSound(activity.settings!!.chatMessages.sound)
    }
}
